/*
 * Holds a set of money and jifen figures read from JSON by Gson, with each property bound to its
 * snake_case key through @SerializedName.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String that defaults to empty, so amounts stay as text and any arithmetic or
 * comparison needs the caller to parse them first.
 */
data class ShowDataBean(
    @SerializedName("rest_withdraw")
    val restWithdraw: String = "",
    @SerializedName("being_settled_money")
    val beingSettledMoney: String = "",
    @SerializedName("cashed_out_money")
    val cashedOutMoney: String = "",
    @SerializedName("rest_credit_jifen")
    val restCreditJifen: String = "",
    @SerializedName("rest_mix_jifen")
    val restMixJifen: String = "",
    @SerializedName("succ_invite_jifen")
    val succInviteJifen: String = "",
    @SerializedName("today_income_money")
    val todayIncomeMoney: String = "",
    @SerializedName("promote_jifen")
    val promoteJifen: String = "",
    @SerializedName("promote_amount")
    val promoteAmount: String = "",
    @SerializedName("yestd_cashed_out")
    val yestdCashedOut: String = ""
)
