package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The answer of user/delivery/save: the id of the address saved.
 */
data class DeliverySaveBean(
    @SerializedName("id")
    val id: String = ""
)
