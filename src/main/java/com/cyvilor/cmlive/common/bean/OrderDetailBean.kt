/*
 * Holds one order's detail as parsed from JSON by Gson: the product, the amounts, the shipment,
 * the sender and receiver, and any refund. Each property is tied to its JSON key by its
 * SerializedName annotation.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * that constructor, so a key missing from the response keeps its default instead of being left
 * null. Amounts and counts arrive as strings, so any arithmetic must parse them first, and an
 * absent one is the empty string, which does not parse as a number. typeWay is the only numeric
 * field and defaults to 0. The nested express and refund objects default to freshly built
 * instances.
 */
data class OrderDetailBean (
    @SerializedName("count")
    val count: String = "",
    @SerializedName("cover_img")
    val coverImg: String = "",
    @SerializedName("type_way")
    val typeWay: Int = 0,
    @SerializedName("express_amount")
    val expressAmount: String = "",
    @SerializedName("express_name")
    val expressName: String = "",
    @SerializedName("express_no")
    val expressNo: String = "",
    @SerializedName("express_send_time")
    val expressSendTime: String = "",
    @SerializedName("express_status")
    val expressStatus: String = "",
    @SerializedName("integrals")
    val integrals: String = "",
    @SerializedName("lastest_express")
    val lastestExpress: LastestExpress = LastestExpress(),
    @SerializedName("other_order_no")
    val otherOrderNo: String = "",
    @SerializedName("order_amount")
    val orderAmount: String = "",
    @SerializedName("reduced_amount")
    val reducedAmount: String = "",
    @SerializedName("pay_time")
    val payTime: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("promotion_price")
    val promotionPrice: String = "",
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("real_amount")
    val realAmount: String = "",
    @SerializedName("jifen_fee")
    val jifenFee:String = "",
    @SerializedName("zf_service_charge")
    val zfServiceCharge:String = "",
    @SerializedName("obtain_price")
    val obtainPrice:String = "",
    @SerializedName("receiver_address")
    val receiverAddress: String = "",
    @SerializedName("receiver_detailed_address")
    val receiverDetailedAddress: String = "",
    @SerializedName("receiver_mobile")
    val receiverMobile: String = "",
    @SerializedName("receiver_name")
    val receiverName: String = "",
    @SerializedName("sender_address")
    val senderAddress: String = "",
    @SerializedName("sender_mobile")
    val senderMobile: String = "",
    @SerializedName("sender_name")
    val senderName: String = "",
    @SerializedName("refund_info")
    val refundInfo: RefundInfoBean = RefundInfoBean(),
    @SerializedName("specification")
    val specification: String = ""
)
