/*
 * Holds one product entry of a live session as decoded by Gson, with each property bound to a
 * snake_case JSON key through SerializedName. Numeric-looking values such as price, integrals and
 * sales_volume are kept as strings.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults. sku falls back to "0" and the others to empty or zero.
 * pushSuccTimes is the only var, so it can be updated after decoding.
 */
data class LiveProductsBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("customize_goods_no")
    val customizeGoodsNo: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("integrals")
    val integrals: String = "",
    @SerializedName("is_top")
    val isTop: String = "",
    @SerializedName("live_no")
    val liveNo: String = "",
    @SerializedName("live_pid")
    val livePid: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("pid")
    val pid: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("promotion_price")
    val promotionPrice: String = "",
    @SerializedName("push_succ_times")
    var pushSuccTimes: String = "",
    @SerializedName("sales_volume")
    val salesVolume: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("sku")
    val sku: String = "0",
    @SerializedName("type_way")
    val typeWay: Int = 0,
    @SerializedName("uid")
    val uid: String = ""
)
