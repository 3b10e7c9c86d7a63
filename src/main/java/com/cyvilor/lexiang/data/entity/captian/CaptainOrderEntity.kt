/*
 * Response envelope holding a status code, a message and the order list, each keeping its default
 * when its key is absent from the JSON.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class CaptainOrderEntity(
        @SerializedName("msg")
        val msg: String = "",
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("data")
        val data: MutableList<CaptainOrderListEntity> = mutableListOf()
)
