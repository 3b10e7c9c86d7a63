/*
 * Holds bank card details that Gson parses from JSON, with each snake_case key mapped onto a
 * Kotlin property.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a missing key reads as "".
 */
data class BankInfo(
        @SerializedName("bank_card_id")
        val bankCardId: String = "", // 银行卡号
        @SerializedName("khh_name")
        val khhName: String = "", // 开户行
        @SerializedName("status")
        val status: String = "",
        @SerializedName("holder_name")
        val holderName: String = "" // 持卡人姓名
)
