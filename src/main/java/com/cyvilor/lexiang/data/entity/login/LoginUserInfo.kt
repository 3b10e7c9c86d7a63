/*
 * Holds the user profile returned on login as an immutable, Gson-mapped value. Each property reads
 * the JSON key named in its @SerializedName annotation, so the Kotlin names can differ from the
 * snake_case keys. Apart from the two Boolean flags, every field is kept as a String, including
 * amounts, counts and levels, so callers must parse numbers themselves.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that Gson
 * can call. A key absent from the response therefore leaves its property at false or an empty
 * string rather than null. As a data class, it also gets value equality and copy.
 */
data class LoginUserInfo(
    //是否显示新人优惠券
    @SerializedName("show_newuser_coupon")
    val showNewuserCoupon: Boolean = false,
    @SerializedName("unionid")
    val unionid: String = "",
    //身份证号
    @SerializedName("id_card")
    val idCard: String = "",
    @SerializedName("pid")
    val pid: String = "",
    //成长等级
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
    //openid
    @SerializedName("openid")
    val openid: String = "",
    @SerializedName("sex")
    val sex: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    //头像
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("all_amount")
    val allAmount: String = "",
    //真实姓名
    @SerializedName("realname")
    val realname: String = "",
    @SerializedName("relation_id")
    val relationId: String = "",
    //用户token
    @SerializedName("token")
    val token: String = "",
    @SerializedName("nick_name")
    val nickName: String = "",
    //是否绑定微信
    @SerializedName("is_bind_wx")
    val isBindWx: Boolean = false,
    @SerializedName("growth")
    val growth: String = "",
    //邀请码
    @SerializedName("invite_code")
    val inviteCode: String = "",
    //邀请人数
    @SerializedName("invite_num")
    val inviteNum: String = "",
    @SerializedName("status")
    val status: String = ""
)
