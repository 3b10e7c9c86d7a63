/*
 * Describes one ticket entry that Gson fills from snake_case JSON keys, plus a mutable selection
 * flag.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class TicketListBean(
    @SerializedName("have_related")
    val haveRelated: Int = 0,
    @SerializedName("left_ticket")
    val leftTicket: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("product_limit")
    val productLimit: Int = 0,
    @SerializedName("receiver_condition")
    val receiverCondition: String = "",
    @SerializedName("strength_num")
    val strengthNum: String = "",
    @SerializedName("threshold")
    val threshold: String = "",
    @SerializedName("ticket_id")
    val ticketId: String = "",
    @SerializedName("type")
    val type: String = "",
    var isChecked: Boolean = false

)
