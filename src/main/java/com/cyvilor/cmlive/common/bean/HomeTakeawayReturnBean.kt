package com.cyvilor.cmlive.common.bean

import com.cyvilor.lexiang.data.entity.shop.ShopItem
import com.google.gson.annotations.SerializedName

/**
 * 首页外卖列表, one page: the takeout shops (the same shop rows the app's nearby-takeout list
 * shows) and the paging values, which arrive as strings.
 */
data class HomeTakeawayReturnBean(
    @SerializedName("items")
    val items: List<ShopItem> = emptyList(),
    @SerializedName("page")
    val page: String = "",
    @SerializedName("total")
    val total: String = "",
    @SerializedName("total_page")
    val totalPage: String = ""
)
