/*
 * Shows performance figures for a period picked from three selector views (tvToday, tvWeek,
 * tvMonth), fetching them through ProgramRepository and writing them into text views.
 * initVariables wraps the page-state layout in a PageStateObservable that starts at LOADING, then
 * initView selects tvToday, which sends the first request. Each selector click recolors the three
 * views and requests type 1, 2 or 3. The subscriber moves the page state to ORIGIN and binds the
 * entity on success, or to NO_NETWORK or LOAD_ERROR on failure. currentType is written on every
 * request, so a refresh repeats the last period.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.CaptainPerformanceEntity
import com.cyvilor.lexiang.data.remote.ProgramRepository
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.widget.UITitleBar

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber

import java.io.IOException

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true, value = R.color.ui_colorWhite)
class SalesPerformanceActivity : AbstractSwipeBackActivity<ViewDataBinding>(), View.OnClickListener {

    /**
     * Created lazily, so the repository instance is fetched on the first request rather than at
     * construction.
     */
    private val programRepository: ProgramRepository by lazy { ProgramRepository.getInstance() }
    lateinit var pageStateObservable: PageStateObservable
    /**
     * Holds the last requested type, 1, 2 or 3 for tvToday, tvWeek and tvMonth.
     */
    private var currentType: Int = 1

    override fun 
            initVariables(savedInstanceState: Bundle?) {
        // This must run before initView, because initView already sends a request whose callbacks
        // write to this lateinit property. Reordering would read it before it is set.
        pageStateObservable =
            PageStateObservable(pageStateLayout, PageState.LOADING)
        // A refresh from the page-state layout calls requestCaptainPerformance() with the type
        // of the last request.
        pageStateLayout.bindPageLayoutRefreshAction(pageStateObservable) {
            requestCaptainPerformance(currentType)
        }
        initView()
    }

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)

    // 销售统计
    private val tvTimeLimit: TextView by FindViewById(R.id.tvTimeLimit)
    private val layoutTimeSelector: LinearLayout by FindViewById(R.id.layout_time_selector)
    private val tvSales: TextView by FindViewById(R.id.tvSales)
    private val tvOrderCount: TextView by FindViewById(R.id.tvOrderCount)
    private val tvCommission: TextView by FindViewById(R.id.tvCommission)
    private val tvNewMember: TextView by FindViewById(R.id.tvNewMember)
    private val tvBalance: TextView by FindViewById(R.id.tvBalance)

    private val tvPendingCommission: TextView by FindViewById(R.id.tvPendingCommission)

    private val tvCumulativeCommission: TextView by FindViewById(R.id.tvCumulativeCommission)

    // 顾客统计
    private val tvSalesDetails: TextView by FindViewById(R.id.tvSalesDetails)
    private val tvPrice: TextView by FindViewById(R.id.tvPrice)
    private val tvCumulativeSales: TextView by FindViewById(R.id.tvCumulativeSales)
    private val tvCumulativeOrder: TextView by FindViewById(R.id.tvCumulativeOrder)
    private val tvMemberExp: TextView by FindViewById(R.id.tvMemberExp)
    private val tvActiveMember: TextView by FindViewById(R.id.tvActiveMember)
    private val tvCumulativeMember: TextView by FindViewById(R.id.tvCumulativeMember)

    private val tvToday: TextView by FindViewById(R.id.tvToday)
    private val tvWeek: TextView by FindViewById(R.id.tvWeek)
    private val tvMonth: TextView by FindViewById(R.id.tvMonth)

    private val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)

    /**
     * Selecting tvToday here triggers the initial load with type 1, so the page leaves LOADING
     * only when that first response or error arrives.
     */
    private fun initView() {
        setTimeSelector(tvToday)
        tvToday.setOnClickListener(this)
        tvWeek.setOnClickListener(this)
        tvMonth.setOnClickListener(this)
    }

    /**
     * Only the three selector views register this listener, so v is always one of them.
     */
    override fun onClick(v: View) {
        setTimeSelector(v)
    }

    /**
     * All three views are greyed first and then the chosen one is highlighted, so exactly one
     * stays highlighted. Every call, including a repeat tap on the current view, sends a new
     * request.
     */
    private fun setTimeSelector(v: View) {
        tvToday.setTextColor(ContextCompat.getColor(this, R.color.ui_undefined_999999))
        tvWeek.setTextColor(ContextCompat.getColor(this, R.color.ui_undefined_999999))
        tvMonth.setTextColor(ContextCompat.getColor(this, R.color.ui_undefined_999999))

        when (v.id) {
            tvToday.id -> {
                tvToday.setTextColor(ContextCompat.getColor(this, R.color.ui_undefined_FD6480))
                requestCaptainPerformance(1)
            }
            tvWeek.id -> {
                tvWeek.setTextColor(ContextCompat.getColor(this, R.color.ui_undefined_FD6480))
                requestCaptainPerformance(2)
            }
            tvMonth.id -> {
                tvMonth.setTextColor(ContextCompat.getColor(this, R.color.ui_undefined_FD6480))
                requestCaptainPerformance(3)
            }
        }
    }

    override fun getResId(): Int = R.layout.activity_sales_performance

    /**
     * 队长业绩数据
     */
    private fun requestCaptainPerformance(type: Int = 1) {
        // currentType is stored before the call, not on success. For example, if a tap on tvWeek
        // sets 2 and the request then fails with LOAD_ERROR, a refresh retries with 2 rather than
        // the last period that loaded.
        currentType = type
        programRepository
            .requestCaptainPerformance("type" to type)
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<CaptainPerformanceEntity>() {
                override fun onSuccess(resp: CaptainPerformanceEntity) {
                    super.onSuccess(resp)
                    pageStateObservable.setPageState(PageState.ORIGIN)
                    bindView(resp)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // IOException failures show the no-network state. Every other throwable shows
                    // the generic load-error state, and both can be left through the refresh
                    // action.
                    if (throwable is IOException) {
                        pageStateObservable.setPageState(PageState.NO_NETWORK)
                    } else {
                        pageStateObservable.setPageState(PageState.LOAD_ERROR)
                    }
                }
            })
    }

    private fun bindView(data: CaptainPerformanceEntity) {
        // The period is shown as begin and end joined by "~", for example "2024-01-01~2024-01-07".
        tvTimeLimit.text = """${data.statisticsBeginTime}~${data.statisticsEndTime}"""
        tvSales.text = data.statisticsSalePrice
        tvOrderCount.text = data.statisticsOrderNum.toString()
        tvCommission.text = data.statisticsCommission
        tvNewMember.text = data.statisticsNewFans.toString()
        // Monetary totals get a leading yen sign (U+00A5). The statistics fields bound above are
        // written as received, with no prefix.
        tvBalance.text = "\u00a5${data.balance}"
        tvPendingCommission.text = "\u00a5${data.noSettlementCommission}"
        tvCumulativeCommission.text = "\u00a5${data.commission}"
        tvPrice.text = "\u00a5${data.guestUnitPrice}"
        tvCumulativeSales.text = "\u00a5${data.salePrice}"
        // The counts are turned into text through string templates so they can be assigned to the
        // TextView.
        tvCumulativeOrder.text = "${data.orderNum}"
        tvActiveMember.text = "${data.statisticsActiveFans}"
        tvCumulativeMember.text = "${data.fans}"
    }
}
