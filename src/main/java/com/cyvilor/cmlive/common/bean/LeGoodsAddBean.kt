/*
 * Splits the result of adding goods into failed and succeeded LeGoodsMsgAddBean lists, each empty
 * by default.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LeGoodsAddBean(
        @SerializedName("fail")
        val fail: List<LeGoodsMsgAddBean> = listOf(),
        @SerializedName("succ")
        val succ: List<LeGoodsMsgAddBean> = listOf()
)
