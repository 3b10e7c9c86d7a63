/*
 * Gson-mapped line with a string amount, an integer quantity and a title.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

data class VipAttach(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("quantity")
    val quantity:Int,
    @SerializedName("title")
    val title: String
)
