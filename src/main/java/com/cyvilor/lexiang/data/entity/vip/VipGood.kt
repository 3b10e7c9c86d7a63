/*
 * Maps a JSON goods record's snake_case keys onto camelCase properties.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String, so salePrice needs parsing before any arithmetic.
 */
data class VipGood (@SerializedName("goods_id")
                    val goodsId: String,
                    @SerializedName("img_url")
                    val imgUrl: String,
                    @SerializedName("sale_price")
                    val salePrice: String,
                    @SerializedName("title")
                    val title: String)
