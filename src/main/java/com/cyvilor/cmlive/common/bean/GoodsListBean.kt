/*
 * Gson target for one page of goods: its items, the page count field and the total kept as text.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class GoodsListBean(
        @SerializedName("list") val list: List<GoodsListItemBean> = emptyList(),
        @SerializedName("tital_page") val titalPage: Int = 0,
        @SerializedName("total") val total: String = ""
)
