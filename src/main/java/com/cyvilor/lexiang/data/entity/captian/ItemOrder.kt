/*
 * Maps one order-list entry from JSON through Gson's SerializedName keys, holding the order's text
 * fields, its display flags and the purchased products. Every constructor parameter has a default,
 * so Kotlin generates a no-argument constructor, and keys missing from the JSON keep these
 * defaults. Equality and hashing are written by hand, so payEndTime, isScore, platformName and the
 * four Int flags play no part in them.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * 订单列表项的实体类
 */
data class ItemOrder(
    @SerializedName("pub_share_pre_fee")
    val pubSharePreFee: String = "",
    /**
     * 创建时间
     */
    @SerializedName("create_time")
    val createTime: String = "",
    /**
     * 商品图片
     */
    @SerializedName("img_url")
    val imgUrl: String = "",
    /**
     * 订单商品价
     */
    @SerializedName("price")
    val price: String = "",
    /**
     * 预期赚
     */
    @SerializedName("commision_price")
    val commisionPrice: String = "",
    @SerializedName("status_str")
    val statusStr: String = "",
    /**
     * 商品标题
     */
    @SerializedName("title")
    val title: String = "",
    /**
     * 订单号
     */
    @SerializedName("order_id")
    val orderId: String = "",
    /**
     * 商品ID
     */
    @SerializedName("offer_id")
    val offerId: String = "",
    /**
     * 订单状态
     */
    @SerializedName("status")
    val status: String = "",
    @SerializedName("pay_end_time")
    val payEndTime: Long = 0,
    /**
     * 是否要显示【获取积分】按钮的
     */
    @SerializedName("is_score")
    val isScore: String = "",
    @SerializedName("platform_name")
    val platformName: String = "",
    /**
     * 是否显示付款按钮的
     */
    @SerializedName("show_pay")
    val isShowPay: Int = 0,
    /**
     * 是否显示查看物流
     */
    @SerializedName("show_logistics")
    val isShowLogList: Int = 0,
    /**
     * 是否需要[确认收货]按钮的
     */
    @SerializedName("show_confirm_goods")
    val showConfirmGoods: Int = 0,
    /**
     * 是否是退货/售后订单的
     */
    @SerializedName("is_refund_order")
    val isRefundOrder: Int = 0,
    /**
     * 商品实体类
     */
    @SerializedName("attri")
    val products: List<ItemProduct>? = null
) {
    // 只比较前十个字符串字段和商品列表
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class match rather than an is-check, so a null or non-ItemOrder
        // argument returns false here.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds, and it lets the comparisons below
        // read other's fields directly.
        other as ItemOrder

        if (pubSharePreFee != other.pubSharePreFee) return false
        if (createTime != other.createTime) return false
        if (imgUrl != other.imgUrl) return false
        if (price != other.price) return false
        if (commisionPrice != other.commisionPrice) return false
        if (statusStr != other.statusStr) return false
        if (title != other.title) return false
        if (orderId != other.orderId) return false
        if (offerId != other.offerId) return false
        if (status != other.status) return false
        // List equality compares ItemProduct elements in order using their data-class equals. Two
        // null lists are equal, but a null list and an empty list are not.
        if (products != other.products) return false

        return true
    }

    /**
     * This hashes exactly the fields that equals compares. Two orders that differ only in the
     * ignored flag fields therefore get the same hash, which keeps the equals/hashCode contract.
     */
    override fun hashCode(): Int {
        // The hash folds the fields in the same order with a multiplier of 31. Int overflow simply
        // wraps around.
        var result = pubSharePreFee.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + commisionPrice.hashCode()
        result = 31 * result + statusStr.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + offerId.hashCode()
        result = 31 * result + status.hashCode()
        // A null list adds 0, while an empty list adds 1 under the List hash rule, which fits
        // equals treating the two as different.
        result = 31 * result + (products?.hashCode() ?: 0)
        return result
    }
}
