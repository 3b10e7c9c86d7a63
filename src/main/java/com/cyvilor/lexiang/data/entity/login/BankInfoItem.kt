/*
 * Carries the same four JSON fields as BankInfo, read by Gson through the same snake_case keys.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string when its key is absent.
 */
data class BankInfoItem(
        @SerializedName("bank_card_id")
        val bankCardId: String = "", // 银行卡号
        @SerializedName("khh_name")
        val khhName: String = "", // 开户行
        @SerializedName("status")
        val status: String = "",
        @SerializedName("holder_name")
        val holderName: String = "" // 持卡人姓名
)
