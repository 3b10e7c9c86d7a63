/*
 * Gson-mapped withdrawal record with time, bank card, amount, status and remark fields, each kept
 * as a string except the numeric status. Every field has a default.
 */
package com.cyvilor.lexiang.data.entity.cash

import com.google.gson.annotations.SerializedName

data class WithdrawRecordEntity(
    @SerializedName("finishtime")
    val finishtime: String = "",
    @SerializedName("bank_card_id")
    val bankCardId: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("khh_name")
    val khhName: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("status_str")
    val statusStr: String = "",
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("starttime")
    val starttime: String = "",
    @SerializedName("createtime_str")
    val createtimeStr: String = "",
    @SerializedName("status")
    val status: Int = 0
)
