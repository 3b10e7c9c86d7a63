/*
 * Carries home-screen layout settings: the broadcast display mode and the per-page counts for two
 * goods sections, read from snake_case JSON keys.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class HomeConfig(
    // 广播 1-单行轮播；2-上下滚动轮播
    @SerializedName("appindex_broadcast_layout")
    val appindex_broadcast_layout: Int,
    // 9.9拼货每页显示数量
    @SerializedName("appindex_mfyx_num")
    val appindex_mfyx_num: Int,
    // 新品推荐每页显示数量
    @SerializedName("appindex_spzt_num")
    val appindex_spzt_num: Int
)
