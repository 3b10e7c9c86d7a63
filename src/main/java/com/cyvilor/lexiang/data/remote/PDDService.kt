package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.OrderEntity
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.data.entity.home.RespGetCoupon
import com.cyvilor.lexiang.data.entity.home.RespGoodDetail
import com.cyvilor.lexiang.data.entity.home.RespSearchGood
import com.cyvilor.lexiang.data.entity.home.RespShareCountInfo
import com.cyvilor.lexiang.data.entity.home.RespShareGood
import com.cyvilor.lexiang.data.entity.home.RespShareQR

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   :PDD Api
 */

interface PDDService {

    /**
     * 获取分类信息
     */
    @POST("/pdd/opt_list")
    fun queryPDDCategory(@Body body: String): Observable<BaseResponse<List<Category>>>

    /**
     * 根据类别ID查询商品
     */
    @POST("/pdd/query_good_by_opt")
    fun queryPDDGoods(@Body body: String): Observable<BaseResponse<List<CommonGoodsList>>>

    /**
     * 通过关键字搜索PDD商品
     */
    @POST("/pdd/good_search")
    fun queryPDDGoodsByKeyword(@Body body: String): Observable<BaseResponse<RespSearchGood>>

    /**
     * 获取PDD订单
     */
    @POST("/pdd/pdd_orders")
    fun requestPDDOrderList(@Body body: String): Observable<BaseResponse<List<OrderEntity>>>

    /**
     * 获取完整淘宝订单
     */
    @POST("/user/orders")
    fun requestTaoBaoOrderList(@Body body: String): Observable<BaseResponse<List<OrderEntity>>>

    /**
     * 获取商品详情
     */
    @POST("/pdd/good_detail")
    fun queryPDDGoodDetail(@Body body: String): Observable<BaseResponse<RespGoodDetail>>

    /**
     * 获取优惠券链接
     */
    @POST("/pdd/good_coupon")
    fun goodCoupon(@Body body: String): Observable<BaseResponse<RespGetCoupon>>

    /**
     * 获取商品分享信息
     */
    @POST("/pdd/good_share_new")
    fun requestShareGood(@Body body: String): Observable<BaseResponse<RespShareGood>>

    /**
     * 获取商品分享二维码
     */
    @POST("/pdd/share_qrimg")
    fun requestQrImage(@Body body: String): Observable<BaseResponse<RespShareQR>>

    /**
     * 获取商品分享次数
     */
    @POST("/pdd/good_share")
    fun queryGoodShareCount(@Body body: String): Observable<BaseResponse<RespShareCountInfo>>

}
