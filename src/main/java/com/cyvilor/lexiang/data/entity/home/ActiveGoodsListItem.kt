/*
 * Gson-mapped goods entry for an active listing: ids, category and product names, several prices,
 * point values, image strings and a sort key, all text except one integer.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson fills fields by reflection, so a key missing from the JSON
 * leaves its field null, or 0 for group_fight_price.
 */
class ActiveGoodsListItem(
    @SerializedName("tid")
    val tid: String,
    @SerializedName("category_name")
    val category_name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("supplier_id")
    val supplier_id: String,
    @SerializedName("product_name")
    val product_name: String,
    @SerializedName("market_price")
    val market_price: String,
    @SerializedName("price")
    val price: String,
    @SerializedName("cost_price")
    val cost_price: String,
    @SerializedName("jifen")
    val jifen: String,
    @SerializedName("img_str")
    val img_str: String,
    @SerializedName("img_info_str")
    val img_info_str: String,
    @SerializedName("recommand_content")
    val recommand_content: String,
    @SerializedName("sort")
    val sort: String,
    @SerializedName("img_url")
    val img_url: String,
    @SerializedName("send_jifen")
    val send_jifen: String,
    @SerializedName("group_fight_price")
    val group_fight_price: Int
)
