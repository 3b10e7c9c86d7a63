/*
 * Holds one live-broadcast listing that Gson fills from JSON, with each property mapped to its key
 * by @SerializedName. The hand-written equals and hashCode compare the same thirteen properties in
 * the same order, so they stay consistent with each other.
 */
package com.cyvilor.lexiang.data.entity.host

import com.google.gson.annotations.SerializedName

data class HostLiveEntity(
    @SerializedName("goods_list")
    val goodsList: List<String>,
    @SerializedName("goods_total")
    val goodsTotal: Int,
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("live_time")
    val liveTime: String,
    @SerializedName("livecast_url")
    val livecastUrl: String,
    @SerializedName("notice_time")
    val noticeTime: String,
    @SerializedName("shop_img")
    val shopImg: String,
    @SerializedName("shop_name")
    val shopName: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("status_str")
    val statusStr: String,
    @SerializedName("time_str")
    val timeStr: String,
    @SerializedName("shop_id")
    val shopId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("zb_id")
    val zbId: String
) {
    // zbId is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and every other type.
        if (javaClass != other?.javaClass) return false

        other as HostLiveEntity

        // List equality checks elements pairwise in order, so the same goods in a different order
        // make two entries unequal.
        if (goodsList != other.goodsList) return false
        if (goodsTotal != other.goodsTotal) return false
        if (imgUrl != other.imgUrl) return false
        if (liveTime != other.liveTime) return false
        if (livecastUrl != other.livecastUrl) return false
        if (noticeTime != other.noticeTime) return false
        if (shopImg != other.shopImg) return false
        if (shopName != other.shopName) return false
        if (status != other.status) return false
        if (statusStr != other.statusStr) return false
        if (timeStr != other.timeStr) return false
        if (shopId != other.shopId) return false
        if (title != other.title) return false

        // Two entries that differ only in zbId reach this line, so a Set or map key keeps just one
        // of them.
        return true
    }

    override fun hashCode(): Int {
        // An empty list hashes to 1 under the List contract.
        var result = goodsList.hashCode()
        // Each step multiplies by 31 and adds the next property's hash, and Int overflow wraps
        // silently. Example: with an empty goodsList and goodsTotal 2, the result is 31*1+2 = 33.
        result = 31 * result + goodsTotal
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + liveTime.hashCode()
        result = 31 * result + livecastUrl.hashCode()
        result = 31 * result + noticeTime.hashCode()
        result = 31 * result + shopImg.hashCode()
        result = 31 * result + shopName.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + statusStr.hashCode()
        result = 31 * result + timeStr.hashCode()
        result = 31 * result + shopId.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
