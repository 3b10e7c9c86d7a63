/*
 * Holds a bank name that Gson reads from the bank_name key.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class BankNameEntity(
    @SerializedName("bank_name")
    val bankName: String = ""
)
