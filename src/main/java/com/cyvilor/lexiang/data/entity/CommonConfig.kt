/*
 * Configuration that Gson reads from snake_case JSON keys: a download URL and package name, bonus
 * and earnings URLs, and four more strings.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their JSON keys, so a server-side key change only needs the
 * SerializedName value updated.
 */
data class CommonConfig(
        @SerializedName("upin_app_download_url")
        val downUrl: String,

        @SerializedName("upin_app_package_name")
        val packageName: String,

        @SerializedName("bonus_url")
        val bonusUrl: String,

        @SerializedName("earnings_statistical_url")
        val earningsStatisticalUrl: String,

        @SerializedName("commission_answer")
        val commissionAnswer: String,

        @SerializedName("bonus_pool_display")
        val bonusPoolDisplay: String,

        @SerializedName("search_video")
        val searchVideo: String,

        @SerializedName("search_img")
        val searchImg: String
)
