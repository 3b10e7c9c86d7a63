/*
 * Holds one order record read from JSON, with each property bound to a wire key by a Gson
 * SerializedName annotation. Every property defaults to an empty string, except goodsList, which
 * defaults to an empty list. Because every constructor parameter has a default, Kotlin also emits
 * a no-argument constructor, so a key missing from the JSON leaves its default in place. Equality
 * and hashing are written out by hand and compare every property but one.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * As a data class it still gets generated copy, toString and componentN functions, which include
 * receAddress even though the hand-written equals and hashCode below do not.
 */
data class CaptainOrderListEntity(
    @SerializedName("order_no")
    val orderNo: String = "",
    @SerializedName("trans_no")
    val transNo: String = "",
    @SerializedName("pay_price")
    val payPrice: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("rece_address")
    val receAddress: String = "",
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("total_price")
    val totalPrice: String = "",
    @SerializedName("qrcode")
    val qrcode: String = "",
    @SerializedName("send_way")
    val sendWay: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("goodsList")
    val goodsList: java.util.ArrayList<GoodsListItem> = arrayListOf(),
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName("pickup_way")
    val pickupWay: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("order_status")
    val orderStatus: String = "",
    @SerializedName("rece_member")
    val receMember: String = "",
    @SerializedName("coupons_price")
    val couponsPrice: String = "",
    @SerializedName("commission")
    val commission: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("goods_site_id")
    val goodsSiteId: String = "",
    @SerializedName("pickup_time")
    val pickupTime: String = "",
    @SerializedName("head_id")
    val headId: String = "",
    @SerializedName("username")
    val username: String = ""
) {

    // receAddress is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        // A reference match skips the field-by-field comparison.
        if (this === other) return true
        // A null argument has a null javaClass, so it fails this check and returns false before
        // the cast below runs.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail here because the class check above has already passed.
        other as CaptainOrderListEntity

        if (orderNo != other.orderNo) return false
        if (transNo != other.transNo) return false
        if (payPrice != other.payPrice) return false
        if (address != other.address) return false
        if (createTime != other.createTime) return false
        if (totalPrice != other.totalPrice) return false
        if (qrcode != other.qrcode) return false
        if (sendWay != other.sendWay) return false
        if (mobile != other.mobile) return false
        // ArrayList equality compares sizes and then elements pairwise in order, so the same items
        // in a different order make the orders unequal.
        if (goodsList != other.goodsList) return false
        if (photo != other.photo) return false
        if (remark != other.remark) return false
        if (pickupWay != other.pickupWay) return false
        if (type != other.type) return false
        if (uid != other.uid) return false
        if (orderStatus != other.orderStatus) return false
        if (receMember != other.receMember) return false
        if (couponsPrice != other.couponsPrice) return false
        if (commission != other.commission) return false
        if (id != other.id) return false
        if (goodsSiteId != other.goodsSiteId) return false
        if (pickupTime != other.pickupTime) return false
        if (headId != other.headId) return false
        if (username != other.username) return false

        return true
    }

    override fun hashCode(): Int {
        // The same fields are folded in as equals compares, which keeps equal objects hashing
        // equal. Each step is result = 31 * result + next, with Int overflow wrapping silently.
        // For example, hashes 1 and 2 for the first two fields give 31 * 1 + 2 = 33.
        var result = orderNo.hashCode()
        result = 31 * result + transNo.hashCode()
        result = 31 * result + payPrice.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + qrcode.hashCode()
        result = 31 * result + sendWay.hashCode()
        result = 31 * result + mobile.hashCode()
        // The list hash depends on its elements and their order, so changing the list after
        // storing the entity in a hash-based collection changes its hash.
        result = 31 * result + goodsList.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + pickupWay.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + orderStatus.hashCode()
        result = 31 * result + receMember.hashCode()
        result = 31 * result + couponsPrice.hashCode()
        result = 31 * result + commission.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + goodsSiteId.hashCode()
        result = 31 * result + pickupTime.hashCode()
        result = 31 * result + headId.hashCode()
        result = 31 * result + username.hashCode()
        return result
    }
}
