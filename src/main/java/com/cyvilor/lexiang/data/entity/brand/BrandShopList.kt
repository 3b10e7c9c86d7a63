/*
 * Gson builds one brand shop entry from JSON and nests the goods_list array as Goods; item_count
 * and both times stay Strings, so counts or time checks must parse them.
 */
package com.cyvilor.lexiang.data.entity.brand

import com.google.gson.annotations.SerializedName

data class BrandShopList(
    @SerializedName("aid") val aid: String,
    @SerializedName("banner") val banner: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("goods_list") val goodsList: List<Goods>,
    @SerializedName("item_count") val itemCount: String,
    @SerializedName("logo") val logo: String,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("title") val title: String
)
