package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 爆款里的一件商品. couponPrice "0.00" means no coupon; pics are the image urls shared or
 * previewed when the post holds this one goods only.
 */
data class HotStyleGood(
    @SerializedName("goods_id")
    val goodId: String = "",
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("pics")
    val pics: List<String> = emptyList(),
    @SerializedName("coupon_price")
    val couponPrice: String = "0.00",
    @SerializedName("sale_price")
    val salePrice: String = ""
)
