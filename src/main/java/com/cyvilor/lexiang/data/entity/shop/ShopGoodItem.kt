package com.cyvilor.lexiang.data.entity.shop

import com.google.gson.annotations.SerializedName

/**
 * 门店里的一件商品. Goods of one category share a cid and arrive next to each other; prices are
 * the server's strings, the monthly sales a count.
 */
data class ShopGoodItem(
    @SerializedName("cid")
    val cid: String = "", // 分类id
    @SerializedName("category_name")
    val category_name: String = "", // 分类名称
    @SerializedName("goods_name")
    val goods_name: String = "", // 商品名称
    @SerializedName("picture")
    val picture: String = "", // 商品图片
    @SerializedName("price")
    val price: String = "", // 原价
    @SerializedName("vip_price")
    val vip_price: String = "", // 会员价
    @SerializedName("month_sales")
    val month_sales: Int = 0, // 月销量
    @SerializedName("send_red_packet")
    val send_red_packet: String? = null // 赠送红包数, 空则不送
)
