package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.host.HostFeatureEntity
import com.cyvilor.lexiang.data.entity.host.HostLiveItem

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   :主持人相关Api
 */

interface HostService {

    /**
     * 获取直播中或即将开始的直播列表
     */
    @POST("/shibo_soft/lexiang/live_products")
    fun requestLiveList(@Body body: String): Observable<BaseResponse<List<HostLiveItem>>>

    /**
     * 一键改序
     */
    @POST("/vip/get_sequences")
    fun requestOneKeySequences(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 增值服务
     */
    @POST("/vip/ungrade")
    fun requestUpGrade(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 获取主持人增值服务列表
     */
    @POST("/vip/get_sequences_list")
    fun queryHostFeatureList(@Body body: String): Observable<BaseResponse<List<HostFeatureEntity>>>

}
