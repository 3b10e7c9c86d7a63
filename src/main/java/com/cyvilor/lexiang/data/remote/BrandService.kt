/*
 * Declares the brand activity calls; each one posts a String body and returns an Observable of
 * BaseResponse.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.brand.BrandShopList
import com.cyvilor.lexiang.data.entity.brand.BrandSortName

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface BrandService {
    /**
     * Returns a single BrandShopList, while queryBrandShopList returns a list of the same type, so
     * that class must fit both responses.
     */
    @POST("/brand_activities/goods")
    fun queryBrandGoodList(@Body body: String): Observable<BaseResponse<BrandShopList>>

    @POST("/brand_activities/category")
    fun queryBrandSort(@Body body: String): Observable<BaseResponse<List<BrandSortName>>>

    @POST("/brand_activities/list")
    fun queryBrandShopList(@Body body: String): Observable<BaseResponse<List<BrandShopList>>>
}
