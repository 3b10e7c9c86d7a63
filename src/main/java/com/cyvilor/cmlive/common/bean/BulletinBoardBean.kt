package com.cyvilor.cmlive.common.bean

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.gson.annotations.SerializedName

/**
 * 公告板
 */
data class BulletinBoardBean(
    /** 标题 */
    @SerializedName("title")
    var title: String = "",

    /** 内容 */
    @SerializedName("content")
    var content: String = "",

    /** 图片 */
    @SerializedName("bitmap")
    var bitmap: Bitmap? = null,

    /** 矩形区域 */
    @SerializedName("layout_rect")
    var layoutRect: Rect? = null,

    @SerializedName("type")
    var type: Int = 1,

    /** 公告编号 */
    @SerializedName("noticeId")
    var noticeId: String = ""
) {

}
