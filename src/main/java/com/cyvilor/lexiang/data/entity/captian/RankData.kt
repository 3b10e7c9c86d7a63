/*
 * Gson wrapper whose "list" key carries the RankItem rows.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class RankData(
    @SerializedName("list")
    val list: List<RankItem>
)
