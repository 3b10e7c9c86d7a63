package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * Envelope of a program-API reply; absent keys leave code at 0 and data at its default.
 */
data class BaseCaptainFlowEntity(
        @SerializedName("msg")
        val msg: String = "",
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("data")
        val data: MutableList<CaptainFlowEntity> = mutableListOf()
)
