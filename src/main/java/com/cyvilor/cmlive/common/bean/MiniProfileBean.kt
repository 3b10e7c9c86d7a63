/*
 * Two amounts, read from the tod_share_amount and tod_zy_amount JSON keys and kept as strings.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class MiniProfileBean(
    @SerializedName("tod_share_amount")
    val todShareAmount: String = "",
    @SerializedName("tod_zy_amount")
    val todZyAmount:String = "",

)
