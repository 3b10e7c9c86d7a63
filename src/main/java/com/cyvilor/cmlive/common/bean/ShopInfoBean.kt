/*
 * Holds one shop record as decoded or encoded by Gson, with each property bound to a snake_case
 * JSON key through @SerializedName so that the Kotlin names can differ from the names in the JSON,
 * for example areaCode read from "area_code".
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor; Gson
 * can build an instance through it, and a key absent from the JSON keeps its default: an empty
 * string for the text fields, 2 for progressStatus, and a plain Any() for merchantId. Because
 * merchantId is typed Any?, Gson fills it with whatever JSON value arrives, such as a String, a
 * Double, a map or null.
 */
data class ShopInfoBean(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("area_code")
    val areaCode: String = "",
    @SerializedName("bank_card_id")
    val bankCardId: String = "",
    @SerializedName("bank_code")
    val bankCode: String = "",
    @SerializedName("card_front_pic_url")
    val cardFrontPicUrl: String = "",
    @SerializedName("category_id")
    val categoryId: String = "",
    @SerializedName("company_name")
    val companyName: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("delivery_address_id")
    val deliveryAddressId: String = "",
    @SerializedName("goal")
    val goal: String = "",
    @SerializedName("id_card")
    val idCard: String = "",
    @SerializedName("idcard_back_pic_url")
    val idcardBackPicUrl: String = "",
    @SerializedName("idcard_front_pic_url")
    val idcardFrontPicUrl: String = "",
    @SerializedName("idno_hand_pic_url")
    val idnoHandPicUrl: String = "",
    @SerializedName("is_fc")
    val isFc: String = "",
    @SerializedName("is_pay")
    val isPay: String = "",
    @SerializedName("khh")
    val khh: String = "",
    @SerializedName("khh_name")
    val khhName: String = "",
    @SerializedName("logo_url")
    val logoUrl: String = "",
    @SerializedName("merchant_id")
    val merchantId: Any? = Any(),
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("openid")
    val openid: String = "",
    @SerializedName("provinces")
    val provinces: String = "",
    @SerializedName("real_name")
    val realName: String = "",
    @SerializedName("service_code")
    val serviceCode: String = "",
    @SerializedName("shop_name")
    val shopName: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("integrals_popt")
    val integralsPopt: String = "",
    @SerializedName("progress_status")
    val progressStatus: Int = 2,
    @SerializedName("progress_status_text")
    val progressStatusText: String = "",
    @SerializedName("uid")
    val uid: String = ""
)
