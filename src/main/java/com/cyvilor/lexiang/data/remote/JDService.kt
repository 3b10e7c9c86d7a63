package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.OrderEntity
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.data.entity.home.RespGetCoupon
import com.cyvilor.lexiang.data.entity.home.RespGoodDetail
import com.cyvilor.lexiang.data.entity.home.RespSearchGood
import com.cyvilor.lexiang.data.entity.home.RespShareGood
import com.cyvilor.lexiang.data.entity.home.RespShareQR

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   :京东相关api
 */

interface JDService {

    /**
     * 获取分类信息
     */
    @POST("jdong/opt_list")
    fun queryJDCategory(@Body body: String): Observable<BaseResponse<List<Category>>>

    /**
     * 根据类别ID查询商品
     */
    @POST("jdong/query_good_by_opt")
    fun queryJDGoodsById(@Body body: String): Observable<BaseResponse<List<CommonGoodsList>>>

    /**
     * 通过关键字搜索京东商品
     */
    @POST("jdong/search_good")
    fun queryJDGoodsByKeyword(@Body body: String): Observable<BaseResponse<RespSearchGood>>

    /**
     * 获取京东订单
     */
    @POST("jdong/orders")
    fun requestJDOrderList(@Body body: String): Observable<BaseResponse<List<OrderEntity>>>

    /**
     * 获取商品详情
     */
    @POST("jdong/good_detail")
    fun queryJDGoodsDetail(@Body body: String): Observable<BaseResponse<RespGoodDetail>>

    /**
     * 获取优惠券链接
     */
    @POST("jdong/get_coupon")
    fun goodCoupon(@Body body: String): Observable<BaseResponse<RespGetCoupon>>

    /**
     * 获取商品分享口令或二维码
     */
    @POST("jdong/good_share")
    fun requestShareGood(@Body body: String): Observable<BaseResponse<RespShareGood>>

    /**
     * 获取商品分享二维码
     */
    @POST("jdong/share_qrimg")
    fun requestQrImage(@Body body: String): Observable<BaseResponse<RespShareQR>>

}
