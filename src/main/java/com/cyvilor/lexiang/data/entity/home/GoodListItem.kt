/*
 * Holds one product entry from a JSON goods list, with Gson mapping each snake_case key onto a
 * camelCase property; prices, commission and sales stay as text. Because every parameter has a
 * default, Kotlin gives the class a no-argument constructor, which Gson uses, so keys missing from
 * the payload keep these defaults. Equality and hashing cover all thirteen properties.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class GoodListItem(
    @SerializedName("original_price")
    val originalPrice: String = "0.0",// 原价
    @SerializedName("small_pic")
    val smallPic: String = "",// 商品图片
    @SerializedName("coupon_price")
    val couponPrice: String ="",
    @SerializedName("commission")
    val commission: String = "0.0",// 赚
    @SerializedName("id")
    val id: String = "",
    @SerializedName("goods_id")
    val goodsId: String = "",
    @SerializedName("title")
    val title: String = "",// 名称
    @SerializedName("type")
    val type: String = "0",
    @SerializedName("interface")
    val interface_: String = "",
    @SerializedName("sale_price")
    val salePrice: String = "0.0",// 热卖价
    @SerializedName("shop_title")
    val shopTitle: String = "",
    @SerializedName("sales")
    val sales: String = "0",// 销量
    @SerializedName("video_url")
    val videoUrl: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other runtime class first, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as GoodListItem

        if (originalPrice != other.originalPrice) return false
        if (smallPic != other.smallPic) return false
        if (couponPrice != other.couponPrice) return false
        if (commission != other.commission) return false
        if (id != other.id) return false
        if (goodsId != other.goodsId) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (interface_ != other.interface_) return false
        if (salePrice != other.salePrice) return false
        if (shopTitle != other.shopTitle) return false
        if (sales != other.sales) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    /**
     * Folds each property's hash with the multiplier 31, over the same fields in the same order as
     * equals, so equal items get equal hashes; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = originalPrice.hashCode()
        result = 31 * result + smallPic.hashCode()
        result = 31 * result + couponPrice.hashCode()
        result = 31 * result + commission.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + goodsId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + interface_.hashCode()
        result = 31 * result + salePrice.hashCode()
        result = 31 * result + shopTitle.hashCode()
        result = 31 * result + sales.hashCode()
        result = 31 * result + videoUrl.hashCode()
        return result
    }
}
