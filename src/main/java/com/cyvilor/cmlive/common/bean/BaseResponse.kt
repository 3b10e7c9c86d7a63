/*
 * Generic API envelope that maps msg, result, code and a typed data payload from JSON.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BaseResponse<out T>(
    @SerializedName("msg") val msg: String = "",
    @SerializedName("result") val result: Boolean = false,
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data: T
) {
    /**
     * Formats the four fields as key:value text, inserting data through its own toString.
     */
    override fun toString(): String {
        return "{\"msg\":$msg, \"result\":$result, \"code\":$code, \"data\":$data}"
    }
}
