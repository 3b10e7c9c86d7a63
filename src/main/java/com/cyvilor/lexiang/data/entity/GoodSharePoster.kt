/*
 * Gson maps the JSON key share_img onto shareImg, which has no default.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class GoodSharePoster(
    @SerializedName("share_img")
    val shareImg: String
)
