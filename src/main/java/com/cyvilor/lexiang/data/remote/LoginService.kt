package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.SingleString
import com.cyvilor.lexiang.data.entity.login.LoginUserInfo
import com.cyvilor.lexiang.data.entity.login.SyLoginEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   :登录注册相关
 */

interface LoginService {

    /**
     * 校验验证码
     */
    @POST("/user/check_valicode")
    fun checkCode(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 检查是否绑定微信
     */
    @POST("/user/check_wx_bind")
    fun checkIsBindWX(@Body body: String): Observable<BaseResponse<Any>>

    /***
     * 退出登录
     */
    @POST("/user/logout")
    fun loginOut(@Body body: String): Observable<BaseResponse<String>>

    /**
     * 获取手机验证码
     */
    @POST("/user/getphonecode")
    fun getPhoneCode(@Body body: String): Observable<BaseResponse<SingleString>>

    /**
     * 验证验证码
     */
    @POST("/user/check_valicode")
    fun checkVerificationCode(@Body body: String): Observable<BaseResponse<String>>


    /**
     * 三大运营商手机号码登录
     */
    @POST("user/sygetmobile")
    fun shanyanLogin(@Body body: String): Observable<BaseResponse<SyLoginEntity>>

    /**
     * 手机登录
     */
    @POST("/user/user_phone_login")
    fun userPhoneLogin(@Body body: String): Observable<BaseResponse<LoginUserInfo>>

    /**
     * 微信登录
     */
    @POST("/user/wx_login")
    fun userWXLogin(@Body body: String): Observable<BaseResponse<LoginUserInfo>>

    /**
     * 绑定邀请码和手机号
     */
    @POST("team/bind_user")
    fun bindInvitePhone(@Body body: String): Observable<BaseResponse<Any>>

}
