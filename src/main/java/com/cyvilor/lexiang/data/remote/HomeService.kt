/*
 * Declares the home-screen network calls as a Retrofit interface. Each method sends its String
 * argument unchanged as the raw body of a POST to a fixed path, and returns an RxJava Observable
 * of BaseResponse wrapping a typed payload. Callers must build each body string themselves,
 * because the interface adds no parameters or headers. Each return type only tells the Retrofit
 * converter what to decode into. Paths beginning with a slash resolve against the host root of the
 * base URL, while pdd/pdd_put_on_record has no slash and resolves against the base URL's own path.
 * The methods share no state and need no call order.
 */
package com.cyvilor.lexiang.data.remote

import com.cyvilor.lexiang.data.entity.ActPopEntity
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.data.entity.home.ActiveGoodsList
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.data.entity.home.CategoryDetail
import com.cyvilor.lexiang.data.entity.home.GoodsResponse
import com.cyvilor.lexiang.data.entity.home.HomeConfig
import com.cyvilor.lexiang.data.entity.home.HomeIcon
import com.cyvilor.lexiang.data.entity.home.Image
import com.cyvilor.lexiang.data.entity.home.KingSection
import com.cyvilor.lexiang.data.entity.home.RespGetCoupon
import com.cyvilor.lexiang.data.entity.home.RespGoodDetail
import com.cyvilor.lexiang.data.entity.home.RespNewVersion
import com.cyvilor.lexiang.data.entity.home.RespSearchCoupon
import com.cyvilor.lexiang.data.entity.home.RespSearchGood
import com.cyvilor.lexiang.data.entity.home.RespShareCountInfo
import com.cyvilor.lexiang.data.entity.home.RespShareQR
import com.cyvilor.lexiang.data.entity.home.RespShopInfo
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.data.entity.home.SpecialIndexSection
import com.cyvilor.lexiang.data.entity.home.TagInfo
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.entity.user.PddRecordList

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *    desc   : 首页服务
 */

interface HomeService {

    /**
     * 获取首页面的配置信息
     */
    @POST("/common/configs")
    fun getConfig(@Body body: String? = null): Observable<BaseResponse<HomeConfig>>

    /**
     * 获取首页服务
     */
    @POST("/home/home_icon")
    fun getHomeIcons(@Body body: String): Observable<BaseResponse<List<HomeIcon>>>

    /**
     * 获取标签列表
     */
    @POST("/tags/list")
    fun getSectionList(@Body body: String): Observable<BaseResponse<List<Section>>>

    /**
     * 获取金刚区
     */
    @POST("/tags/jingang_tags")
    fun getKingZones(@Body body: String): Observable<BaseResponse<List<KingSection>>>

    /**
     * 首页类别
     */
    @POST("/home/category_list")
    fun homeCategoryList(@Body body: String): Observable<BaseResponse<List<Category>>>

    /**
     * 首页查询类别里面的内容
     */
    @POST("/home/query_info_by_category")
    fun queryInfoByCategory(@Body body: String): Observable<BaseResponse<CategoryDetail>>

    /**
     * 根据类别查询商品
     */
    @POST("/home/query_goods_by_category")
    fun queryGoodByCategory(@Body body: String): Observable<BaseResponse<List<CommonGoodsList>>>

    /**
     * 获取标签专区
     */
    @POST("/tags/zones")
    fun getZones(@Body body: String): Observable<BaseResponse<List<Zone>>>

    /**
     * 获取标签下的商品
     */
    @POST("/tags/goods")
    fun getGoodsList(@Body body: String): Observable<BaseResponse<GoodsResponse>>

    /**
     * Posts to the same /tags/goods path as getGoodsList, but the converter decodes the payload as
     * TagInfo instead of GoodsResponse. So both types must match what that endpoint returns. Which
     * type a caller receives depends only on which method it calls, since the body string passes
     * through untouched. If you rename or retype a field in either class, decoding can break for
     * one caller while the other keeps working. Check both classes whenever the endpoint's
     * response changes.
     */
    @POST("/tags/goods")
    fun queryGoodByTag(@Body body: String): Observable<BaseResponse<TagInfo>>

    /**
     * 获取店铺信息
     */
    @POST("/home/shop_info")
    fun queryShopInfo(@Body body: String): Observable<BaseResponse<RespShopInfo>>

    /**
     * 请求搜索pdd/jd商品关联的提示词
     */
    @POST("/home/suggest_keyword")
    fun querySearchGoodTips(@Body body: String): Observable<BaseResponse<List<String>>>

    /**
     * 全网搜索商品
     */
    @POST("/home/search_good")
    fun queryWholeNetworkGoodByKeyword(@Body body: String): Observable<BaseResponse<RespSearchGood>>

    /**
     * 获取商品详情图片
     */
    @POST("/home/detail_image")
    fun queryGoodDetailImages(@Body body: String): Observable<BaseResponse<List<Image>>>

    /**
     * 获取商品详情
     */
    @POST("/home/good_detail")
    fun queryGoodDetail(@Body body: String): Observable<BaseResponse<RespGoodDetail>>

    /**
     * 获取商品分享次数
     */
    @POST("/home/share_frequency")
    fun queryGoodShareCount(@Body body: String): Observable<BaseResponse<RespShareCountInfo>>

    /**
     * 增加素材分享成功次数
     */
    @POST("/home/material_share_count_add")
    fun requestAddMaterialShareCount(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 增加项目分享成功次数
     */
    @POST("/home/project_share_count_add")
    fun requestAddShareCount(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 获取商品优惠券
     */
    @POST("/home/get_coupon")
    fun requestGetCoupon(@Body body: String): Observable<BaseResponse<RespGetCoupon>>

    /**
     * 查询优惠券信息
     */
    @POST("/home/search_coupon")
    fun requestSearchCoupon(@Body body: String): Observable<BaseResponse<RespSearchCoupon>>

    /**
     * 获取商品分享二维码
     */
    @POST("/home/share_qrimg")
    fun requestQrImage(@Body body: String): Observable<BaseResponse<RespShareQR>>

    /**
     * 查询最新版本
     */
    @POST("/home/get_version")
    fun requestNewVersion(@Body body: String): Observable<BaseResponse<RespNewVersion>>

    /**
     * This method and getGroupFightList call different paths but both decode into ActiveGoodsList.
     * A field added to that class for one endpoint is therefore also looked for in the other
     * endpoint's response. How a key missing from either response is handled is left to the
     * converter that the Retrofit instance was built with. When either endpoint's payload
     * diverges, give it its own entity type so that one change cannot silently alter the other's
     * parsing.
     */
    @POST("/market/active/productlist")
    fun getActiveProductList(@Body body: String): Observable<BaseResponse<ActiveGoodsList>>

    /**
     * 获取拼团列表
     */
    @POST("/group_fight/info/list")
    fun getGroupFightList(@Body body: String): Observable<BaseResponse<ActiveGoodsList>>

    /**
     * 获取店铺的直播间信息
     */
    @POST("/live_room/zb/getZbInfoByShop")
    fun checkKeepLive(@Body body: String): Observable<BaseResponse<Any>>

    /**
     * 获取特惠
     */
    @POST("/market/special/index")
    fun getSpecialIndex(@Body body: String): Observable<BaseResponse<SpecialIndexSection>>

    /**
     * PDD备案
     */
    @POST("pdd/pdd_put_on_record")
    fun pddPutRecord(@Body body: String): Observable<BaseResponse<PddRecordList>>

    /**
     * 获取活动弹窗
     */
    @POST("/activity/act_popups")
    fun requestActPopups(@Body body: String): Observable<BaseResponse<ActPopEntity>>

    /**
     * 获取全网搜热词
     */
    @POST("/home/get_hot_keyword")
    fun queryHotKeyword(@Body body: String): Observable<BaseResponse<List<String>>>

    /**
     * 转链接
     */
    @POST("/home/parse_link")
    fun parseLink(@Body body: String): Observable<BaseResponse<Section>>

    /**
     * 直接查找搜索推荐商品
     */
    @POST("/home/search_type_goods")
    fun directSearchGood(@Body body: String): Observable<BaseResponse<CommonGoodsList>>

}
