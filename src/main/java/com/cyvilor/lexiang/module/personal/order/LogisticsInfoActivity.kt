/*
 * Makes one tracking request for the order id from the intent and fills the screen from its
 * response: the carrier and waybill labels are set and the steps list, which LogisticsAdapter
 * shares, is replaced. A failed request only shows a toast, and a response without data changes
 * nothing.
 */
package com.cyvilor.lexiang.module.personal.order

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.LogisticsStepsItem
import com.cyvilor.lexiang.data.entity.user.RespRefundLogistics
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.databinding.ActvityLogisticsInfoBinding
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.Route
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

/**
 * Tracking of one order's parcel (extra "order_id", as routeLogisticsInfoActivity puts it): the
 * carrier, the waybill number and the tracking steps, newest first as the carrier gives them.
 */
@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = true, isDarkMode = true)
class LogisticsInfoActivity : AbstractSwipeBackActivity<ActvityLogisticsInfoBinding>() {

    /**
     * Looked up from NetworkManager on first use, which is the query in initVariables.
     */
    private val alibabaService: AlibabaService by lazy {
        getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
    }

    private val steps = ObservableArrayList<LogisticsStepsItem>()

    override fun getResId(): Int = R.layout.actvity_logistics_info

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.titleBar.setTitle("物流信息")
        dataBinding.rvLogisticsInfo.layoutManager = LinearLayoutManager(this)
        dataBinding.rvLogisticsInfo.adapter = LogisticsAdapter(this, steps)
        // A missing extra becomes an empty id, which is still sent.
        val orderId = intent.getStringExtra(Route.ROUTE_ARGS_STRING_ORDER_ID) ?: ""
        alibabaService.queryLogistics(NetworkServiceProvider.buildRequest("order_id" to orderId))
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<RespRefundLogistics>>() {
                override fun onSuccess(resp: BaseResponse<RespRefundLogistics>) {
                    super.onSuccess(resp)
                    // Null data returns before any view changes: the labels keep their layout
                    // text, the list stays empty and no toast appears, since onError is not
                    // called.
                    val logistics = resp.data ?: return
                    dataBinding.tvCourierCompany.text = "物流公司：${logistics.shipperName}"
                    dataBinding.tvNum.text = "运单编号：${logistics.logisticsCode}"
                    // Cleared first so another successful response replaces the steps instead of
                    // adding to them.
                    steps.clear()
                    // Null traces give an empty list; each trace becomes one step of its accept
                    // time and station, in the order received.
                    steps.addAll(logistics.traces.orEmpty().map { LogisticsStepsItem(it.acceptTime, it.acceptStation) })
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    ToastUtil.S("暂无物流信息")
                }
            })
    }
}
