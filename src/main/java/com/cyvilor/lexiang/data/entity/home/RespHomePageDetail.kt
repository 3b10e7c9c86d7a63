/*
 * Home page response joining banners, tag_list categories and the center_list goods section, each
 * of which may be null.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespHomePageDetail(
    val banner: List<BannerItem>?,
    @SerializedName("tag_list")
    val tagList: List<Category>?,
    @SerializedName("center_list")
    val centerList: RespHomeCenterDetail?
)
