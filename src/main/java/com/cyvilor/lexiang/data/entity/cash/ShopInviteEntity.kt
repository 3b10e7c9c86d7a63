/*
 * Gson-mapped invite summary wrapping a list of InviteInfoEntity records with reward figures;
 * orderReward is an integer, while both aggregate amounts stay strings.
 */
package com.cyvilor.lexiang.data.entity.cash

import com.google.gson.annotations.SerializedName

data class ShopInviteEntity(
    @SerializedName("data")
    val `data`: List<InviteInfoEntity> = arrayListOf(),
    @SerializedName("orderReward")
    val orderReward: Int = 0,
    @SerializedName("all_order_reward")
    val allOrderReward: String = "",
    @SerializedName("can_withdraw")
    val canWithdraw: String = ""
)
