package com.cyvilor.lexiang.module.personal

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.cash.BalanceEntity
import com.cyvilor.lexiang.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

/**
 * Cash flow of the signed-in user: the balance of one withdrawal account, a withdrawal from it
 * (WithdrawActivity) and the withdrawal records of one kind (WithdrawRecordFragment).
 *
 * The account is the "withdrawType" of WithdrawActivity (1 VIP reward, 2 promotion reward,
 * 3 captain quota, 4 invite commission, 5 quota); each request carries it as "type", and the
 * withdrawal goes to the endpoint of that account: VIP reward to the reward cash, captain quota to
 * the captain cash, invite commission to the agency cash, promotion reward and quota to the
 * member's cash.
 */
class CashFlowModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    private val personalService: PersonalService by lazy {
        getComponentService(NetworkManager::class.java).getService(PersonalService::class.java)
    }

    /** The balance of the current account as the server gives it (yuan, a decimal string). */
    val balance = ObservableField<String>("0.00")

    /** The amount of the last withdrawal the server accepted; empty before one. */
    val withdrawAmount = ObservableField<String>("")

    private var withdrawType = WithdrawActivity.TYPE_AMOUNT_REWARD

    fun setWithdrawType(type: Int) {
        withdrawType = type
    }

    /** Asks the server for the balance of the current account and shows it in [balance]. */
    fun requestWithdrawAmount() {
        personalService.requestUserInquireAmount(
            NetworkServiceProvider.buildRequest("type" to withdrawType)
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<BalanceEntity>>() {
                override fun onSuccess(resp: BaseResponse<BalanceEntity>) {
                    super.onSuccess(resp)
                    balance.set(resp.data.amount ?: "0.00")
                }
            })
    }

    /**
     * Applies for a withdrawal of [price] yuan from the current account; [mobile] is the phone
     * number of the account holder. On success the balance is asked for again.
     */
    fun applyWithdraw(mobile: String, price: Double): Observable<BaseResponse<Any>> {
        val body = NetworkServiceProvider.buildRequest(
            "mobile" to mobile,
            "price" to money(price),
            "type" to withdrawType
        )
        val request = when (withdrawType) {
            WithdrawActivity.TYPE_VIP_REWARD -> personalService.rewardWithdraw(body)
            WithdrawActivity.TYPE_CAPTION_AMOUNT -> personalService.requestCaptainWithdraw(body)
            WithdrawActivity.TYPE_INVITE_ACTIVE -> personalService.agencyWithdraw(body)
            else -> personalService.memberWithdraw(body)
        }
        return request
            .compose(NetworkServiceProvider.commonCompose(this))
            .doOnNext {
                withdrawAmount.set(money(price))
                requestWithdrawAmount()
            }
    }

    /*
     * Withdrawal records ----------------------------------------------------------------------
     */

    /** Set only by init(); the record loads read it, so init() runs before the first load. */
    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    /**
     * Which records are listed (WithdrawRecordActivity's types): 0 the member's withdrawals,
     * 1 and 2 the shop / agency withdrawals, 3 the reward withdrawals.
     */
    private var withdrawRecordType = RECORD_MEMBER

    fun setWithdrawRecordType(type: Int) {
        withdrawRecordType = type
    }

    val withdrawRecord = DiffObservableList<WithdrawRecordEntity>(object : DiffUtil.ItemCallback<WithdrawRecordEntity>() {
        override fun areItemsTheSame(oldItem: WithdrawRecordEntity, newItem: WithdrawRecordEntity): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: WithdrawRecordEntity, newItem: WithdrawRecordEntity): Boolean =
            oldItem == newItem
    })

    private fun requestWithdrawRecord(pager: Pager, adapter: RefreshWithLoadMoreAdapter) {
        val body = NetworkServiceProvider.buildRequest("page" to pager.value, "pagesize" to 10)
        val request: Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>> = when (withdrawRecordType) {
            RECORD_SHOP, RECORD_PROXY ->
                personalService.shopWithDrawRecord(body)
            RECORD_REWARD -> personalService.rewardWithDrawRecord(body)
            else -> personalService.memberWithDrawRecord(body)
        }
        request.compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<ArrayList<WithdrawRecordEntity>>>(adapter, pageStateObservable) {
                override fun testRespEmpty(resp: BaseResponse<ArrayList<WithdrawRecordEntity>>): Boolean =
                    resp.data.isNullOrEmpty()

                override fun doOnSuccess(resp: BaseResponse<ArrayList<WithdrawRecordEntity>>, pager: Pager) {
                    val list = resp.data ?: arrayListOf()
                    // The first page replaces the list, later pages append to it.
                    if (pager.value == pager.defaultValue) {
                        withdrawRecord.update(list)
                    } else if (list.isNotEmpty()) {
                        withdrawRecord.update(withdrawRecord.toMutableList().apply { addAll(list) })
                    }
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    Logger.e(Log.getStackTraceString(throwable))
                    adapter.loadMoreEnabled(true)
                    adapter.refreshEnabled(true)
                    adapter.loadMoreFailed()
                    adapter.refreshComplete()
                    pageStateObservable.pageState =
                        if (throwable is IOException) PageState.NO_NETWORK else PageState.LOAD_ERROR
                }
            })
    }

    val withdrawLoad = object : RefreshLoadListener {
        override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
            requestWithdrawRecord(pager, adapters)
        }

        // first page index
        override fun defaultValue(): Any = 1
    }

    private fun money(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    companion object {
        /** The record kinds, as WithdrawRecordActivity's TYPE_RECORD_* name them. */
        private const val RECORD_MEMBER = 0
        private const val RECORD_SHOP = 1
        private const val RECORD_PROXY = 2
        private const val RECORD_REWARD = 3
    }
}
