package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * One line of the captain's money flow (user/amount_log): when it happened and the amount, both as
 * the server's strings.
 */
data class CaptainFlowEntity(
        @SerializedName("createtime")
        val createTime: String = "",
        @SerializedName("price")
        val price: String = ""
)
