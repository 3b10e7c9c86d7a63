/*
 * Holds team statistics that Gson reads from snake_case JSON keys: new members today and
 * yesterday, seven-day login, order and registration figures, direct VIP, partner and operator
 * counts, non-direct VIPs, total members, and the referrer.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * Referrer and the registration list have no defaults, so there is no no-arg constructor and Gson
 * skips the constructor; missing counts still read 0, missing objects null.
 */
data class RespTeamStatistical(
    @SerializedName("today_new_members")
    val todayNewMembers: Int = 0,
    @SerializedName("within_7days_not_order_members")
    val withinDaysNotOrderMembers: Int = 0,
    @SerializedName("direct_operators")
    val directOperators: Int = 0,
    @SerializedName("total_members")
    val totalMembers: Int = 0,
    @SerializedName("within_7days_order_members")
    val withinDaysOrderMembers: Int = 0,
    @SerializedName("within_7days_not_login_members")
    val withinDaysNotLoginMembers: Int = 0,
    @SerializedName("not_direct_vips")
    val notDirectVips: Int = 0,
    @SerializedName("referrer")
    val referrer: Referrer?,
    @SerializedName("within_7days_login_members")
    val withinDaysLoginMembers: Int = 0,
    @SerializedName("yesterday_new_members")
    val yesterdayNewMembers: Int = 0,
    @SerializedName("direct_partners")
    val directPartners: Int = 0,
    @SerializedName("within_7days_registered_members")
    val withinDaysRegisteredMembers: List<WithinDaysRegisteredMembersItem>?,
    @SerializedName("direct_vips")
    val directVips: Int = 0
)
