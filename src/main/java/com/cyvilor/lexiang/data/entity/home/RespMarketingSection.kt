/*
 * Marketing page response holding header categories, market items and center banners, each read
 * from its snake_case key and null when absent.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespMarketingSection(
    @SerializedName("header_list")
    val headerList: List<Category>? = null,//分类栏目
    @SerializedName("center_list")
    val centerList: List<MarketItem>? = null,//营销栏目
    @SerializedName("center_banner")
    val centerBanner: List<BannerItem>? = null
) {
}
