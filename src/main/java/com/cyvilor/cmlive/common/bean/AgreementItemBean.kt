/*
 * Gson model of one titled link; absent fields default to empty strings.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AgreementItemBean(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("url")
    val url: String = ""
)
