/*
 * Bundles a JSON instructions list with vip_typename, goods, title, direct_reward and is_buy
 * values.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

/**
 * Only instructions has no default, so Kotlin callers must supply it; it and goods may be null,
 * and isBuy stays an Int.
 */
data class VipInstructionItem(@SerializedName("instructions")
                              val instructions: List<InstructionsItem>?,
                              @SerializedName("vip_typename")
                              val vipTypename: String = "",
                              @SerializedName("goods")
                              val goods: Goods? = null,
                              @SerializedName("title")
                              val title: String = "",
                              @SerializedName("direct_reward")
                              val directReward: String = "",
                              @SerializedName("is_buy")
                              val isBuy: Int = 0)
