/*
 * Holds one order row that Gson reads from JSON, mapping its snake_case keys onto camelCase
 * properties. Every parameter has a default, so keys missing from the JSON leave empty strings,
 * zero or an empty RefundInfoBean. Equality and hashing are written out by hand over the same
 * thirteen properties, and both must be updated together when a field is added.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderListItemBean(
    @SerializedName("count")
    val count: String = "",
    @SerializedName("cover_img")
    val coverImg: String = "",
    @SerializedName("express_amount")
    val expressAmount: String = "",
    @SerializedName("express_status")
    val expressStatus: String = "",
    @SerializedName("other_order_no")
    val otherOrderNo: String = "",
    @SerializedName("pay_time")
    val payTime: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("integrals")
    val integrals: String = "",
    @SerializedName("type_way")
    val typeWay: Int = 0,
    @SerializedName("sku_attr_name")
    val skuAttrName: String = "",
    @SerializedName("refund_info")
    val refundInfo: RefundInfoBean = RefundInfoBean(),
    @SerializedName("real_amount")
    val realAmount: String = ""
) {
    /**
     * Checks the properties in the same order that hashCode folds them, so equal items always hash
     * alike; refundInfo is compared through RefundInfoBean's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes makes null or any other type return false before the unchecked
        // cast below.
        if (javaClass != other?.javaClass) return false

        other as OrderListItemBean

        if (count != other.count) return false
        if (coverImg != other.coverImg) return false
        if (expressAmount != other.expressAmount) return false
        if (expressStatus != other.expressStatus) return false
        if (otherOrderNo != other.otherOrderNo) return false
        if (payTime != other.payTime) return false
        if (price != other.price) return false
        if (productName != other.productName) return false
        if (integrals != other.integrals) return false
        if (typeWay != other.typeWay) return false
        if (skuAttrName != other.skuAttrName) return false
        if (refundInfo != other.refundInfo) return false
        if (realAmount != other.realAmount) return false

        return true
    }

    /**
     * Folds the properties with the multiply-by-31 scheme: with hashes 1 then 2, the result is
     * 31*1+2 = 33. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + coverImg.hashCode()
        result = 31 * result + expressAmount.hashCode()
        result = 31 * result + expressStatus.hashCode()
        result = 31 * result + otherOrderNo.hashCode()
        result = 31 * result + payTime.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + integrals.hashCode()
        // typeWay is an Int, so its value is added directly; its hashCode would give the same
        // number.
        result = 31 * result + typeWay
        result = 31 * result + skuAttrName.hashCode()
        result = 31 * result + refundInfo.hashCode()
        result = 31 * result + realAmount.hashCode()
        return result
    }
}
