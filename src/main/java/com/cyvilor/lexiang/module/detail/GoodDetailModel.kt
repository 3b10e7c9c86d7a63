/*
 * Backs a goods detail screen by loading data from per-platform network services into observable
 * fields and lists that the UI can bind to. The integer platform code from the launching intent
 * picks the endpoint for the detail, the coupon request and the click handler. initParams must run
 * first, because it sets the id, the platform and the page-state holder that the detail callbacks
 * write to. The coupon requests read commonGoodDetail, so they only work after
 * requestCommonGoodDetail has delivered data. Service clients are created lazily, and most
 * requests go through a shared compose tied to this model's lifecycle.
 */
package com.cyvilor.lexiang.module.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.GoodSharePoster
import com.cyvilor.lexiang.data.entity.good.AliGoodDetail
import com.cyvilor.lexiang.data.entity.good.CommonGoodDetail
import com.cyvilor.lexiang.data.entity.home.GoodListItem
import com.cyvilor.lexiang.data.entity.home.RespShopInfo
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.data.remote.JDService
import com.cyvilor.lexiang.data.remote.PDDService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.module.common.OpenThreeController
import com.cyvilor.lexiang.utilities.JavaHelper
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Fetches goods details, the shop, guess-you-like items, coupons, posters and share info, and
 * exposes the results as observables for the detail screen.
 */
class GoodDetailModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Assigned only in initParams; any detail callback that runs before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: PageStateObservable

    /**
     * Codes 0, 1, 3 and 4 use the common detail endpoint and 5 uses the Alibaba one. Any other
     * code loads no detail, requests no coupon and makes buildOnClickListener throw.
     */
    var platform = 0

    var id: String = ""

    val shopInfo = ObservableField<RespShopInfo>()

    val aliGoodDetail = ObservableField<AliGoodDetail>()

    val commonGoodDetail = ObservableField<CommonGoodDetail>()

    val description = ObservableField<String>()

    val shareMoney = ObservableField<String>()

    val buyMoney = ObservableField<String>()

    /**
     * Keeps "-1" when the intent carries no selectedID extra.
     */
    var selectedUid = "-1"

    val videoUrl = ObservableField<String>()

    /**
     * Starts visible; only the Alibaba detail path changes it, so common-platform goods always
     * keep it true.
     */
    val isShareVisibility = ObservableBoolean(true)

    /**
     * 猜你喜欢
     */
    val guessYouLike = DiffObservableList<GoodListItem>(object : DiffUtil.ItemCallback<GoodListItem>() {
        // Rows are matched by goods id, so a changed item with the same id updates in place
        // instead of being removed and re-added.
        override fun areItemsTheSame(preItem: GoodListItem, curItem: GoodListItem): Boolean {
            return preItem.id == curItem.id
        }

        // Relies on GoodListItem equality to decide whether a matched row needs rebinding.
        override fun areContentsTheSame(preItem: GoodListItem, curItem: GoodListItem): Boolean {
            return preItem == curItem
        }
    })

    /**
     * Image URLs act as their own identity, so a URL that changes counts as a removal plus an
     * insertion.
     */
    val looperImages = DiffObservableList<String>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(preItem: String, curItem: String): Boolean {
            return preItem == curItem
        }

        override fun areContentsTheSame(preItem: String, curItem: String): Boolean {
            return preItem == curItem
        }
    })

    /**
     * Each service client is resolved from NetworkManager on first use and then reused.
     */
    private val homeService by lazy {
        getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
    }

    private val jdService by lazy {
        getComponentService(NetworkManager::class.java).getService(JDService::class.java)
    }

    private val pddService by lazy {
        getComponentService(NetworkManager::class.java).getService(PDDService::class.java)
    }

    private val commonService by lazy {
        getComponentService(NetworkManager::class.java).getService(CommonService::class.java)
    }

    private val alibabaService by lazy {
        getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
    }

    /**
     * Unlike the other requests, this one is returned unsubscribed, so the caller handles the
     * result; the compose binds it to this model's lifecycle.
     */
    fun requestGoodPoster(goodID: String,type:Int): Observable<BaseResponse<GoodSharePoster>> {
        return alibabaService.requestGoodPoster(NetworkServiceProvider.buildRequest("goods_id" to goodID,"goods_type" to type)).compose(observableBindLifecycleWithSwitchSchedule())
    }

    /**
     * Resolves the same AlibabaService interface as alibabaService; the Alibaba detail query uses
     * this instance.
     */
    private val aliService by lazy {
        getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
    }

    /**
     * Missing extras fall back to an empty id and platform 0, so a bare intent ends up taking the
     * common detail path.
     */
    fun initParams(intent: Intent, pageStateLayout: PageStateLayout) {
        id = intent.getStringExtra("id") ?: ""
        platform = intent.getIntExtra("platform", 0)
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)

        selectedUid = intent.getStringExtra("selectedID") ?: "-1"
    }

    /**
     * Codes 0, 1, 3 and 4 all share one endpoint and pass platform as goods_type to tell them
     * apart on the server.
     */
    fun requestGoodDetail() {
        when (platform) {
            0 -> {
                requestCommonGoodDetail()
            }
            1 -> {
                requestCommonGoodDetail()
            }
            3 -> {
                requestCommonGoodDetail()
            }
            4 -> {
                requestCommonGoodDetail()
            }
            5 -> {
                requestAliGoodDetail()
            }
        }
    }

    /**
     * Only success is handled here, so a failed request leaves shopInfo unchanged and does not
     * touch the page state.
     */
    fun requestShopInfo() {
        homeService.queryShopInfo(NetworkServiceProvider.buildRequest("id" to id))
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<RespShopInfo>>() {
                override fun onSuccess(resp: BaseResponse<RespShopInfo>) {
                    shopInfo.set(resp.data)
                }
            })
    }

    private fun requestAliGoodDetail() {
        aliService.queryAliGoodDetail(NetworkServiceProvider.buildRequest("goods_id" to id, "goods_type" to platform))
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<AliGoodDetail>>() {

                override fun onSuccess(resp: BaseResponse<AliGoodDetail>) {
                    super.onSuccess(resp)
                    // A successful response without data counts as empty, not as an error.
                    if (resp.data == null) {
                        pageStateObservable.setPageState(PageState.NO_DATA)
                    } else {
                        // A null or empty image list leaves the carousel as it was instead of
                        // clearing it.
                        if (resp.data.images?.isNotEmpty() == true) {
                            looperImages.update(resp.data.images!!)
                        }
                        shareMoney.set(resp.data.shareUIntegral)
                        buyMoney.set(resp.data.giftUIntegral)
                        aliGoodDetail.set(resp.data)
                        description.set(resp.data.description)
                        // Only an isShare value of exactly 1 shows sharing; any other value,
                        // including null, hides it.
                        isShareVisibility.set(resp.data.isShare == 1)
                        // ORIGIN is set last, so the content is revealed only after every field
                        // has been filled.
                        pageStateObservable.setPageState(PageState.ORIGIN)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // IOException covers connection and timeout failures and maps to the
                    // no-network state; every other error is shown as no data.
                    if (throwable is IOException) {
                        pageStateObservable.setPageState(PageState.NO_NETWORK)
                    } else {
                        pageStateObservable.setPageState(PageState.NO_DATA)
                    }
                }
            })
    }

    private fun requestPDDCoupon(activity: Activity, onSuccess: (String) -> Unit) {
        // The double-bang throws if the common detail has not loaded yet, for example on a tap
        // before requestCommonGoodDetail succeeds.
        val goodDetail = commonGoodDetail.get()!!

        // The exact decimal sum avoids floating-point drift. For example, commission 3.5 plus
        // coupon 10 gives 13.5, which is passed on as the string "13.5". A non-numeric value makes
        // the BigDecimal constructor throw.
        val commission = BigDecimal(goodDetail.commision).add(BigDecimal(goodDetail.couponPrice)).toDouble()

        val openThreeController = OpenThreeController(platform, goodDetail.commision, goodDetail.couponPrice, commission.toString())

        // The one-second delay holds back the emitted response before the shared compose runs.
        pddService.goodCoupon(NetworkServiceProvider.buildRequest("id" to id))
            .delay(1, TimeUnit.SECONDS)
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(
                PddCouponObserver(this,onSuccess,activity,
                    goodDetail,commission,activity,openThreeController)
            )
    }

    /**
     * Follows the same steps as the PDD coupon request, but uses the JD service and
     * JdCouponObserver.
     */
    private fun requestJDCoupon(activity: Activity, onSuccess: (String) -> Unit) {
        val goodDetail = commonGoodDetail.get()!!

        val commission = BigDecimal(goodDetail.commision).add(BigDecimal(goodDetail.couponPrice)).toDouble()

        val openThreeController = OpenThreeController(platform, goodDetail.commision, goodDetail.couponPrice, commission.toString())

        jdService.goodCoupon(NetworkServiceProvider.buildRequest("id" to id))
            .delay(1, TimeUnit.SECONDS)
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(
                JdCouponObserver(
                    this,onSuccess,activity,goodDetail,commission,activity,openThreeController
                )
            )
    }

    /**
     * Used for platforms 0 and 1; it has the same precondition that commonGoodDetail is already
     * loaded.
     */
    private fun requestWholeNetworkCoupon(activity: Activity, onSuccess: (String) -> Unit) {
        val goodDetail = commonGoodDetail.get()!!
        val commission = BigDecimal(goodDetail.commision).add(BigDecimal(goodDetail.couponPrice)).toDouble()
        val openThreeController = OpenThreeController(platform, goodDetail.commision, goodDetail.couponPrice, commission.toString())
        homeService.requestGetCoupon(NetworkServiceProvider.buildRequest("id" to id))
            .delay(1, TimeUnit.SECONDS)
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(
                WholeNetworkCouponObserver(this,onSuccess,activity,goodDetail,commission,activity,openThreeController)
            )
    }

    /**
     * Platform 5 and unknown codes fall through without any request, so onSuccess is never called
     * for them.
     */
    fun requestGetCoupon(activity: Activity, onSuccess: (String) -> Unit) {
        when (platform) {
            0 -> {
                requestWholeNetworkCoupon(activity, onSuccess)
            }
            1 -> {
                requestWholeNetworkCoupon(activity, onSuccess)
            }
            3 -> {
                requestPDDCoupon(activity, onSuccess)
            }
            4 -> {
                requestJDCoupon(activity, onSuccess)
            }
        }
    }

    private fun requestCommonGoodDetail() {
        commonService.queryCommonGoodDetail(NetworkServiceProvider.buildRequest("goods_id" to id, "goods_type" to platform))
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<CommonGoodDetail>>() {
                override fun onSuccess(resp: BaseResponse<CommonGoodDetail>) {
                    // Runs only for non-null data; the null check that follows handles the empty
                    // case separately.
                    resp.data?.run {
                        // Unlike the Alibaba path, the image list is always replaced here, even
                        // when it is empty.
                        looperImages.update(this.homePics)
                        // Common goods show the same commission for both the share amount and the
                        // buy amount.
                        shareMoney.set(this.commision)
                        buyMoney.set(this.commision)
                        commonGoodDetail.set(this)
                        this@GoodDetailModel.description.set(this.description)
                        this@GoodDetailModel.videoUrl.set(resp.data.videoUrl)
                        pageStateObservable.setPageState(PageState.ORIGIN)
                    }
                    if (resp.data == null) {
                        pageStateObservable.setPageState(PageState.NO_DATA)
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    if (throwable is IOException) {
                        pageStateObservable.setPageState(PageState.NO_NETWORK)
                    } else {
                        pageStateObservable.setPageState(PageState.NO_DATA)
                    }
                }
            })
    }

    /**
     * TextUtils.isEmpty also treats null as empty, so a missing local address is sent as an empty
     * string. The address lookup runs twice.
     */
    fun requestCommonGuessLike() {
        val ip = if (TextUtils.isEmpty(JavaHelper.getLocalIpAddress())) "" else JavaHelper.getLocalIpAddress()
        commonService.requestGuessYouLike(NetworkServiceProvider.buildRequest("ip" to ip, "id" to id, "type" to platform))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<GoodListItem>>>() {
                override fun onSuccess(resp: BaseResponse<List<GoodListItem>>) {
                    super.onSuccess(resp)
                    // The whole list is replaced, and DiffUtil works out which rows changed.
                    guessYouLike.update(resp.data)
                }
            })
    }

    /**
     * The observer receives a fresh loading controller for each call.
     */
    fun requestTaoBaoPassword(activity: Activity) {
        commonService.requestShareInfo(NetworkServiceProvider.buildRequest("goods_id" to id, "goods_type" to platform))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(TaoBaoPasswordObserver(activity,activity,BeeLoadingController()))
    }

    /**
     * Platforms 0 and 1 share the Taobao listener. Any code other than 0, 1, 3, 4 or 5 throws
     * IllegalArgumentException, so the platform must be valid before the view is wired up.
     */
    fun buildOnClickListener(activity: AppCompatActivity): View.OnClickListener {
        when (platform) {
            0 -> {
                return TaoBaoOnClickListener(activity, this)
            }
            3 -> {
                return PinDuoDuoOnClickListener(activity, this)
            }
            1 -> {
                return TaoBaoOnClickListener(activity, this)
            }
            4 -> {
                return JinDongOnClickListener(activity, this)
            }
            5 -> {
                return AliGoodOnClickListener(activity, this)
            }
            else -> throw IllegalArgumentException("not support this platform")
        }
    }
}
