/*
 * Declares team, member, order and delivery calls for Retrofit. Each call posts a String that the
 * caller builds and returns an Observable of BaseResponse with the typed data. Paths are mixed:
 * those starting with a slash resolve from the base URL's root, and the relative ones resolve from
 * its path.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.OrderPayStatus
import com.cyvilor.lexiang.data.entity.SingleString
import com.cyvilor.lexiang.data.entity.captian.ItemOrder
import com.cyvilor.lexiang.data.entity.captian.RankData
import com.cyvilor.lexiang.data.entity.captian.RecommendUserEntity
import com.cyvilor.lexiang.data.entity.captian.Referrer
import com.cyvilor.lexiang.data.entity.captian.RespQueryDelivery
import com.cyvilor.lexiang.data.entity.captian.RespTeamStatistical
import com.cyvilor.lexiang.data.entity.captian.TeamMemberList
import com.cyvilor.lexiang.data.entity.captian.TeamMemberStatistics
import com.cyvilor.lexiang.data.entity.good.LogisticsCompany
import com.cyvilor.lexiang.data.entity.good.OrderDetail

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface CaptainService {

    @POST("team/members")
    fun queryMemberList(@Body body: String): Observable<BaseResponse<TeamMemberStatistics>>

    @POST("/team/dtiger_list")
    fun queryMemberRankList(@Body body: String): Observable<BaseResponse<RankData>>

    @POST("team/statistical")
    fun queryStatistical(@Body body: String): Observable<BaseResponse<RespTeamStatistical>>

    @POST("/team/members_detail")
    fun queryMemberDetail(@Body body: String): Observable<BaseResponse<Referrer>>

    @POST("user/direct_list")
    fun queryTeamMemberList(@Body body: String): Observable<BaseResponse<TeamMemberList>>

    /**
     * queryTeamOrder and queryPersonalOrder both decode into a list of ItemOrder, so a field added
     * to that class must fit both endpoints.
     */
    @POST("order/order_list")
    fun queryTeamOrder(@Body body: String): Observable<BaseResponse<List<ItemOrder>>>

    @POST("order/order_logistics")
    fun queryDelivery(@Body body: String): Observable<BaseResponse<RespQueryDelivery>>

    @POST("/user/user_invite")
    fun requestCaptainRecommendUserList(@Body body: String): Observable<BaseResponse<RecommendUserEntity>>

    /**
     * Has the same path and data type as AlibabaService.queryOrderDetail, so OrderDetail must
     * satisfy the callers of both interfaces.
     */
    @POST("/order/order_detail")
    fun queryOrderDetail(@Body body: String): Observable<BaseResponse<OrderDetail>>

    @POST("/order/order_personal")
    fun queryPersonalOrder(@Body body: String): Observable<BaseResponse<List<ItemOrder>>>

    /**
     * Calls the same order_paystatus path as AlibabaService.requestOrderStatus but decodes the
     * data as OrderPayStatus instead of OrderStatusEntity.
     */
    @POST("/order/order_paystatus")
    fun queryOrderPayStatus(@Body body: String): Observable<BaseResponse<OrderPayStatus>>

    @POST("/order/order_refund_logisticscompany")
    fun queryLogisticCompanyInfo(@Body body: String): Observable<BaseResponse<List<LogisticsCompany>>>

    /**
     * The response data is wrapped in SingleString rather than being a bare String.
     */
    @POST("/user/getphonecode")
    fun getPhoneCode(@Body body: String): Observable<BaseResponse<SingleString>>
}
