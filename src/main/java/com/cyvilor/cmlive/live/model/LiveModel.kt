/*
 * Holds the state of one live broadcast session and wraps the room, goods, notice, ranking and
 * coupon requests it makes. requestLiveRoomInfo is the first step: its response fills mLiveRoomId,
 * mLivePushUrl, the title and the cover URL, and most other requests read the room id back from
 * mLiveRoomId, so they depend on it having run. Each request is an RxJava Single unwrapped by
 * mapData, bound to this view model with autoDisposable and given to a subscriber whose onSuccess
 * block calls the caller's lambda. LoadingDialogSubscriber variants take an activity for an
 * AppProgressDialogController. Results reach callers either through those lambdas or through the
 * MutableLiveData fields.
 */
package com.cyvilor.cmlive.live.model

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.common.bean.PromotionStatusBean
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.ext.encodeUTF_8
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.common.utils.GsonHelper
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.LiveCodeImageBean
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import com.cyvilor.cmlive.live.bean.LiveProfitReturnBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.bean.NoticeItem
import com.cyvilor.cmlive.live.bean.WatchCountReturnBean
import com.cyvilor.cmlive.live.beauty.BeautyConfigBean
import com.uber.autodispose.autoDisposable

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Extends AutoDisposeViewModel so that this can be the scope for every autoDisposable call below,
 * ending each subscription when that scope ends.
 */
class LiveModel : AutoDisposeViewModel() {

    private val MULTIPART_FORM_DATA = "multipart/form-data"

    /**
     * Room info, shop announcement, notice and watch-count calls go through mLiveApiService;
     * goods, profit, income, ranking, coupon and QR code calls go through mApiService.
     */
    private val mApiService = RetrofitHelper.apiService

    private val mLiveApiService = RetrofitHelper.liveApiService

    /**
     * Starts as an empty string, not null, so the value!! reads below do not throw before a room
     * exists; they send an empty id instead, and the toInt readers throw NumberFormatException.
     * requestLiveRoomInfo replaces it with zb_id.
     */
    val mLiveRoomId = MutableLiveData<String>("")

    //rtmp
    val mLivePushUrl = MutableLiveData<String>("")

    /**
     * Read with toInt when the room is requested, so it must hold a numeric string; the value at
     * that moment is what gets sent.
     */
    val mLivePushFlag = MutableLiveData<String>("1")

    /**
     * Same rule as mLivePushFlag: a numeric string, converted with toInt in requestLiveRoomInfo.
     */
    val mLivethirdParty = MutableLiveData<String>("0")

    val mLiveTitleLiveData = MutableLiveData<String>("")

    val mLiveAnchorNameLiveData = MutableLiveData<String>("")

    //初始化摄像头使用 到前置影响
    var mFrontCameraFlag: Boolean = true
    val mBeautyConfigBean = BeautyConfigBean()

    val mCheckLiveGoodList = ArrayList<LiveGoodBean>()

    fun requestLiveRoomInfo(
        activity: Activity,
        zbName: String,
        shopId: String,
        shopName: String,
        logoUrl: String,
        zbId: String,
        state: Int = 1,
        successCallback: ((LiveRoomInfoBean) -> Unit)
    ) {
        // The push flag and third-party values are read when this call is built, so changes made
        // afterwards do not affect this request.
        mLiveApiService.requestLiveRoomInfo(
            zbId,
            zbName,
            shopId,
            shopName,
            logoUrl,
            state,
            null,
            null,
            mLivePushFlag.value!!.toInt(),
            mLivethirdParty.value!!.toInt()
        ).mapData()
            .autoDisposable(this)
            .subscribe(
                LoadingDialogSubscriber<LiveRoomInfoBean>(
                    activity,
                    AppProgressDialogController()
                ) {
                    // Writes with setValue, which LiveData only allows on the main thread. The
                    // cover, room id, push URL and title are stored before successCallback runs,
                    // so the callback can already read them from this model.
                    onSuccess { data ->
                        mLiveCoverUrl.value = data.live_cover
                        mLiveRoomId.value = data.zb_id
                        mLivePushUrl.value = data.rtmp
                        mLiveTitleLiveData.value = data.title
                        successCallback(data)
                    }
                }
            )
    }

    /**
     * 同时请求直播间观看人数与分销收益
     */
    fun requestLiveAnalysisData(
        activity: AppCompatActivity,
        failCallback: ((Throwable) -> Unit)
    ) {
        // With no room id the two requests are still made, with an empty id.
        val zbId = mLiveRoomId.value ?: ""
        // Both requests run in parallel on the io scheduler, and zip calls the combiner only after
        // both succeed. The combiner runs off the main thread, so it must use postValue. If either
        // request fails, neither LiveData is updated and the error goes to failCallback.
        Single.zip(
            mLiveApiService.requestLiveWatchCount(zbId)
                .mapData().subscribeOn(Schedulers.io()),
            mApiService.requestLiveProfit(
                zbId
            )
                .mapData().subscribeOn(Schedulers.io()),
            BiFunction<WatchCountReturnBean, LiveProfitReturnBean, Unit> { watchCount, profit ->
                mWatchCountBeanLiveData.postValue(watchCount)
                mLiveProfitBeanLiveData.postValue(profit)
            }
        ).ioAsyncScheduler()
            .autoDisposable(this)
            .subscribe(
                LoadingDialogSubscriber<Unit>(
                    activity,
                    AppProgressDialogController()
                ) {
                    // Only errors are reported here; the zipped result is Unit, and the data
                    // reaches observers through mWatchCountBeanLiveData and
                    // mLiveProfitBeanLiveData.
                    onError { e ->
                        failCallback(e)
                    }
                }
            )

    }

    /**
     * Written only by requestLiveAnalysisData through postValue, so observers see the new value
     * some time after the combiner runs.
     */
    val mWatchCountBeanLiveData = MutableLiveData<WatchCountReturnBean>()

    val mLiveProfitBeanLiveData = MutableLiveData<LiveProfitReturnBean>()

    /**
     * 请求格式：
     * ids	商品的id	String
     * zb_id	直播的id	String
     */
    fun requestAddLiveGoods(
        activity: AppCompatActivity,
        goodList: List<LiveGoodBean>,
        successCallback: ((String) -> Unit)
    ) {
        val zbId = mLiveRoomId.value ?: ""
        // An empty list sends an empty string rather than an empty JSON array. Otherwise the item
        // ids are serialized as a JSON list and passed through encodeUTF_8.
        val ids = if (goodList.isNotEmpty()) {
            GsonHelper.toJson(goodList.mapTo(ArrayList()) { goodBean -> goodBean.id }).encodeUTF_8()
        } else {
            ""
        }
        // Unlike the single-product overload, this one uses a loading dialog and accepts a missing
        // room id.
        mApiService.requestAddLiveGoods(
            ids, zbId
        ).mapData()
            .autoDisposable(this)
            .subscribe(
                LoadingDialogSubscriber<String>(
                    activity,
                    AppProgressDialogController()
                ) {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

    /**
     * Declared below requestLiveRoomInfo, but as a property initializer it is set up at
     * construction, before any method can write to it.
     */
    val mLiveCoverUrl = MutableLiveData<String>("")

    var mLiveCoverPath = ""

    val mLiveSaleMsgLiveData = MutableLiveData<String>()

    /**
     * shopId is never passed to the request. Its default is an empty string when no user is
     * logged in.
     */
    fun requestMiniProgramQrcode(
        zbId: String = "",
        shopId: String = UserRepository.getInstance().user?.uid ?: "",
        successCallback: ((String) -> Unit)? = null
    ) {
        // Only zbId varies between calls. successCallback is optional, so without one the returned
        // img is dropped.
        mApiService.leMiniImgAll(
            1, zbId
        ).mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<LiveCodeImageBean> {
                    onSuccess { data ->
                        successCallback?.invoke(data.img)
                    }
                }
            )
    }


    /**
     * 请求商品列表
     */
    fun requestGoodDataList(
        activity: AppCompatActivity,
        successCallback: ((GoodsListBean) -> Unit)
    ) {
        // Does not read mLiveRoomId, so it can run before a room exists.
        mApiService.goodsLists(1)
            .mapData()
            .autoDisposable(this)
            .subscribe(
                LoadingDialogSubscriber<GoodsListBean>(
                    activity,
                    AppProgressDialogController()
                ) {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    companion object {
        const val KEY_MINI_IMG = "key_mini_img"
    }

    /**
     * 计算主播的收益
     */
    val mLiveIncomeLiveData = MutableLiveData<String>("")

    /**
     * 返回值:收益金额
     */
    fun liveIncome() {
        // The initial empty string passes !! and is sent as the id. The result is handled by
        // LiveIncomeCallback from the pomelo package, which receives this model, rather than by an
        // inline onSuccess block.
        val zbId = mLiveRoomId.value!!
        mApiService.liveIncome(
            zbId
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                com.cyvilor.cmlive.pomelo.AndroidSubscriber(LiveIncomeCallback(this))
            )
    }


    val mHotCountLiveData = MutableLiveData<Int>(0)

    val mLikeCountLiveData = MutableLiveData<Int>(0)

    /**
     * 根据直播id，获取当前直播间的在线观众列表
     */
    fun onlineAudcRank(successCallback: ((MutableList<LiveUserBeanItem>) -> Unit)) {
        // The emitted List is copied with toMutableList, so callers can edit their copy without
        // touching the emitted list.
        val zbId = mLiveRoomId.value!!
        mApiService.onlineAudcRank(
            zbId
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<List<LiveUserBeanItem>> {
                    onSuccess { data ->
                        successCallback(data.toMutableList())
                    }
                }
            )
    }

    fun getZbInfoByShop(successCallback: ((AnnounceDetail) -> Unit)) {
        // Requires a logged-in user: user!! throws when UserRepository holds none.
        val shopId = UserRepository.getInstance().user!!.uid
        mLiveApiService.getZbInfoByShop(
            shopId
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<AnnounceDetail> {
                    onSuccess { data ->
                        if (null == data.id) {
                            return@onSuccess
                        }
                        successCallback(data)
                    }
                }
            )
    }


    fun saveNotice(
        type: Int,
        title: String,
        content: String,
        widthPercentage: String,
        heightPercentage: String,
        successCallback: ((String) -> Unit)
    ) {
        // Needs both a logged-in user and a room id. It differs from updateNotice, which
        // identifies the notice by its id alone.
        val shopId = UserRepository.getInstance().user!!.uid
        val zbId = mLiveRoomId.value!!
        mLiveApiService.saveNotice(
            shopId, zbId, type, title, content, widthPercentage, heightPercentage
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    fun updateNotice(
        noticeId: String,
        title: String,
        content: String,
        widthPercentage: String,
        heightPercentage: String,
        successCallback: ((Any) -> Unit)
    ) {
        // Works on an existing notice by noticeId only, so it reads neither the user nor
        // mLiveRoomId.
        mLiveApiService.updateNotice(
            noticeId, title, content, widthPercentage, heightPercentage
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<Any> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

    fun removeNotice(noticeId: String, successCallback: ((Any) -> Unit)) {
        // As with updateNotice, noticeId alone selects the notice.
        mLiveApiService.removeNotice(
            noticeId
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<Any> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    fun noticeList(
        zbId: String,
        successCallback: ((MutableList<NoticeItem>) -> Unit)
    ) {
        // Takes the room id as a parameter instead of reading mLiveRoomId, so it can list notices
        // for any room id the caller passes.
        mLiveApiService.noticeList(
            zbId
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<List<NoticeItem>> {
                    onSuccess { data ->
                        successCallback(data.toMutableList())
                    }
                }
            )
    }

    /**
     * 此接口是根据直播id，返回直播间中的商品
    请求格式：参数	说明	类型
    zb_id	直播id	String
     */
    fun onlineProducts(
        successCallback: ((ListBean<LiveGoodBean>) -> Unit)
    ) {
        val zb_id = mLiveRoomId.value!!
        // The ListBean is passed to the callback unchanged, with no copy.
        mApiService.onlineProducts(zb_id)
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<ListBean<LiveGoodBean>> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

    /**
     * 	@request pid	商品id	String
     */
    fun requestAddLiveGoods(pid: String,successCallback: ((String) -> Unit)) {
        // Builds the same ids format as the list overload, for one product: pid "123" becomes the
        // JSON array ["123"] before encodeUTF_8. No loading dialog is shown.
        val ids=GsonHelper.toJson(arrayListOf(pid)).encodeUTF_8()
        val zbId=mLiveRoomId.value!!
        mApiService.requestAddLiveGoods(ids,zbId)
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

    /**
     * 从直播间商品列表移除该商品
     */
    fun requestDelLiveGoods(pid: String,successCallback: ((String) -> Unit)){
        // Uses the same one-element JSON array format as requestAddLiveGoods(pid), so adding and
        // removing send ids in the same form.
        val ids= GsonHelper.toJson(arrayListOf(pid)).encodeUTF_8()
        val zbId=mLiveRoomId.value!!
        mApiService.requestDelLiveGoods(ids,zbId)
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    /**
     * 此接口是根据直播id，返回直播间中的商品
    请求格式：参数	说明	类型
    zb_id	直播id	String
     */
    fun liveProdtsChoose(successCallback: ((ListBean<LiveGoodsBean>) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // Unlike onlineProducts, this decodes the list as LiveGoodsBean items.
        mApiService.liveProdtsChoose(zb_id
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<ListBean<LiveGoodsBean>> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    /**
     * 此接口是根据直播id，返回直播间中的商品列表
    请求格式：参数	说明	类型
    zb_id	直播id	String
     */
    fun liveProducts(successCallback: ((MutableList<LiveProductsBean>) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // The list is copied into a MutableList, as in onlineAudcRank.
        mApiService.liveProducts(zb_id
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<List<LiveProductsBean>> {
                    onSuccess { data ->
                        successCallback(data.toMutableList())
                    }
                }
            )
    }


    /**
     * 将商品提到直播间
     */
    fun toLiveRoom(pid: String,successCallback: ((String) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // The room id goes first and pid second, the reverse of this method's parameter order.
        mApiService.toLiveRoom(zb_id,pid
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

    /**
     * 将商品此商品挂顶
     */
    fun toTop(pid: String,successCallback: ((String) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // Same argument order as toLiveRoom: room id, then pid.
        mApiService.toTop(zb_id,pid
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    fun promotionStatus(status:Int=0,type:Int=1,successCallback: ((PromotionStatusBean) -> Unit)){

        // Converts the room id with toInt, so the room id must be a decimal integer string; the
        // initial empty value throws NumberFormatException before any request is built.
        mApiService.promotionStatus(mLiveRoomId.value!!.toInt(),status,type)
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<PromotionStatusBean> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

    /**
     * 获取邀请排行榜
     */
    fun inviteRankingList(successCallback: ((InviteRankingBean) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // Also converts with toInt, so it has the same integer-id rule as promotionStatus.
        mApiService.inviteRankingList(zb_id.toInt()
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<InviteRankingBean> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    /**
     * 获取直播间订单数
     */
    fun orderRanking(successCallback: ((OrderRankingBean) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // Sends the room id as a string, so unlike inviteRankingList it does not need an integer
        // id.
        mApiService.orderRanking(zb_id
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<OrderRankingBean> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

    /**
     * V 红人拥有的优惠券列表
    请求格式：
    参数	说明	类型
    zb_id	直播之id	String
     */
    fun ticketList(successCallback: ((ListBean<TicketListBean>) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // The ListBean of coupons is handed over unchanged; relateTicket takes ids chosen from it.
        mApiService.ticketList(zb_id
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<ListBean<TicketListBean>> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }


    /**
     * 请求格式：
    参数	说明	类型
    zb_id	直播之id	String
    ticket_ids	优惠券id,多个用逗号,分隔	String
     */
    fun relateTicket(ticket_ids:String="",successCallback: ((String) -> Unit)){
        val zb_id = mLiveRoomId.value!!
        // ticket_ids is comma-separated per the request notes above, for example "3,7" for two
        // coupons. The default sends an empty string.
        mApiService.relateTicket(zb_id,ticket_ids
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(
                AndroidSubscriber<String> {
                    onSuccess { data ->
                        successCallback(data)
                    }
                }
            )
    }

}
