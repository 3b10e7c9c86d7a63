/*
 * A view model that holds the fields of a coupon form and wraps the marketing API calls. Each
 * request method runs a Retrofit call through ioAsyncScheduler, mapData and autoDisposable bound
 * to this view model, then passes only the success value to its callback. The create, fetch,
 * toggle, delete and list requests read the mutable fields (form fields, id, status) at call time,
 * so callers set those fields before calling. check validates the same form fields, sets hintTxt
 * and posts the result to canPush.
 */
package com.cyvilor.cmlive.ui.marketing

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.bean.CouponsDetailBean
import com.cyvilor.cmlive.common.bean.CouponsDetailGoodsBean
import com.cyvilor.cmlive.common.bean.CouponsListaBean
import com.cyvilor.cmlive.common.bean.FollowerListBean
import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.common.bean.InteractionIndexBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.ApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.uber.autodispose.autoDisposable
import io.github.evnevan.fast4android.arch.util.ioAsyncScheduler

class MarketingModel : AutoDisposeViewModel() {
    /**
     * couponStore sends these form fields unchanged, but check inspects only name,
     * reduction_amount, discount_rate, threshold and related_products.
     */
    var count = 0
    /**
     * check accepts 1..99 when type is 2: a value of 85 passes and 100 fails.
     */
    var discount_rate = 0
    /**
     * couponsDetail, couponsDetailGoods, couponsChangeStatus and couponsDel all act on this id, so
     * set it before calling any of them.
     */
    var id = 0
    var receiver_condition = 0
    var reduction_amount = 0.0
    var threshold = 0.0
    var name = ""
    var related_products = ""

    //类型：1满减减价优惠券，2折扣优惠券
    var type = 1
    var expire_days = 30
    /**
     * This is the only filter that couponsLista sends.
     */
    var status = 1
    private val service = RetrofitHelper.getApiService()
    /**
     * The field starts with the name prompt, so a blank form shows it before check has run.
     */
    var hintTxt = "请输入优惠券名称"
    /**
     * The value starts as false and only check changes it. postValue lets check run off the main
     * thread, and observers get the value once the main thread handles it.
     */
    val canPush = MutableLiveData<Boolean>(false)

    fun getOrderExpress(
        successCallback: (followerListBean: FollowerListBean) -> Unit
    ) {
        // AndroidSubscriber sets only onSuccess, so a failed request never calls successCallback.
        // autoDisposable(this) ties the subscription to this view model's scope.
        service.followerList()
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun interactionIndex(successCallback: (interactionIndexBean: InteractionIndexBean) -> Unit) {
        service.interactionIndex()
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun couponStore(
        successCallback: (status: String) -> Unit
    ) {
        // The API gets both reduction_amount and discount_rate whatever the type is, so the field
        // that type does not use goes out at its current value.
        service.couponStore(
            name,
            type,
            reduction_amount,
            discount_rate,
            threshold,
            expire_days,
            count,
            related_products,
            receiver_condition
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun couponsLista(successCallback: (status: ListBean<CouponsListaBean>) -> Unit) {
        service.couponsLista(
            status
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun couponsDetail(
        successCallback: (status: CouponsDetailBean) -> Unit
    ) {
        service.couponsDetail(
            id
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun couponsDetailGoods(successCallback: (status: ListBean<CouponsDetailGoodsBean>) -> Unit) {
        service.couponsDetailGoods(
            id
        ).ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun couponsChangeStatus(successCallback: (status: String) -> Unit) {
        service.couponsChangeStatus(id)
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun couponsDel(successCallback: (status: String) -> Unit) {
        service.couponsDel(id)
            .ioAsyncScheduler()
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun requestGoodDataList(
        sale_status: Int = 3,
        source: Int = 1,
        successCallback: (goodsBean: GoodsListBean) -> Unit
    ) {
        // The first argument is always 1. Only the sale status and source can be changed, and they
        // default to 3 and 1.
        service.goodsLists(
            1,
            sale_status = sale_status,
            source = source
        ).mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    // Validates the coupon form: sets the first missing-field hint and whether it can be submitted
    fun check() {
        // Only the first rule that fails sets the hint. For example, name "A", type 2 and
        // discount_rate 0 give the discount prompt, even if threshold is also 0.0.
        when {
            name.isEmpty() -> {
                hintTxt = "请输入优惠券名称"
            }
            // A field that was never entered keeps its initial 0.0, so an exact comparison is
            // enough to catch it.
            type == 1 && reduction_amount == 0.0 -> {
                hintTxt = "请输入优惠券金额(元)"
            }
            type == 2 && discount_rate == 0 -> {
                hintTxt = "请输入优惠力度(折)"
            }
            type == 2 && discount_rate > 99 -> {
                hintTxt = "优惠力度(折)必须小于10"
            }
            // A threshold of 0.0 blocks submission for both coupon types.
            threshold == 0.0 -> {
                hintTxt = "请输入使用门槛(元)"
            }
            related_products.isEmpty() -> {
                hintTxt = "请选择适用商品"
            }
            else -> {
                hintTxt = ""
            }
        }
        // canPush is true exactly when every rule has passed and hintTxt was cleared.
        canPush.postValue(hintTxt.isEmpty())
    }
}
