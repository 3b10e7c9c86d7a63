/*
 * Holds one goods library entry parsed from JSON by Gson. Prices, commission, inventory and sales
 * all arrive as strings, so callers must parse them before doing arithmetic.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, which gives the class a no-argument constructor; a
 * key missing from the JSON therefore stays "" instead of null. goodsLineStatus is the only var,
 * so it can change on an existing instance without copy().
 */
data class GoodLibraryItem(
    @SerializedName("selling_price")
    val sellingPrice: String = "",

    @SerializedName("original_price")
    val originalPrice: String = "",

    /**
     * 单位
     */
    @SerializedName("unit")
    val unit: String = "",


    @SerializedName("createtime")
    val createtime: String = "",

    @SerializedName("goods_code")
    val goodsCode: String = "",

    @SerializedName("small_pic")
    val smallPic: String = "",

    @SerializedName("purchase_price")
    val purchasePrice: String = "",

    @SerializedName("goods_line_status")
    var goodsLineStatus: String = "",

    @SerializedName("commission")
    val commission: String = "",

    @SerializedName("id")
    val id: String = "",

    /**
     * 商品标题
     */
    @SerializedName("title")
    val title: String = "",

    /**
     * 库存
     */
    @SerializedName("inventory")
    val inventory: String = "",

    /**
     * 销量
     */
    @SerializedName("sales")
    val sales: String = ""
)
