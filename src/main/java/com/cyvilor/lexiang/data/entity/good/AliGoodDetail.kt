/*
 * Holds one product's detail record as read from JSON by Gson, with each property bound to its
 * snake_case key through SerializedName. Prices, sales, stock, gift and share values arrive as
 * strings. The purchase limit, share flag, countdown and activity flag are numeric. Three nested
 * lists carry the product attributes, the SKU attribute descriptors and the SKU entries, and the
 * images list holds plain strings.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashCode and copy cover every constructor property, including the
 * nested lists. The only default value is "0" for highest.
 */
data class AliGoodDetail(
     @SerializedName("attributes")
     val attributes: List<Attribute>,
     @SerializedName("gift_u_integral")
     val giftUIntegral: String,
     @SerializedName("gift_u_coupon")
     val giftUCoupon: String,
     @SerializedName("share_u_integral")
     val shareUIntegral: String,
     @SerializedName("amount_on_sale")
     val amountOnSale: String,
     @SerializedName("free_shipping_fee")
     val freeShipping: String,
     @SerializedName("description")
     val description: String,
     @SerializedName("home_pics")
     val images: List<String>,
     @SerializedName("img_url")
     val imgUrl: String,
     @SerializedName("main_vedio")
     val mainVedio: String,
     @SerializedName("offer_id")
     val offerId: String,
     @SerializedName("original_price")
     val originalPrice: String,
     @SerializedName("sale_price")
     val salePrice: String,
     @SerializedName("sales")
     val sales: String,
     @SerializedName("sku_info_attributes")
     val skuInfoAttributes: List<SkuInfoAttribute>,
     @SerializedName("sku_infos")
     val skuInfos: List<SkuInfo>,
     @SerializedName("title")
     val title: String,
     @SerializedName("unit")
     val unit: String,
     @SerializedName("highest")
     val highest: String = "0",
     @SerializedName("vip_goods_id")
     val vipGoodsId:String,
    @SerializedName("vip_goods_type")
    val vipGoodsType: String,

    @SerializedName("gifts")
    val gifts:String,
    @SerializedName("goods_id")// 商品id
    val goodsId:String,
    @SerializedName("label")  // 标签
    val label: String,
    @SerializedName("max_buycount")  // 最大购买数量
    val maxBuyCount: Int,
    @SerializedName("is_share")
    val isShare : Int,
    @SerializedName("countdown")
    val countDown : Long,
    @SerializedName("is_activity_goods")// 是否是活动商品
    val isActivityGoods : Int
)
