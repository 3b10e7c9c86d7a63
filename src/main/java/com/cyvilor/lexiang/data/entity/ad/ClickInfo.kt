/*
 * Only receive_number is a var, so it can change after parsing.
 */
package com.cyvilor.lexiang.data.entity.ad

import com.google.gson.annotations.SerializedName

data class ClickInfo(
    @SerializedName("receive_number") var receive_number:
    Int, @SerializedName("total") val total: Int
)
