/*
 * Declares Retrofit calls for goods lookup, ordering, receiver addresses, after-sale refunds and
 * upload tokens. Each call posts a String that the caller builds and returns an Observable of
 * BaseResponse. Some paths are shared by several methods, which differ only in how the data is
 * decoded or in what the body asks for, so the body content decides what the server does.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.GoodSharePoster
import com.cyvilor.lexiang.data.entity.ReturnResult
import com.cyvilor.lexiang.data.entity.Self.SelfCategory
import com.cyvilor.lexiang.data.entity.Self.SelfGoodListEntity
import com.cyvilor.lexiang.data.entity.good.AliGoodDetail
import com.cyvilor.lexiang.data.entity.good.OrderDetail
import com.cyvilor.lexiang.data.entity.good.OrderStatusEntity
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.data.entity.good.PreviewOrderEntity
import com.cyvilor.lexiang.data.entity.good.SaleOutDetailEntity
import com.cyvilor.lexiang.data.entity.home.RespSearchGood
import com.cyvilor.lexiang.data.entity.user.ReceiverInfo
import com.cyvilor.lexiang.data.entity.user.RespGetToken
import com.cyvilor.lexiang.data.entity.user.RespRefundLogistics
import com.cyvilor.lexiang.data.entity.vip.PackGoodEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AlibabaService {

    @POST("/user/getuploadtoken")
    fun queryToken(@Body body: String): Observable<BaseResponse<RespGetToken>>

    /**
     * The same /goods/poster path is declared in CommonService with RespShareQR as the data type,
     * so both models must fit whatever this endpoint returns.
     */
    @POST("/goods/poster")
    fun requestGoodPoster(@Body body: String): Observable<BaseResponse<GoodSharePoster>>

    @POST("/alibaba/goods_detail")
    fun queryAliGoodDetail(@Body body: String): Observable<BaseResponse<AliGoodDetail>>

    @POST("/alibaba/goods_search")
    fun requestQueryAliListByKeyword(@Body body: String): Observable<BaseResponse<RespSearchGood>>

    @POST("/alibaba/custom_categories")
    fun requestSelfCategory(@Body body: String): Observable<BaseResponse<List<SelfCategory>>>

    /**
     * Posts to the same goods_search path as requestQueryAliListByKeyword but decodes the data as
     * SelfGoodListEntity, so the body must request a response that fits this shape.
     */
    @POST("/alibaba/goods_search")
    fun requestSelfGoodList(@Body body: String): Observable<BaseResponse<SelfGoodListEntity>>

    @POST("/alibaba/pack_goods")
    fun requestPackGoods(@Body body: String): Observable<BaseResponse<List<PackGoodEntity>>>

    @POST("/order/order_preview")
    fun previewOrder(@Body body: String): Observable<BaseResponse<PreviewOrderEntity>>

    /**
     * createOrder and repeatPay both decode into PayOrderEntity, so a new order and a retried
     * payment yield the same result type.
     */
    @POST("/order/order_create")
    fun createOrder(@Body body: String): Observable<BaseResponse<PayOrderEntity>>

    @POST("/order/order_paystatus")
    fun requestOrderStatus(@Body body: String): Observable<BaseResponse<OrderStatusEntity>>

    @POST("/order/order_detail")
    fun queryOrderDetail(@Body body: String): Observable<BaseResponse<OrderDetail>>

    @POST("/order/order_alipay")
    fun repeatPay(@Body body: String): Observable<BaseResponse<PayOrderEntity>>

    @POST("/order/history_address")
    fun requestReceiverList(@Body body: String): Observable<BaseResponse<List<ReceiverInfo>>>

    /**
     * Shares the history_address path with requestReceiverList. Only the body tells the server
     * whether to list or to add, and here the returned data is left untyped as Any.
     */
    @POST("/order/history_address")
    fun addReceiver(@Body body: String): Observable<BaseResponse<Any>>

    @POST("/order/edit_address")
    fun editAddress(@Body body: String): Observable<BaseResponse<Any>>

    @POST("/order/auto_recognition")
    fun requestStringParseAddress(@Body body: String): Observable<BaseResponse<ReceiverInfo>>


    @POST("/order/order_after_sale")
    fun requestSaleOutDetail(@Body body: String): Observable<BaseResponse<SaleOutDetailEntity>>

    @POST("/order/order_refund_reasonid")
    fun requestReturnReason(@Body body: String): Observable<BaseResponse<ReturnResult>>

    @POST("/order/order_refund_create")
    fun submitRefundInfo(@Body body: String): Observable<BaseResponse<Any>>

    @POST("/order/order_refund_logistics")
    fun queryLogistics(@Body body: String): Observable<BaseResponse<RespRefundLogistics>>

    /**
     * Retrofit sends these three entries as ordinary request headers, each with the value 120.
     * They alter connection, read or write timeouts only if something in the OkHttp client reads
     * them.
     */
    @Headers("CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120")
    @POST("/order/order_refund_uploadvoucher")
    fun uploadVoucher(@Body body: String): Observable<BaseResponse<Any>>

}
