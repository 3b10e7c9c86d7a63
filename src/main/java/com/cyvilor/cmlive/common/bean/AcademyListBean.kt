/*
 * Gson model that pairs banner entries with a college list; absent JSON fields stay as empty
 * lists.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AcademyListBean(
    @SerializedName("banner_infos")
    val bannerInfos: List<BannerInfo> = listOf(),
    @SerializedName("list")
    val list: List<LiveCollegeInfo> = listOf()
)
