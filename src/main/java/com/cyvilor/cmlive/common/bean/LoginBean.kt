/*
 * Holds the login response and the session details kept alongside it. SerializedName maps the
 * JSON's snake_case keys onto the camelCase properties.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only needAuth and isSetPassword are val; every other field can be reassigned after parsing.
 * isSetPassword carries its 0/1 flag as a String, unlike the Int flags.
 */
data class LoginBean(
    @SerializedName("need_auth")
    val needAuth: Int = 0,//0,未认证，1已认证
    @SerializedName("status")
    var status: Int = 0,//登陆状态 1：正常 0：错误
    @SerializedName("shop_name")
    var shopName: String = "",//店铺名称
    @SerializedName("uid")
    var uid: String = "",//用户uid
    @SerializedName("shop_logo")
    var shop_logo: String = "",//头像
    @SerializedName("mobile")
    var mobile: String = "",//用户手机号
    @SerializedName("is_set_password")
    val isSetPassword: String = "",//是否设置了密码.0：没有 1：已设置
    var hideAudience: Int = 0,// 是否隐身用于列表跟店铺列表的隐身和非隐身切换
    var leXiangUid: String = "",// 乐享的UID
    var isLive: Int = 0,// 是否正在开播
    @SerializedName("token")
    var token: String = "",
    var baseUrl: String = "",
    var nickName: String = "",
    var photo: String = "",
)
