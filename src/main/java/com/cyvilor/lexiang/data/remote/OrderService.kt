package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   :订单相关Api
 */
interface OrderService {

    /**
     * 申请售后
     */
    @POST("/order/order_refund_submitinfo")
    fun ApplyReturnCode(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 确认收货
     */
    @POST("/order/order_receivegoods")
    fun ConfirmReceipt(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 订单撤销
     */
    @POST("/order/order_revoke")
    fun revokeSaleOut(@Body body: String): Observable<BaseResponse<Any>>
}
