/*
 * Holds one evaluation entry read from JSON, keeping score, level, levelText and title as strings.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys leave empty strings.
 */
data class EvaluatesItem(
    @SerializedName("score")
    val score: String = "",
    @SerializedName("level")
    val level: String = "",
    @SerializedName("levelText")
    val levelText: String = "",
    @SerializedName("title")
    val title: String = ""
)
