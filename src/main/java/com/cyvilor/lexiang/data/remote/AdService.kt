/*
 * Declares the advertisement calls for Retrofit. Each call posts a String that the caller builds
 * as the request body and yields an Observable of BaseResponse wrapping the typed data, so the
 * caller owns both the body format and the subscription.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.PayResponse
import com.cyvilor.lexiang.data.entity.ad.AdList
import com.cyvilor.lexiang.data.entity.ad.AdMealList
import com.cyvilor.lexiang.data.entity.ad.ClickInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface AdService {

    @POST("/advertisement/get_ad_list")
    fun getAdList(@Body body: String): Observable<BaseResponse<AdList>>

    @POST("/advertisement/red_envelope")
    fun envelope(@Body body: String): Observable<BaseResponse<Any>>

    @POST("/advertisement/report_watch_videos")
    fun reportWatch(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * Unlike most paths here, this one has no leading slash. Retrofit therefore resolves it
     * against the base URL's path instead of its root, and the two forms reach the same address
     * only when the base URL has no path segments.
     */
    @POST("advertisement/get_click_info")
    fun getClickInfo(@Body body: String): Observable<BaseResponse<ClickInfo>>

    @POST("/advertisement/set_meal")
    fun getMealList(@Body body: String): Observable<BaseResponse<AdMealList>>


    /**
     * This call and checkPayStatus both decode into PayResponse, so a change to that class affects
     * both.
     */
    @POST("/advertisement/create_ad_order")
    fun createAdOrder(@Body body: String): Observable<BaseResponse<PayResponse>>

    @POST("advertisement/ad_order/query")
    fun checkPayStatus(@Body body: String): Observable<BaseResponse<PayResponse>>

}
