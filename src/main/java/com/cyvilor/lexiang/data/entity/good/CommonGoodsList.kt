package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * 通用的产品信息
 */
data class CommonGoodsList(

    /**
     * 佣金
     */
    @SerializedName(value = "commission")
    val commission: String,

    /**
     * 券后价格
     */
    @SerializedName(value = "coupon_price")
    val couponPrice: String,

    /**
     * 赠送优惠券
     */
    @SerializedName(value = "gift_u_coupon")
    val giftUCoupon: String,

    /**
     * 赠送积分
     */
    @SerializedName(value = "gift_u_integral")
    val giftUIntegral: String,

    /**
     * 赠送商品id
     */
    @SerializedName(value = "gifts")
    val gifts: String,

    /**
     * 商品的id
     */
    @SerializedName(value = "goodsId", alternate = ["goods_id", "id"])
    val goodsId: String,

    /**
     * 是否热卖
     */
    @SerializedName(value = "hot")
    val hot: String,

    /**
     * 接口类型
     */
    @SerializedName(value = "interface")
    val interfaceX: String,

    /**
     * 商品标签
     */
    @SerializedName(value = "label")
    val label: String,

    /**
     * 原价格
     */
    @SerializedName(value = "original_price")
    val originalPrice: String,

    /**
     * 售价
     */
    @SerializedName(value = "sale_price")
    val salePrice: String,

    /**
     * 实际销售量
     */
    @SerializedName(value = "sales")
    val sales: String,

    /**
     * 分享赠送积分
     */
    @SerializedName(value = "share_u_integral")
    val shareUIntegral: String,

    /**
     * 店铺名称
     */
    @SerializedName(value = "shop_title")
    val shopTitle: String,

    /**
     * 产品图片
     */
    @SerializedName(value = "small_pic")
    val smallPic: String,

    /**
     * 产品名称
     */
    @SerializedName(value = "title")
    val title: String,

    /**
     * 商品类型
     */
    @SerializedName(value = "type")
    val type: Int,

    /**
     * 视频地址
     */
    @SerializedName(value = "video_url")
    val videoUrl: String
)
