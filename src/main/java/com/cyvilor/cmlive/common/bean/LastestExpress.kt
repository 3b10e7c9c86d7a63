/*
 * Carries a status text and its time string, both empty when absent.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LastestExpress(
        @SerializedName("status")
        val status: String = "",
        @SerializedName("time")
        val time: String = ""
)
