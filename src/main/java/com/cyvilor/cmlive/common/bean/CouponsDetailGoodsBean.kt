/*
 * Holds one goods record read from JSON, where each property is bound to its snake_case key by
 * @SerializedName so the Kotlin names can differ from the key names.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a JSON
 * object that lacks a key leaves that property at its default: an empty string, or zero for
 * typeWay. typeWay is the only numeric property; the others, prices and counts included, are kept
 * as text and are not converted here.
 */
data class CouponsDetailGoodsBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("freight_temp_id")
    val freightTempId: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("integrals_popt")
    val integralsPopt: String = "",
    @SerializedName("intro")
    val intro: String = "",
    @SerializedName("inventory")
    val inventory: String = "",
    @SerializedName("is_del")
    val isDel: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("offer_id")
    val offerId: String = "",
    @SerializedName("opt_able_sales")
    val optAbleSales: String = "",
    @SerializedName("preview_picture")
    val previewPicture: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("sales_volume")
    val salesVolume: String = "",
    @SerializedName("send_jifen")
    val sendJifen: String = "",
    @SerializedName("senf_jifen")
    val senfJifen: String = "",
    @SerializedName("share_money")
    val shareMoney: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("type_way")
    val typeWay: Int = 0,
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("updatetime")
    val updatetime: String = ""
)
