/*
 * Gson model of one page of search results, holding its paging counters and the matched goods.
 */
package com.cyvilor.lexiang.data.entity.home

import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.google.gson.annotations.SerializedName

/**
 * The paging values are strings that callers must parse, and goodsList has no default.
 */
data class RespSearchGood(
    @SerializedName("list_rows")
    val listRows: String = "0",
    @SerializedName("total_pages")
    val totalPages: String = "0",
    @SerializedName("now_page")
    val nowPage: String = "1",
    @SerializedName("goods_list")
    val goodsList: List<CommonGoodsList>
)
