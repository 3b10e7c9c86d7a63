/*
 * Declares the Retrofit endpoints for live-room features: room info, on-stream notices with width
 * and height percentages, previews, ending a broadcast, replay, history and state changes. Every
 * method is a GET. Its arguments travel as query parameters under the names given in @Query, not
 * the Kotlin parameter names. Each result arrives wrapped in BaseResponse through an RxJava
 * Observable or Single. Paths are relative, so they resolve against the base URL of whichever
 * Retrofit instance creates this service.
 */
package com.cyvilor.cmlive.common.http

import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.bean.NoticeItem
import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.cyvilor.cmlive.live.bean.WatchCountReturnBean
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Two methods share zb/zbSaveInfo. requestLiveRoomInfo sends a zbId and has Kotlin defaults:
 * pushFlag 1, thirdParty 0, and content and ygTime null. requestCreateAnnounce sends no zbId,
 * needs every value, and takes pushFlag and thirdParty as strings. Retrofit leaves a null query
 * value out of the URL. So a caller that omits content and ygTime sends the six required
 * parameters plus pushFlag=1 and thirdParty=0. saveNotice likewise defaults type to 0.
 * requestLiveWatchCount calls zb/endZb and sends liveRoomId under the name zbId.
 */
interface LiveApiService {

    // 查询直播间信息
    @GET("zb/getZbInfoByShop")
    fun getZbInfoByShop(@Query("shopId") shopId: String): Observable<BaseResponse<AnnounceDetail>>

    // 保存公告
    @GET("zb/saveNotice")
    fun saveNotice(
        @Query("shopId") shopId: String,
        @Query("zbId") zbId: String,
        @Query("type") type: Int = 0,
        @Query("title") title: String,
        @Query("content") content: String,
        @Query("withPercentage") withPercentage: String,
        @Query("heightPercentage") heightPercentage: String
    ): Observable<BaseResponse<String>>

    // 获取公告列表
    @GET("zb/noticeList")
    fun noticeList(@Query("zbId") zbId: String): Observable<BaseResponse<List<NoticeItem>>>

    // 删除公告
    @GET("zb/removeNotice")
    fun removeNotice(@Query("noticeId") noticeId: String): Observable<BaseResponse<Any>>

    // 新建直播间
    @GET("zb/zbSaveInfo")
    fun requestLiveRoomInfo(
        @Query("zbId") zbId: String, @Query("zbName") zbName: String, @Query(
            "shopId"
        ) shopId: String, @Query("shopName") shopName: String
        , @Query("logoUrl") logoUrl: String
        , @Query("state") state: Int
        , @Query("content") content: String? = null
        , @Query("ygTime") ygTime: String? = null
        , @Query("pushFlag") pushFlag: Int = 1
        , @Query("thirdParty") thirdParty: Int = 0
    ): Single<BaseResponse<LiveRoomInfoBean>>

    // 新建预告
    @GET("zb/zbSaveInfo")
    fun requestCreateAnnounce(
        @Query("zbName") zbName: String, @Query(
            "shopId"
        ) shopId: String, @Query("shopName") shopName: String
        , @Query("logoUrl") logoUrl: String
        , @Query("state") state: Int
        , @Query("content") content: String
        , @Query("pushFlag") pushFlag: String
        , @Query("thirdParty") thirdParty: String
        , @Query("ygTime") ygTime: String
    ): Single<BaseResponse<LiveRoomInfoBean>>

    // 关播
    @GET("zb/endZb")
    fun requestLiveWatchCount(
        @Query(
            "zbId"
        ) liveRoomId: String
    ): Single<BaseResponse<WatchCountReturnBean>>

    // 异常关播
    @GET("zb/errorEndZb")
    fun requestErrorLiveInfo(
        @Query(
            "shopId"
        ) shopId: String
    ): Single<BaseResponse<Any>>

    // 获取直播预告列表
    @GET("zb/getYgList")
    fun requestAnnounceList(
        @Query(
            "shopId"
        ) shopId: String
    ): Single<BaseResponse<List<AnnounceListBean>>>

    // 获取直播结束数据列表
    @GET("zb/getZbEndInfo")
    fun requestAnalysisList(
        @Query(
            "shopId"
        ) shopId: String
    ): Single<BaseResponse<List<AnalysisListBean>>>

    // 查询直播回放
    @GET("zb/getZbBack")
    fun queryTraceBack(
        @Query(
            "shopId"
        ) shopId: String,
        @Query("zbId") zbId: String
    ): Observable<BaseResponse<TraceBackResp>>

    // 查询直播详情
    @GET("zb/getZbInfo")
    fun queryLiveDetail(
        @Query("zbId") id: String
    ): Single<BaseResponse<AnnounceDetail>>

    // 查询历史列表
    @GET("zb/historyList")
    fun queryHistoryList(
        @Query("shopId") shopId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Single<BaseResponse<List<AnnounceListBean>>>

    // 更新公告
    @GET("zb/updateNotice")
    fun updateNotice(
        @Query("noticeId") noticeId: String,
        @Query("title") title: String,
        @Query("content") content: String,
        @Query("withPercentage") withPercentage: String,
        @Query("heightPercentage") heightPercentage: String
    ): Observable<BaseResponse<Any>>

    // 更新直播状态
    @GET("zb/changeState")
    fun updateLiveState(
        @Query("zbId") zbId: String,
        @Query("state") state: Int
    ): Single<BaseResponse<Any>>
}
