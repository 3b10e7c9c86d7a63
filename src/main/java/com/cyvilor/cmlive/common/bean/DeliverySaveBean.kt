package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Reply of saving a delivery address: the id the address is stored under. The caller only waits
 * for the reply.
 */
data class DeliverySaveBean(
    @SerializedName("id")
    val id: String = ""
)
