/*
 * Pairs income and system message info for Gson; each part defaults to placeholder text when the
 * Kotlin constructor leaves it out.
 */
package com.cyvilor.lexiang.data.entity.message

import com.google.gson.annotations.SerializedName

data class UnreadMessage(
    @SerializedName("income_msg_info")
    val hasUnreadMsg: IncomeMsgInfo = IncomeMsgInfo("暂无收益消息"),
    @SerializedName("sys_msg_info")
    val sysMsgInfo: SysMsgInfo = SysMsgInfo("暂无系统消息")
)
