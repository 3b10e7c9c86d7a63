package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One line of the points detail list; amounts and times are the server's strings.
 */
data class DetailListItemBean(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("integrals")
    val integrals: String = "",
    @SerializedName("create_time")
    val createTime: String = ""
)
