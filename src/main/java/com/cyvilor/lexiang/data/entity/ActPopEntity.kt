/*
 * Holds a popup's image, an Int popUps value, a target URL and a title, which Gson fills from
 * snake_case JSON keys.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class ActPopEntity(

        @SerializedName("pop_img")
        val popImg: String,

        @SerializedName("pop_ups")
        val popUps: Int,

        @SerializedName("pop_url")
        val popUrl: String,

        @SerializedName("title")
        val title: String
)
