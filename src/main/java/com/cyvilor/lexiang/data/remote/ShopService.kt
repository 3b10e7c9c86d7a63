/*
 * Declares Retrofit calls for store lookups. Each call POSTs a body string that the caller has
 * already built and emits the reply parsed into BaseResponse. The two nearby-list calls share the
 * ShopData payload and the two detail calls share ShopDetail, so normal and takeout pages can use
 * the same result handling. The paths have no leading slash, so Retrofit resolves them relative to
 * the base URL's path.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.shop.ShopData
import com.cyvilor.lexiang.data.entity.shop.ShopDetail

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ShopService {

    /**
     * 根据位置获取附近门店信息
     */
    @POST("shop/info")
    fun getNearbyShops(@Body body: String): Observable<BaseResponse<ShopData>>

    /**
     * 根据展商ID获取门店信息
     */
    @POST("shop/detail")
    fun getShopDetail(@Body body: String): Observable<BaseResponse<ShopDetail>>

    /**
     * 外卖页面获取附近门店信息
     */
    @POST("shop/takeout_list")
    fun getNearbyTakeoutShops(@Body body: String): Observable<BaseResponse<ShopData>>

    /**
     * 外卖页面展商ID获取门店信息
     */
    @POST("shop/takeout_detail")
    fun getShopTakeoutDetail(@Body body: String): Observable<BaseResponse<ShopDetail>>

}
