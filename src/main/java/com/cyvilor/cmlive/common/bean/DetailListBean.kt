package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 积分明细列表, one page. A response without "list" leaves it empty.
 */
data class DetailListBean(
    @SerializedName("list")
    val list: List<DetailListItemBean> = emptyList()
)
