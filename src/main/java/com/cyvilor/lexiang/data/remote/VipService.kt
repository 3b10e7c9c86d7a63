/*
 * Declares Retrofit calls for member features, grouped around the member home page, payment and
 * user data. Every method takes a body string that the caller serializes beforehand, POSTs it, and
 * emits the reply parsed into BaseResponse of the matching entity. payMember and checkPayStatus
 * both return PayResponse, so a caller can start a membership payment and then query its result
 * with the same type. Each path starts with a slash, so Retrofit resolves it against the host root
 * and ignores any path in the base URL.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.PayResponse
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.entity.order.UIntegralEntity
import com.cyvilor.lexiang.data.entity.user.UserInfoIndex
import com.cyvilor.lexiang.data.entity.vip.BoundsCount
import com.cyvilor.lexiang.data.entity.vip.VipInstructionItem
import com.cyvilor.lexiang.data.entity.vip.VipInviteUrl
import com.cyvilor.lexiang.data.entity.vip.VipUserInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface VipService {

    /*

    会员首页接口------------------------------------------------------------------------------------------

     */

    /**
     * 获取会员权益说明
     */
    @POST("/vip/instructions")
    fun getVipInstructions(@Body body: String): Observable<BaseResponse<List<VipInstructionItem>>>

    /**
     * 会员首页统计信息
     */
    @POST("/vip/userinfo")
    fun requestVipUserInfo(@Body body: String): Observable<BaseResponse<VipUserInfo>>

    /**
     * 获取会员区域
     */
    @POST("/tags/zones")
    fun getZones(@Body body: String): Observable<BaseResponse<List<Zone>>>

    /**
     * 获取区域荣誉数量（返利总数量）
     */
    @POST("/vip/bonus_count")
    fun requestVipBonus(@Body body: String): Observable<BaseResponse<BoundsCount>>

    /**
     * 开通会员支付
     */
    @POST("/user/Wallet/rechargeMember")
    fun payMember(@Body body: String): Observable<BaseResponse<PayResponse>>

    /**
     * 查询支付结果
     */
    @POST("/user/Wallet/query")
    fun checkPayStatus(@Body body: String): Observable<BaseResponse<PayResponse>>

    /**
     * 获取邀请页面
     */
    @POST("/user/vip_invite_url")
    fun requestVipInviteUrl(@Body body: String): Observable<BaseResponse<VipInviteUrl>>

    /**
     * inquire_user_score
     */
    @POST("/user/inquire_user_score")
    fun requestUIntegral(@Body body: String): Observable<BaseResponse<UIntegralEntity>>

    /**
     * Fetches the user index data as BaseResponse of UserInfoIndex and, like the other calls here,
     * takes a body string that is already built.
     */
    @POST("/user/info/index")
    fun requestUserInfoIndex(@Body body: String): Observable<BaseResponse<UserInfoIndex>>

}
