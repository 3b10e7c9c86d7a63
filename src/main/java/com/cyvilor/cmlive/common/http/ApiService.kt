/*
 * Describes the app's server API as a Retrofit interface. Each method becomes one form-encoded
 * POST to a relative path and yields an RxJava Observable or Single of BaseResponse around a typed
 * payload, sent only when subscribed. Kotlin default arguments are evaluated at each call site, so
 * token defaults read UserRepository.instance.getToken() afresh on every call, and versionCheck
 * reads CmApplication.instance.versionName() the same way. Verification flows pair a send call
 * taking only mobile with a check call taking mobile and sms_code, while resetPwd, resetPwd2 and
 * mobileBind also take a reset_token. A pagesize default of Int.MAX_VALUE sends 2147483647,
 * requesting every row in one page.
 */
package com.cyvilor.cmlive.common.http

import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.AcademyListBean
import com.cyvilor.cmlive.common.bean.ApplyedQuotaListBean
import com.cyvilor.cmlive.common.bean.AttributeDetailBean
import com.cyvilor.cmlive.common.bean.AttributeSkuDetailBean
import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.common.bean.BenefitDayListBean
import com.cyvilor.cmlive.common.bean.BenefitListBean
import com.cyvilor.cmlive.common.bean.CashoutListBean
import com.cyvilor.cmlive.common.bean.CouponsDetailBean
import com.cyvilor.cmlive.common.bean.CouponsDetailGoodsBean
import com.cyvilor.cmlive.common.bean.CouponsListaBean
import com.cyvilor.cmlive.common.bean.DayDetailIncomeBean
import com.cyvilor.cmlive.common.bean.DeliveryListsBean
import com.cyvilor.cmlive.common.bean.DeliverySaveBean
import com.cyvilor.cmlive.common.bean.DetailListBean
import com.cyvilor.cmlive.common.bean.FollowerListBean
import com.cyvilor.cmlive.common.bean.GetOrderExpressBean
import com.cyvilor.cmlive.common.bean.GoodsAddBean
import com.cyvilor.cmlive.common.bean.GoodsDetailBean
import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.common.bean.HomeTakeawayReturnBean
import com.cyvilor.cmlive.common.bean.IncomeMonthDetailListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBean
import com.cyvilor.cmlive.common.bean.IntegralsInfoBean
import com.cyvilor.cmlive.common.bean.InteractionIndexBean
import com.cyvilor.cmlive.common.bean.InvitRewardInfoBean
import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.common.bean.LeGoodsAddBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.bean.LiveIncomeBean
import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.common.bean.LiveUploadBean
import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.bean.MiniProfileBean
import com.cyvilor.cmlive.common.bean.NewsListBean
import com.cyvilor.cmlive.common.bean.OrderCountBean
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.bean.OrderListBean
import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.common.bean.PromotionIndexBean
import com.cyvilor.cmlive.common.bean.PromotionStatusBean
import com.cyvilor.cmlive.common.bean.ResetBean
import com.cyvilor.cmlive.common.bean.ShipTemplateItem
import com.cyvilor.cmlive.common.bean.ShipTemplateList
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.bean.ShortVideoDetailBean
import com.cyvilor.cmlive.common.bean.ShortvideoCreateBean
import com.cyvilor.cmlive.common.bean.ShortvideoList
import com.cyvilor.cmlive.common.bean.ShowDataBean
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.common.bean.TodayProfitBean
import com.cyvilor.cmlive.common.bean.ValidVerifySmsBean
import com.cyvilor.cmlive.common.bean.VersionUpdateBean
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordDetailBean
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordListBean
import com.cyvilor.cmlive.common.ext.versionName
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.bean.LiveCodeImageBean
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import com.cyvilor.cmlive.live.bean.LiveProfitReturnBean

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    /**
     * 发送登录验证码
     */
    @POST("user/Login/sendSms")
    @FormUrlEncoded
    fun sendSms(@Field("mobile") mobile: String = ""): Observable<BaseResponse<String>>

    /**
     * 验证码登录
     */
    @POST("user/Login/smsLogin2")
    @FormUrlEncoded
    fun smsLogin(
        @Field("mobile") mobile: String = "",
        @Field("sms_code") sms_code: String = ""
    ): Observable<BaseResponse<LoginBean>>

    /**
     * 密码登录
     */
    @POST("user/Login/pwdLogin")
    @FormUrlEncoded
    fun pwdLogin(
        @Field("mobile") mobile: String = "",
        @Field("password") password: String = ""
    ): Observable<BaseResponse<LoginBean>>

    /**
     * 验证绑定手机发送验证码
     */
    @POST("user/Info/sendResetSms")
    @FormUrlEncoded
    fun sendResetSms(@Field("mobile") mobile: String = ""): Observable<BaseResponse<String>>

    /**
     * 验证绑定手机验证码是否有效
     */
    @POST("user/Info/validResetSms")
    @FormUrlEncoded
    fun validResetSms(
        @Field("mobile") mobile: String = "",
        @Field("sms_code") sms_code: String = ""
    ): Observable<BaseResponse<ResetBean>>

    /**
     * 设置新密码
     */
    @POST("user/Info/resetPwd")
    @FormUrlEncoded
    fun resetPwd(
        @Field("mobile") mobile: String = "",
        @Field("reset_token") reset_token: String = "",
        @Field("password") password: String = "",
        @Field("password_repeat") password_repeat: String = ""
    ): Observable<BaseResponse<String>>

    /**
     * 更新头像
     */
    @POST("user/Info/updateLogo")
    @FormUrlEncoded
    fun updateLogo(@Field("logo_url") logo_url: String = ""): Single<BaseResponse<String>>

    /**
     * 发短信
     */
    @POST("set/ResetInfo/sendVerifySms")
    @FormUrlEncoded
    fun sendVerifySms(@Field("mobile") mobile: String = ""): Single<BaseResponse<String>>

    /**
     * 校验短信码
     */
    @POST("set/ResetInfo/validVerifySms")
    @FormUrlEncoded
    fun validVerifySms(
        @Field("mobile") mobile: String = "",
        @Field("sms_code") sms_code: String = ""
    ): Single<BaseResponse<ValidVerifySmsBean>>

    /**
     * 绑定新手机
     */
    @POST("set/ResetInfo/mobileBind")
    @FormUrlEncoded
    fun mobileBind(
        @Field("sms_code") sms_code: String = "",
        @Field("reset_token") reset_token: String = "",
        @Field("old_mobile") old_mobile: String = "",
        @Field("new_mobile") new_mobile: String = ""
    ): Single<BaseResponse<LoginBean>>

    /**
     * 修改登录密码
     */
    @POST("set/ResetInfo/resetPwd2")
    @FormUrlEncoded
    fun resetPwd2(
        @Field("mobile") mobile: String = "",
        @Field("reset_token") reset_token: String = "",
        @Field("password") password: String = "",
        @Field("password_repeat") password_repeat: String = ""
    ): Single<BaseResponse<LoginBean>>

    /**
     * 修改发货人信息
     */
    @POST("user/Info/editDeliveryUinfo")
    @FormUrlEncoded
    fun editDeliveryUinfo(@Field("mobile") mobile: String = "",@Field("name") name: String = ""): Single<BaseResponse<String>>


    /**
     * 修改发货地址
     */
    @POST("user/Info/editDeliveryAddr")
    @FormUrlEncoded
    fun editDeliveryAddr(@Field("address") address: String = ""): Single<BaseResponse<String>>

    /**
     * 商家简介
     */
    @POST("user/Shop/info")
    @FormUrlEncoded
    fun shopInfo(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<ShopInfo>>

    /**
     * 常用收货地址列表
     */
    @POST("user/delivery/lists")
    @FormUrlEncoded
    fun deliveryLists(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<DeliveryListsBean>>

    /**
     * 常用收货地址删除
     */
    @POST("user/delivery/delete")
    @FormUrlEncoded
    fun deliveryDelete(@Field("id") id: Int = 0): Single<BaseResponse<String>>

    /**
     * 常用收货地址保存
     */
    @POST("user/delivery/save")
    @FormUrlEncoded
    fun deliverySave(
        @Field("id") id: Int = 0,
        @Field("name") name: String = "",
        @Field("phone") phone: String = "",
        @Field("address") address: String = "",
        @Field("province") province: String? = "",
        @Field("city") city: String? = "",
        @Field("area") area: String? = "",
        @Field("is_default") is_default: Int = 0
    ): Single<BaseResponse<DeliverySaveBean>>

    /**
     * 退出登录
     */
    @POST("user/Logout/index")
    @FormUrlEncoded
    fun requestLogout(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<Any>>

    /**
     * 订单列表
     */
    @POST("order/Order/lists")
    @FormUrlEncoded
    fun orderLists(
        @Field("page") page: Int = 0,
        @Field("pagesize") pagesize: Int = 15,
        @Field("keywords") keywords: String? = null,
        @Field("status") status: String? = null
    ): Single<BaseResponse<OrderListBean>>

    /**
     * 订单详情
     */
    @POST("order/Order/detail")
    @FormUrlEncoded
    fun orderDetail(@Field("other_order_no") other_order_no: String = ""): Single<BaseResponse<OrderDetailBean>>

    /**
     * 获取支持的物流列表
     */
    @POST("order/Order/getExpressType")
    @FormUrlEncoded
    fun getExpressType(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<List<String>>>

    /**
     * 订单更新收货人信息
     */
    @POST("order/Order/updateReceiverAddr")
    @FormUrlEncoded
    fun updateReceiverAddr(
        @Field("other_order_no") other_order_no: String = "",
        @Field("receiver_name") receiver_name: String = "",
        @Field("receiver_mobile") receiver_mobile: String = "",
        @Field("receiver_address") receiver_address: String? = null,
        @Field("receiver_detailed_address") receiver_detailed_address: String = ""
    ): Single<BaseResponse<String>>

    /**
     * 发货
     */
    @POST("order/Order/ship")
    @FormUrlEncoded
    fun ship(
        @Field("other_order_no") other_order_no: String = "",
        @Field("express_no") express_no: String = "",
        @Field("express_name") express_name: String = ""
    ): Single<BaseResponse<String>>

    /**
     * 获取个人配送模板
     */
    @POST("product/freight/lists")
    @FormUrlEncoded
    fun getShipTemplateList(@Field("test") test: String = ""): Single<BaseResponse<ShipTemplateList>>

    /**
     * 获取个人配送详情
     */
    @POST("product/freight/detail")
    @FormUrlEncoded
    fun getShipTemplateDetail(@Field("pid") pid: String): Single<BaseResponse<ShipTemplateItem>>

    /**
     * 更新修改物流模板
     */
    @POST("product/freight/save")
    @FormUrlEncoded
    fun saveShipTemplate(
        @Field("pid") pid: String,
        @Field("name") name: String,
        @Field("status") status: Int,
        @Field("is_express") is_express: Int,
        @Field("first_price") first_price: Double,
        @Field("extend_price") extend_price: Double,
        @Field("spec") spec: String
    ): Single<BaseResponse<ShipTemplateItem>>

    /**
     * 获取快递物流信息
     */
    @POST("order/Express/getOrderExpress")
    @FormUrlEncoded
    fun getOrderExpress(@Field("other_order_no") other_order_no: String = ""): Single<BaseResponse<GetOrderExpressBean>>

    /**
     * 商家退款
     */
    @POST("order/Refund/shopRefund")
    @FormUrlEncoded
    fun shopRefund(
        @Field("refund_amount") refund_amount: String = "",
        @Field("other_order_no") other_order_no: String = ""

    ): Single<BaseResponse<String>>

    /**
     * 退款确认
     */
    @POST("order/Refund/confirm")
    @FormUrlEncoded
    fun refundConfirm(
        @Field("refund_id") refund_id: Int,
        @Field("status") status: Int
    ): Single<BaseResponse<String>>

    /**
     * 领券中心
     */
    @POST("coupons/Index/lista")
    @FormUrlEncoded
    fun couponsLista(@Field("status") status: Int = 0): Single<BaseResponse<ListBean<CouponsListaBean>>>

    /**
     * 创建优惠券
     */
    @POST("coupons/Index/store")
    @FormUrlEncoded
    fun couponStore(
        @Field("name") name: String,
        @Field("type") type: Int,
        @Field("reduction_amount") reduction_amount: Double = 0.00,
        @Field("discount_rate") discount_rate: Int = 0,
        @Field("threshold") threshold: Double,
        @Field("expire_days") expire_days: Int,
        @Field("count") count: Int,
        @Field("related_products") related_products: String,
        @Field("receiver_condition") receiver_condition: Int
    ): Single<BaseResponse<String>>

    /**
     * 领券中心优惠券详情
     */
    @POST("coupons/Index/detail")
    @FormUrlEncoded
    fun couponsDetail(@Field("id") id: Int = 0): Single<BaseResponse<CouponsDetailBean>>

    /**
     * 领券中心优惠券详情商品列表
     */
    @POST("coupons/Index/detailGoods")
    @FormUrlEncoded
    fun couponsDetailGoods(
        @Field("id") id: Int = 0,
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = Int.MAX_VALUE
    ): Single<BaseResponse<ListBean<CouponsDetailGoodsBean>>>

    /**
     * 领券中心优惠券列表删除
     */
    @POST("coupons/Index/del")
    @FormUrlEncoded
    fun couponsDel(@Field("id") id: Int = 0): Single<BaseResponse<String>>

    /**
     * 领券中心优惠券列表修改状态(上下架)
     */
    @POST("coupons/Index/changeStatus")
    @FormUrlEncoded
    fun couponsChangeStatus(
        @Field("id") id: Int = 0,
        @Field("status") status: Int = 2
    ): Single<BaseResponse<String>>


    /**
     * 我的营销
     */
    @POST("cash/Promotion/index")
    @FormUrlEncoded
    fun promotionIndex(@Field("test") test: Int = 1): Single<BaseResponse<PromotionIndexBean>>

    /**
     * 营销活动中心
     */
    @POST("market/Interaction/index")
    @FormUrlEncoded
    fun interactionIndex(@Field("test") test: Int = 1): Single<BaseResponse<InteractionIndexBean>>

    /**
     * 专享用户
     */
    @POST("user/Follower/followerList")
    @FormUrlEncoded
    fun followerList(@Field("pagesize") pagesize: Int = Int.MAX_VALUE): Single<BaseResponse<FollowerListBean>>

    /**
     * 提现记录列表
     */
    @POST("benefit/Cash/withdraw")
    @FormUrlEncoded
    fun withdraw(
        @Field("page") page: Int = 0,
        @Field("pagesize") pagesize: Int = 15
    ): Observable<BaseResponse<List<WithdrawalsRecordListBean>>>

    /**
     * 提现详情
     */
    @POST("benefit/Cash/withdrawDetail")
    @FormUrlEncoded
    fun withdrawDetail(
        @Field("id") id: String = "",
        @Field("createtime") createtime: String = ""
    ): Observable<BaseResponse<WithdrawalsRecordDetailBean>>

    /**
     * 查询受益明细
     */
    @POST("cash/Promotion/incomeMonthDetailList")
    @FormUrlEncoded
    fun incomeMonthDetailList(
        @Field("month") month: String = "",
        @Field("pagesize") pagesize: Int = Int.MAX_VALUE,
        @Field("pay_time") pay_time: Int = 0,
        @Field("last_id") last_id: Int = 0
    ): Single<BaseResponse<IncomeMonthDetailListBean>>

    /**
     * 受益月列表
     */
    @POST("cash/Promotion/incomeMonthsList")
    @FormUrlEncoded
    fun incomeMonthsList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = 15
    ): Single<BaseResponse<IncomeMonthsListBean>>

    /**
     * 确认申请提现
     */
    @POST("cash/Promotion/cashout")
    @FormUrlEncoded
    fun cashout(@Field("money") money: String = "0"): Single<BaseResponse<String>>

    /**
     * 查询提现记录
     */
    @POST("cash/Promotion/cashoutList")
    @FormUrlEncoded
    fun cashoutList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = 15
    ): Single<BaseResponse<CashoutListBean>>

    /**
     * 资产数据展示
     */
    @POST("assets/AssetsStatis/showData")
    @FormUrlEncoded
    fun showData(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<ShowDataBean>>

    /**
     * 获取小程序码图片
     */
    @POST("other/Wechat/leMiniImgAll")
    @FormUrlEncoded
    fun leMiniImgAll(
        @Field("page_way") page_way: Int = 3,
        @Field("zbId") zbId: String = ""
    ): Single<BaseResponse<LiveCodeImageBean>>


    /**
     * 积分资产信息
     */
    @POST("assets/AssetsStatis/integralsInfo")
    @FormUrlEncoded
    fun integralsInfo(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<IntegralsInfoBean>>

    /**
     * 收益列表
     */
    @POST("assets/AssetsStatis/benefitList")
    @FormUrlEncoded
    fun benefitList(
        @Field("time_type") time_type: Int = 1,
        @Field("month") month: String = "",
        @Field("page") page: Int = 0,
        @Field("pagesize") pagesize: Int = 15
    ): Single<BaseResponse<BenefitListBean>>

    /**
     * 每日收益列表
     */
    @POST("assets/AssetsStatis/benefitDayList")
    @FormUrlEncoded
    fun benefitDayList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = 15,
        @Field("type") type: Int = 0,
        @Field("is_jifen_fee") is_jifen_fee: Int = 0,
        @Field("begin_day") begin_day: String = "",
        @Field("end_day") end_day: String = ""
    ): Single<BaseResponse<List<BenefitDayListBean>>>

    /**
     * 积分明细列表
     */
    @POST("user/Integrals/detailList")
    @FormUrlEncoded
    fun detailList(
        @Field("month") month: String = "",
        @Field("page") page: Int = 0,
        @Field("pagesize") pagesize: Int = 15
    ): Single<BaseResponse<DetailListBean>>

    /**
     * 查询每日收支
     */
    @POST("order/Statis/dayDetailIncome")
    @FormUrlEncoded
    fun dayDetailIncome(@Field("day") day: String = ""): Single<BaseResponse<DayDetailIncomeBean>>

    /**
     * 设置资产积分比例
     */
    @POST("user/Shop/setIntegralsPropt")
    @FormUrlEncoded
    fun setIntegralsPropt(@Field("integ_propt") integ_propt: Int = 0): Single<BaseResponse<String>>

    /**
     * 申请授信额度
     */
    @POST("user/Shop/applyCreditQuota")
    @FormUrlEncoded
    fun applyCreditQuota(@Field("quota") quota: Int = 0): Single<BaseResponse<String>>


    /**
     * 申请额度列表
     */
    @POST("user/Shop/applyedQuotaList")
    @FormUrlEncoded
    fun applyedQuotaList(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<ApplyedQuotaListBean>>

    /**
     * 邀请奖励列表
     */
    @POST("user/Shop/invitRewardInfo")
    @FormUrlEncoded
    fun invitRewardInfo(
        @Field("page") page: Int = 0,
        @Field("pagesize") pagesize: Int = 15
    ): Single<BaseResponse<InvitRewardInfoBean>>

    /**
     * 小程序概况
     */
    @POST("order/Live/miniProfile")
    @FormUrlEncoded
    fun miniProfile(@Field("test") test: Int = 1): Single<BaseResponse<MiniProfileBean>>

    /**
     * 订单数量统计
     */
    @POST("order/Live/orderCount")
    @FormUrlEncoded
    fun orderCount(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<OrderCountBean>>

    /**
     * 查询邀请排行榜
     */
    @POST("live/InviteRanking/list")
    @FormUrlEncoded
    fun inviteRankingList(@Field("live_no") live_no: Int): Single<BaseResponse<InviteRankingBean>>

    /**
     * 查询订单排行榜数据
     */
    @POST("live/OrderAbtOne/orderRanking")
    @FormUrlEncoded
    fun orderRanking(@Field("live_no") live_no: String = ""): Single<BaseResponse<OrderRankingBean>>

    /**
     * 查询当日收益
     */
    @POST("order/Live/todayProfit")
    @FormUrlEncoded
    fun todayProfit(@Field("token") token: String = UserRepository.instance.getToken()): Single<BaseResponse<TodayProfitBean>>


    /**
     * 在线观众排行
     */
    @POST("live/AudienceAbtOne/onlineAudcRank")
    @FormUrlEncoded
    fun onlineAudcRank(
        @Field("live_no") live_no: String = "",
        @Field("page") page: Int = 1,
        @Field("limit") limit: Int = Int.MAX_VALUE
    ): Single<BaseResponse<List<LiveUserBeanItem>>>

    /**
     * 商品列表
     */
    @POST("product/Product/lists")
    @FormUrlEncoded
    fun goodsLists(
        @Field("page") page: Int = 0,
        @Field("pagesize") pagesize: Int = 15,
        @Field("sale_status") sale_status: Int = 0,
        @Field("source") source: Int = 0
    ): Observable<BaseResponse<GoodsListBean>>

    /**
     * 商品添加
     */
    @POST("product/Product/add")
    @FormUrlEncoded
    fun add(
        @Field("pid") pid: Int? = null,
        @Field("name") name: String = "",
        @Field("intro") intro: String = "",
        @Field("cover_pic") cover_pic: String = "",
        @Field("status") status: Int = 1,
        @Field("freight_temp_id") freight_temp_id: Int = 0,
        @Field("preview_picture") preview_picture: String = "",
        @Field("integrals_popt") integrals_popt: String = ""
    ): Single<BaseResponse<GoodsAddBean>>

    /**
     * 按货源编号添加商品
     */
    @POST("product/Product/leGoodsAdd")
    @FormUrlEncoded
    fun leGoodsAdd(
        @Field("offer_id") offer_id: String = "",
        @Field("status") status: Int = 1
    ): Single<BaseResponse<LeGoodsAddBean>>

    /**
     * 商品详情
     */
    @POST("product/Product/detail")
    @FormUrlEncoded
    fun detail(@Field("pid") pid: Int? = 0): Single<BaseResponse<GoodsDetailBean>>

    /**
     * 上下架商品
     */
    @POST("product/Product/updateStatus")
    @FormUrlEncoded
    fun updateStatus(
        @Field("pid") pid: Int = 0,
        @Field("type") type: String = "online"
    ): Single<BaseResponse<String>>

    /**
     * 删除商品
     */
    @POST("product/producta/delete")
    @FormUrlEncoded
    fun productaDelete(@Field("pid") pid: Int = 0): Single<BaseResponse<String>>

    /**
     * 更新SKU
     */
    @POST("product/Product/updateSku")
    @FormUrlEncoded
    fun updateSku(
        @Field("pid") pid: Int = 0,
        @Field("sku") sku: String = ""
    ): Single<BaseResponse<String>>

    /**
     * Saves a product's attribute data through the Attribute controller, keyed by product_id
     * rather than the pid field that the product/Product calls use. attribute has no default, so
     * every caller must pass that string explicitly. product_id defaults to 0, and passing null
     * leaves the field out of the request body altogether.
     */
    @POST("product/Attribute/save")
    @FormUrlEncoded
    fun attributeSave(
        @Field("product_id") product_id: Int? = 0,
        @Field("attribute") attribute: String
    ): Single<BaseResponse<String>>

    /**
     * Saves SKU data through product/Attribute/saveSku, which is separate from updateSku.
     * updateSku posts to product/Product/updateSku with a non-null pid and a defaulted sku. Here
     * sku is required and product_id is nullable with a default of 0, so a call that passes only
     * sku sends product_id=0, while an explicit null drops the field.
     */
    @POST("product/Attribute/saveSku")
    @FormUrlEncoded
    fun saveSku(
        @Field("product_id") product_id: Int? = 0,
        @Field("sku") sku: String
    ): Single<BaseResponse<String>>

    /**
     * Reads from the same Attribute controller that attributeSave posts to, and parses the payload
     * into AttributeDetailBean. As with the other Attribute calls, the default sends product_id=0
     * and a null omits the field.
     */
    @POST("product/Attribute/detail")
    @FormUrlEncoded
    fun attributeDetail(@Field("product_id") product_id: Int? = 0): Single<BaseResponse<AttributeDetailBean>>

    /**
     * Reads SKU detail from the Attribute controller, where saveSku writes, and parses it into
     * AttributeSkuDetailBean. product_id follows the same rules: a default of 0, and null is
     * omitted. The returned Single performs the request once per subscription, so subscribing
     * twice sends two POSTs.
     */
    @POST("product/Attribute/skuDetail")
    @FormUrlEncoded
    fun skuDetail(@Field("product_id") product_id: Int? = 0): Single<BaseResponse<AttributeSkuDetailBean>>

    /**
     * 直播产品列表
     */
    @POST("product/Live/liveProducts")
    @FormUrlEncoded
    fun liveProducts(@Field("live_no") live_no: String = ""): Single<BaseResponse<List<LiveProductsBean>>>

    /**
     * 产品置顶
     */
    @POST("product/Live/toTop")
    @FormUrlEncoded
    fun toTop(@Field("live_no") live_no: String = "", @Field("pid") pid: String = ""): Single<BaseResponse<String>>

    /**
     * 添加到直播间
     */
    @POST("live/Products/toLiveRoom")
    @FormUrlEncoded
    fun toLiveRoom(@Field("live_no") live_no: String = "", @Field("pid") pid: String = ""): Single<BaseResponse<String>>

    /**
     * 获取口碑学院
     */
    @POST("other/Academy/list")
    @FormUrlEncoded
    fun getAcademyList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = 15,
        @Field("type") type: Int = 2
    ): Single<BaseResponse<AcademyListBean>>

    /**
     * 获取平台新闻
     */
    @POST("other/News/list")
    @FormUrlEncoded
    fun getNewsList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = 15
    ): Single<BaseResponse<NewsListBean>>

    /**
     * 查询优惠券包列表
     */
    @POST("live/ticket/list")
    @FormUrlEncoded
    fun ticketList(
        @Field("live_no") live_no: String = "",
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = Int.MAX_VALUE
    ): Single<BaseResponse<ListBean<TicketListBean>>>

    /**
     * 添加优惠券到直播间
     */
    @POST("live/ticket/relate_ticket")
    @FormUrlEncoded
    fun relateTicket(
        @Field("live_no") live_no: String = "",
        @Field("ticket_ids") ticket_ids: String = ""
    ): Single<BaseResponse<String>>

    /**
     *  操作-上传图片base64以及压缩图片上传
     */
    @POST("common/Resource/uploadImage")
    @FormUrlEncoded
    fun uploadImage(
        @Field("type") type: String,
        @Field("img") img: String
    ): Single<BaseResponse<LiveUploadBean>>


    /**
     *  获取版本信息
     */
    @POST("set/Set/versionCheck")
    @FormUrlEncoded
    fun versionCheck(
        @Field("ver") ver: String = CmApplication.instance.versionName(),
        @Field("versions") versions: String = "Android"
    ): Single<BaseResponse<VersionUpdateBean>>
    /**
     * 查询直播间商品列表
     */
    @POST("product/Live/onlineProducts")
    @FormUrlEncoded
    fun onlineProducts(@Field("live_no") liveRoomId: String): Single<BaseResponse<ListBean<LiveGoodBean>>>

    /**
     * 直播间可选商品列表
     */
    @POST("product/live/liveProdtsChoose")
    @FormUrlEncoded
    fun liveProdtsChoose(
        @Field("live_no") liveRoomId: String,
        @Field("page") page: Int = 1,
        @Field("pagesize") pagesize: Int = Int.MAX_VALUE
    ): Single<BaseResponse<ListBean<LiveGoodsBean>>>

    /**
     * 直播间-添加商品
     */
    @POST("product/Live/add")
    @FormUrlEncoded
    fun requestAddLiveGoods(
        @Field("pids") goodIds: String = "",
        @Field("live_no") liveRoomId: String = ""
    ): Single<BaseResponse<String>>

    /**
     * 添加单个商品到直播间
     */
    @POST("product/Live/addOne")
    @FormUrlEncoded
    fun requestAddLiveGood(
        @Field("pid") goodId: String = "",
        @Field("live_no") liveRoomId: String = ""
    ): Single<BaseResponse<String>>

    /**
     * 直播间-删除商品
     */
    @POST("product/Live/del")
    @FormUrlEncoded
    fun requestDelLiveGoods(
        @Field("ids") ids: String = "",
        @Field("live_no") liveRoomId: String = ""
    ): Single<BaseResponse<String>>

    /**
     * 直播间删除单个商品
     */
    @POST("product/Live/offline")
    @FormUrlEncoded
    fun requestRemoveLiveGood(
        @Field("live_pid") goodId: String = "",
        @Field("live_no") liveRoomId: String = ""
    ): Single<BaseResponse<String>>

    /**
     * 直播间商品列表
     */
    @POST("product/Live/onlineProducts")
    @FormUrlEncoded
    fun requestLiveGoods(@Field("live_no") liveRoomId: String): Single<BaseResponse<ListBean<LiveGoodBean>>>

    /**
     * 查询直播实时分润数据
     */
    @POST("order/Live/liveProfit")
    @FormUrlEncoded
    fun requestLiveProfit(
        @Field("live_no") liveRoomId: String,
        @Field("is_finish") finishFlag: Int = 1
    ): Single<BaseResponse<LiveProfitReturnBean>>

    /**
     * 在线商品查询
     */
    @POST("product/Live/onlineProducts")
    @FormUrlEncoded
    fun queryLiveGoodList(@Field("live_no") id: String): Single<BaseResponse<ListBean<LiveGoodBean>>>

    /**
     * 直播间推广状态
     */
    @POST("live/promotion/status")
    @FormUrlEncoded
    fun promotionStatus(
        @Field("live_no") live_no: Int,
        @Field("status") status: Int = 0,
        @Field("type") type: Int = 1
    ): Single<BaseResponse<PromotionStatusBean>>


    /**
     * 直播间收入
     */
    @POST("live/OrderAbtOne/liveIncome")
    @FormUrlEncoded
    fun liveIncome(@Field("live_no") id: String): Single<BaseResponse<LiveIncomeBean>>

    /**
     * 首页外卖列表
     */
    @POST("shop/takeoutlist")
    @FormUrlEncoded
    fun queryHomeTakeaway(
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("order") sort: Int,
        @Field("page") page: Int,
        @Field("pagesize") pagesize: Int,
        @Field("tag") tag: String? = null,
        @Field("footmark") footmark: Boolean? = null
    ): Single<BaseResponse<HomeTakeawayReturnBean>>

    /**
     * 我的短视频列表 (the stand-in server's own path: no short-video endpoint of the real server is known)
     */
    @POST("live/Shortvideo/lists")
    @FormUrlEncoded
    fun shortvideoList(
        @Field("page") page: Int,
        @Field("pagesize") pagesize: Int = 10
    ): Single<BaseResponse<ShortvideoList>>

    /**
     * 短视频详情 (stand-in path)
     */
    @POST("live/Shortvideo/detail")
    @FormUrlEncoded
    fun shortvideoDetail(@Field("id") id: String): Single<BaseResponse<ShortVideoDetailBean>>

    /**
     * 发布短视频 (stand-in path)
     */
    @POST("live/Shortvideo/create")
    @FormUrlEncoded
    fun shortvideoCreate(
        @Field("video_url") video_url: String,
        @Field("cover_img") cover_img: String,
        @Field("description") description: String,
        @Field("product_ids") product_ids: String
    ): Single<BaseResponse<ShortvideoCreateBean>>

}
