/*
 * Holds the next level's id, name and commission values, parsed from JSON by Gson.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * The commision spelling matches the JSON keys, which the SerializedName values must keep.
 */
data class NextLevelInfo(
    @SerializedName("commision")
    val commision: String,
    @SerializedName("commision_ratio")
    val commisionRatio: String,
    @SerializedName("level_id")
    val levelId: Int,
    @SerializedName("level_name")
    val levelName: String
)
