/*
 * Gson-mapped balance that keeps the JSON amount field as a raw string.
 */
package com.cyvilor.lexiang.data.entity.cash

import com.google.gson.annotations.SerializedName

data class BalanceEntity(
    @SerializedName("amount")
    val amount: String
)
