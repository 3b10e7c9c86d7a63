/*
 * Declares shared calls for goods detail, sharing, app config, file upload and location lookup.
 * All but uploadFile post a String body, and each call returns an Observable of BaseResponse.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.CommonConfig
import com.cyvilor.lexiang.data.entity.HelpFansEntity
import com.cyvilor.lexiang.data.entity.good.CommonGoodDetail
import com.cyvilor.lexiang.data.entity.home.GoodListItem
import com.cyvilor.lexiang.data.entity.home.RespShareGood
import com.cyvilor.lexiang.data.entity.home.RespShareQR

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CommonService {

    @POST("/home/query_guess_like")
    fun requestGuessYouLike(@Body body: String): Observable<BaseResponse<List<GoodListItem>>>

    @POST("/xmfh5/help_fans")
    fun requestHelpFans(@Body body: String): Observable<BaseResponse<HelpFansEntity>>

    @POST("/goods/info")
    fun queryCommonGoodDetail(@Body body: String): Observable<BaseResponse<CommonGoodDetail>>

    /**
     * Uses the same /goods/poster path as AlibabaService.requestGoodPoster but decodes the data as
     * RespShareQR.
     */
    @POST("/goods/poster")
    fun requestSharePosterImage(@Body body: String): Observable<BaseResponse<RespShareQR>>

    @POST("/goods/share")
    fun requestShareInfo(@Body body: String): Observable<BaseResponse<RespShareGood>>

    @POST("/common/config")
    fun requestCommonConfig(@Body body: String): Observable<BaseResponse<CommonConfig>>

    @Multipart
    @POST("/advertisement/upload")
    fun uploadFile(
        @Part token: MultipartBody.Part,
        @Part file: MultipartBody.Part
    ): Observable<BaseResponse<String>>

    @POST("/shop/getaddress")
    fun getLocationAddress(@Body body: String): Observable<BaseResponse<String>>
}
