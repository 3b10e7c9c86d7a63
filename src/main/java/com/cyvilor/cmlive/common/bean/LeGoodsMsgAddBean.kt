/*
 * Pairs an offer_id with its msg text for one goods add result.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LeGoodsMsgAddBean(
        @SerializedName("msg")
        val msg: String = "",
        @SerializedName("offer_id")
        val offerId: String = ""
)
