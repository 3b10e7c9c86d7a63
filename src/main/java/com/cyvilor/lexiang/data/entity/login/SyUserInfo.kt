/*
 * Holds a user record decoded from JSON by Gson, with each property tied to its wire key through
 * @SerializedName, so the Kotlin names can differ from the JSON names. It has no logic of its own.
 * Only bankInfo, the vip fields, wxNumber and tutorWxNumber are declared var and can be reassigned
 * after parsing; all other properties are read-only.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin on the JVM also emits a no-argument
 * constructor that Gson can use. A key missing from the JSON then keeps its default: an empty
 * string for most fields, "0" for vipUserType, "1" for vipIsRead and an empty list for bankInfo.
 * Amounts, counts and flags such as isJf stay as strings and are not converted here.
 */
data class SyUserInfo(
    @SerializedName("show_newuser_coupon")
    val showNewuserCoupon: Boolean = false,
    @SerializedName("unionid")
    val unionid: String = "",
    @SerializedName("id_card")
    val idCard: String = "",
    @SerializedName("pid")
    val pid: String = "",
    @SerializedName("growth_level")
    val growthLevel: String = "",
    @SerializedName("is_jf")
    val isJf: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("password")
    val password: String = "",
    @SerializedName("last_active_time")
    val lastActiveTime: String = "",
    @SerializedName("user_type")
    val userType: String = "",
    @SerializedName("all_amount_direct")
    val allAmountDirect: String = "",
    @SerializedName("bankInfo")
    var bankInfo: ArrayList<BankInfo> = arrayListOf(),

    @SerializedName("last_agent")
    val lastAgent: String = "",
    @SerializedName("all_amount_share")
    val allAmountShare: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("all_amount_indirect")
    val allAmountIndirect: String = "",
    @SerializedName("special_id")
    val specialId: String = "",
    @SerializedName("openid")
    val openid: String = "",
    @SerializedName("sex")
    val sex: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("all_amount")
    val allAmount: String = "",
    @SerializedName("realname")
    val realname: String = "",
    @SerializedName("relation_id")
    val relationId: String = "",
    @SerializedName("token")
    val token: String = "",
    @SerializedName("nick_name")
    val nickName: String = "",
    @SerializedName("growth")
    val growth: String = "",
    @SerializedName("invite_code")
    val inviteCode: String = "",
    @SerializedName("invite_num")
    val inviteNum: String = "",
    @SerializedName("status")
    val status: String = "",
    // ----- vip ----
    @SerializedName("vip_user_type")
    var vipUserType:String = "0",
    @SerializedName("vip_expire_time")
    var vipExpireTime:String = "",
    @SerializedName("vip_isread")
    var vipIsRead:String = "1",
    @SerializedName("wx_number")
    var wxNumber: String = "",
    @SerializedName("tutor_wx_number")
    var tutorWxNumber: String = ""

)
