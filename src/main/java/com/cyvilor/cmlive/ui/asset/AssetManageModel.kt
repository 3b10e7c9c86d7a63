/*
 * A view model that sends asset, income, credit, cashout and shop requests through the Retrofit
 * API service and hands the results back to the screen. Each chain runs through ioAsyncScheduler,
 * is tied to this model's scope with AutoDispose, and ends in either an AndroidSubscriber success
 * callback or a LoadSubscriber supplied by the caller for paged lists. Most chains call mapData
 * before subscribing; setIntegralsPropt and applyCreditQuota skip it so they can read both msg and
 * data from the response. Some requests take their inputs from shared fields rather than
 * parameters: benefitList reads time, orderDetail and shopRefund read otherOrderNo, and
 * benefitDayList reads the screen filters.
 */
package com.cyvilor.cmlive.ui.asset

import androidx.lifecycle.MutableLiveData

import com.cyvilor.cmlive.common.bean.AgreementItemBean
import com.cyvilor.cmlive.common.bean.ApplyedQuotaListBean
import com.cyvilor.cmlive.common.bean.BenefitDayListBean
import com.cyvilor.cmlive.common.bean.BenefitListBean
import com.cyvilor.cmlive.common.bean.CashoutListBean
import com.cyvilor.cmlive.common.bean.DayDetailIncomeBean
import com.cyvilor.cmlive.common.bean.DetailListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthDetailListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBean
import com.cyvilor.cmlive.common.bean.IntegralsInfoBean
import com.cyvilor.cmlive.common.bean.InvitRewardInfoBean
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.bean.PromotionIndexBean
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.bean.ShowDataBean
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.utils.TimeUtil
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import com.uber.autodispose.AutoDispose

import io.github.evnevan.base.Toaster

class AssetManageModel : AutoDisposeViewModel() {

    /**
     * These lateinit values are never assigned in this class, so reading one before a caller sets
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var integralsPopt: String
    lateinit var creditQuota: String
    lateinit var agreement: List<AgreementItemBean>

    // Filters for benefitDayList, reset by clearScreen()
    var screenType: Int = 0

    /**
     * Sent as is_jifen_fee by benefitDayList; 0 is the value that clearScreen restores.
     */
    var screenIsJifenFee: Int = 0

    var screenBeginDay = ""
    var screenEndDay = ""

    /**
     * Resets all four filters, so the next benefitDayList call sends type 0, is_jifen_fee 0 and
     * empty begin and end days.
     */
    fun clearScreen() {
        screenEndDay = ""
        screenBeginDay = screenEndDay
        screenIsJifenFee = 0
        screenType = 0
    }

    /**
     * The service is fetched once when the model is built and is shared by every request below.
     */
    private val service = RetrofitHelper.getApiService()

    fun showData(successCallback: (ShowDataBean) -> Unit) {
        service.showData()
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    /**
     * The month is not a parameter; it comes from the current value of time, whose initial value
     * has the form of a four-digit year, a dash and a two-digit month.
     */
    fun benefitList(time_type: Int, pagerValue: Int, load: LoadSubscriber<BenefitListBean>) {
        // The non-null assertion throws NullPointerException if time has been posted a null value.
        service.benefitList(time_type, time.value!!, pagerValue)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(load)
    }

    fun dayDetailIncome(day: String, successCallback: (DayDetailIncomeBean) -> Unit) {
        service.dayDetailIncome(day)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun integralsInfo(successCallback: (IntegralsInfoBean) -> Unit) {
        service.integralsInfo()
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                // The callback is passed directly as the handler; this behaves the same as the
                // wrapping lambdas in the other methods.
                onSuccess = successCallback
            })
    }

    /**
     * There is no mapData here, so the subscriber gets the whole response: its msg is shown as a
     * toast, and then its data string goes to the callback.
     */
    fun setIntegralsPropt(integ_propt: Int = 0, successCallback: (String) -> Unit) {
        service.setIntegralsPropt(integ_propt).ioAsyncScheduler()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    Toaster.s(it.msg)
                    successCallback(it.data)
                }
            })
    }

    /**
     * An empty month is the default and is sent to the service unchanged.
     */
    fun detailList(month: String = "", pagerValue: Int, load: LoadSubscriber<DetailListBean>) {
        service.detailList(month, pagerValue)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(load)
    }

    fun applyedQuotaList(successCallback: (ApplyedQuotaListBean) -> Unit) {
        service.applyedQuotaList()
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = successCallback
            })
    }

    /**
     * Uses the same pattern as setIntegralsPropt: it toasts the response message and then returns
     * the response's data string.
     */
    fun applyCreditQuota(quota: Int, successCallback: (String) -> Unit) {
        service.applyCreditQuota(quota).ioAsyncScheduler()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    Toaster.s(it.msg)
                    successCallback(it.data)
                }
            })
    }

    fun invitRewardInfo(pagerValue: Int, load: LoadSubscriber<InvitRewardInfoBean>) {
        service.invitRewardInfo(pagerValue)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(load)
    }

    fun shopInfo(successCallback: (ShopInfo) -> Unit) {
        service.shopInfo()
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun promotionIndex(successCallback: (PromotionIndexBean) -> Unit) {
        service.promotionIndex()
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    /**
     * The page defaults to 1, and the LoadSubscriber receives the mapped page.
     */
    fun incomeMonthsList(page: Int = 1, load: LoadSubscriber<IncomeMonthsListBean>) {
        service.incomeMonthsList(page)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(load)
    }

    fun incomeMonthDetailList(month: String = "", successCallback: (IncomeMonthDetailListBean) -> Unit) {
        service.incomeMonthDetailList(month)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun cashoutList(page: Int = 1, load: LoadSubscriber<CashoutListBean>) {
        service.cashoutList(page)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(load)
    }

    /**
     * The month defaults to the string "0" rather than to an empty string.
     */
    fun cashout(month: String = "0", successCallback: (String) -> Unit) {
        service.cashout(month)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    fun orderDetail(successCallback: (OrderDetailBean) -> Unit) {
        // The order number comes from otherOrderNo, so a caller must set it before this call;
        // otherwise the empty default is sent.
        service.orderDetail(otherOrderNo)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

    /**
     * The filter fields are read when this method is called, so any change made after the call
     * only affects the next request.
     */
    fun benefitDayList(page: Int, load: LoadSubscriber<List<BenefitDayListBean>>) {
        // the page size keeps its default
        service.benefitDayList(
            page,
            type = screenType,
            is_jifen_fee = screenIsJifenFee,
            begin_day = screenBeginDay,
            end_day = screenEndDay
        )
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(load)
    }

    /**
     * Shared by orderDetail and shopRefund as the order they act on.
     */
    var otherOrderNo: String = ""

    var month: String = ""

    /**
     * The initial value is the current time formatted as yyyy-MM; benefitList reads whatever value
     * this holds when it is called.
     */
    var time: MutableLiveData<String> = MutableLiveData(TimeUtil.formatTime(System.currentTimeMillis(), "yyyy-MM"))

    /**
     * Sends the refund amount together with the otherOrderNo that is current when the call is
     * made; the amount defaults to an empty string.
     */
    fun shopRefund(refund_amount: String = "", successCallback: (String) -> Unit) {
        service.shopRefund(refund_amount, otherOrderNo)
            .ioAsyncScheduler()
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(AndroidSubscriber {
                onSuccess = {
                    successCallback(it)
                }
            })
    }

}
