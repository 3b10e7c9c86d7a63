package com.cyvilor.lexiang.data.entity.shop

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 门店详情 (门店与外卖共用): the shop's own data plus its goods.
 */
data class ShopDetail(
    @SerializedName("shop_name")
    val shop_name: String = "", // 店铺名称
    @SerializedName("address")
    val address: String = "", // 详细地址
    @SerializedName("start_delivery_price")
    val start_delivery_price: String = "", // 起配金额
    @SerializedName("delivery_cost")
    val delivery_cost: String = "", // 配送费
    @SerializedName("shop_time")
    val shop_time: String = "", // 营业时间
    @SerializedName("content")
    val content: String = "", // 店铺公告
    @SerializedName("license")
    val license: String = "", // 营业执照图片
    @SerializedName("create_time")
    val create_time: String = "", // 入驻时间, unix 秒
    @SerializedName("pay_url")
    val pay_url: String = "", // 到店付款地址
    @SerializedName("goods_list")
    val goods_list: List<ShopGoodItem> = emptyList()
) {
    /**
     * The shop's entry date as yyyy-MM-dd. A create_time that is not a number of seconds is shown
     * as it came.
     */
    fun formatedShopDate(): String {
        val seconds = create_time.trim().toLongOrNull() ?: return create_time
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(seconds * 1000L))
    }
}
