/*
 * Maps one order row inside a day's list, with amounts and timestamps kept as strings and refund
 * details nested in RefundInfoBean. Equality and hashing use the seven string fields in
 * declaration order. BenefitDayListBean compares its lists element by element with this equals, so
 * two days whose rows differ only in refund details count as equal.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitDayListBeanItem(
        @SerializedName("order_amount")
        val orderAmount: String = "",
        @SerializedName("obtain_price")
        val obtainPrice: String = "",
        @SerializedName("other_order_no")
        val otherOrderNo: String = "",
        @SerializedName("pay_date_time")
        val payDateTime: String = "",
        @SerializedName("product_name")
        val productName: String = "",
        @SerializedName("real_amount")
        val realAmount: String = "",
        @SerializedName("refund_info")
        val refundInfo: RefundInfoBean = RefundInfoBean(),
        @SerializedName("reduced_amount")
        val reducedAmount: String = ""
) {
    // refundInfo is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BenefitDayListBeanItem

        if (orderAmount != other.orderAmount) return false
        if (obtainPrice != other.obtainPrice) return false
        if (otherOrderNo != other.otherOrderNo) return false
        if (payDateTime != other.payDateTime) return false
        if (productName != other.productName) return false
        if (realAmount != other.realAmount) return false
        // The comparison moves from realAmount straight to reducedAmount and passes over
        // refundInfo, which lies between them.
        if (reducedAmount != other.reducedAmount) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the same seven fields as equals. Objects that are equal therefore always
        // share a hash, while a change in refundInfo alone keeps the hash the same.
        var result = orderAmount.hashCode()
        result = 31 * result + obtainPrice.hashCode()
        result = 31 * result + otherOrderNo.hashCode()
        result = 31 * result + payDateTime.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + realAmount.hashCode()
        result = 31 * result + reducedAmount.hashCode()
        return result
    }
}
