package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 提现详情
 */
data class WithdrawalsRecordDetailBean(
    @SerializedName("bank_card_id")
    val bankCardId: String = "",
    @SerializedName("bank_kh_name")
    val bankKhName: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("finishtime")
    val finishtime: String = "",
    @SerializedName("khh")
    val khh: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("return_msg")
    val returnMsg: String = "",
    @SerializedName("status")
    val status: String = ""
)
