/*
 * Binds each order in the model's observable list to an order row, showing status, platform, order
 * number, time, payment and reward amounts, product image and a payment countdown. The adapter
 * registers itself on the list at construction so that list changes reach the RecyclerView, and
 * the item count always follows the list size. Row buttons are shown from per-item flags and from
 * the model's current type, platform and status filters. Their clicks lead to logistics, order
 * details, customer service, receipt confirmation or the pay-way dialog. One pay-way dialog is
 * shared by all rows, and each row's countdown timer is kept in the countdown view's tag so that a
 * rebound row can stop it.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.ItemOrder
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.module.personal.order.CommonOrderModel
import com.cyvilor.lexiang.module.personal.order.ConfirmReceiptDialog
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.conversion2Date
import com.cyvilor.lexiang.utilities.routeLogisticsInfoActivity
import com.cyvilor.lexiang.utilities.routeOrderDetailsActivity
import com.cyvilor.lexiang.utilities.routeQueryPayResult
import com.cyvilor.lexiang.utilities.routeWeChatService
import com.cyvilor.lexiang.utilities.startAlipayActivity
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pomelo.AndroidSubscriber

class CommonOrderAdapter(val fragmentActivity: FragmentActivity, val model: CommonOrderModel) : AbstractSubAdapter() {

    /**
     * One dialog instance serves every row; its onSureClick is replaced on each pay click, so the
     * chosen pay way always applies to the order of the row clicked last.
     */
    val f: DialogSelectorPayWay = DialogSelectorPayWay.newInstance()

    init {
        model.list.addOnListChangedCallback(RecyclerViewChangeAdapter<ItemOrder>(this))
    }

    override fun getItemCount(): Int {
        return model.list.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = model.list[position]

        holder.setText(R.id.tvOrderStatus, item.statusStr) //订单状态
        holder.setText(R.id.tvPlatFrom,item.platformName)

        val tvCountdown = holder.findViewById<TextView>(R.id.tvCountdown)
        (tvCountdown.getTag(R.id.tvCountdown) as? CountDownTimer)?.cancel()
        // Only status 1 with a deadline still ahead gets a countdown, and payEndTime is multiplied
        // by 1000 before it is compared with the millisecond clock. For example, a deadline 90,000
        // ms away gives a 90-second timer that ticks once per second.
        if (item.status.toInt() == 1 && item.payEndTime * 1000 > System.currentTimeMillis()) {
            val countDown = object : CountDownTimer(item.payEndTime * 1000 - System.currentTimeMillis(), 1000) {
                override fun onFinish() {
                    LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(Intent("refresh_order_list"))//倒计时结束更新列表
                    cancel()
                }

                override fun onTick(millisUntilFinished: Long) {
                    holder.setText(R.id.tvCountdown, "剩余支付时间:${conversion2Date(millisUntilFinished)}")
                }
            }
            tvCountdown.visibility = View.VISIBLE
            // The timer is stored under the view's own id as the tag key, which is the key the
            // cancel step above reads back.
            tvCountdown.setTag(R.id.tvCountdown, countDown)
            countDown.start()
        } else {
            // INVISIBLE rather than GONE keeps the countdown's space in the row layout.
            tvCountdown.visibility = View.INVISIBLE
        }

        holder.setVisibility(R.id.tvRoute, item.isShowLogList == 1) //物流
        holder.setVisibility(R.id.tvPay, item.isShowPay == 1)
        holder.setVisibility(R.id.tvReceipt, item.showConfirmGoods == 1)//确认收货

        // This button depends only on the model's current filters and not on the item, so all rows
        // show or hide it together.
        holder.setVisibility(R.id.tvService, model.currentType.get() == 0 && model.currentPlat.get() == 5
                && model.currentStatus.get() == 9) //售后

        // The return button needs both the status filter at 9 and the item marked as a refund
        // order.
        holder.setVisibility(R.id.tvReturn, model.currentStatus.get() == 9 && item.isRefundOrder == 1)//退货退换

        holder.findViewById<TextView>(R.id.tvRoute).setOnClickListener {
            routeLogisticsInfoActivity(item.orderId)
        } //物流信息

        holder.findViewById<TextView>(R.id.tvPay).setOnClickListener {
            // Choosing position 0 in the dialog only shows a toast; position 1 requests a repeat
            // payment for this row's order.
            f.onSureClick = { _, pos ->
                when (pos) {
                    0 -> {
                        ToastUtil.S("功能优化中")
                    }

                    1 -> {
                        model.repeatPay(item.orderId)
                                .subscribe(object : AndroidSubscriber<BaseResponse<PayOrderEntity>>() {
                                    override fun onSuccess(resp: BaseResponse<PayOrderEntity>) {
                                        super.onSuccess(resp)
                                        // An empty payUrl gets the same toast as an error. With a
                                        // URL, the pay-result query screen is routed first and
                                        // then the Alipay flow is started with that URL.
                                        if (TextUtils.isEmpty(resp.data.payUrl)) {
                                            ToastUtil.S("暂未开通")
                                        } else {
                                            routeQueryPayResult(resp.data.orderId)
                                            startAlipayActivity(resp.data.payUrl)
                                        }

                                    }

                                    // The base subscriber's error handling runs first, then the
                                    // same toast as for an empty URL is shown.
                                    override fun onError(throwable: Throwable) {
                                        super.onError(throwable)
                                        ToastUtil.S("暂未开通")
                                    }
                                })
                    }
                }
            }
            f.show(fragmentActivity.supportFragmentManager, DialogSelectorPayWay::class.java.simpleName)//支付
        }

        holder.findViewById<TextView>(R.id.tvReceipt).setOnClickListener {
            // An order with isRefundOrder 0 is confirmed straight through the model; any other
            // value opens ConfirmReceiptDialog instead.
            if (item.isRefundOrder == 0) {
                model.confirmReceipt(item.orderId)
            } else {
                ConfirmReceiptDialog.getInstance(item.orderId)
                        .show(fragmentActivity.supportFragmentManager, ConfirmReceiptDialog::class.java.simpleName)
            }
        }

        holder.itemView.setOnClickListener {
            // The same platform and status filter pair that controls the service button selects
            // the after_sale detail mode; every other case opens with all.
            if (model.currentPlat.get() == 5 && model.currentStatus.get() == 9) {
                routeOrderDetailsActivity(item.orderId, "after_sale")
            } else {
                routeOrderDetailsActivity(item.orderId, "all")
            }
        }

        holder.findViewById<TextView>(R.id.tvService).setOnClickListener {
            routeWeChatService()
        }


        // Each of the four info lines is a span with its label and its value in different colors;
        // only the reward value uses its own accent color.
        holder.setText(R.id.tvOrderNo, SpanUtils(holder.itemView.context).append("订单号：")
                .setForegroundColor(Color.parseColor("#999999"))
                .append(item.orderId)
                .setForegroundColor(Color.parseColor("#333333"))
                .create())

        holder.setText(R.id.tvOrderDate, SpanUtils(holder.itemView.context).append("时间：")
                .setForegroundColor(Color.parseColor("#999999"))
                .append(item.createTime)
                .setForegroundColor(Color.parseColor("#333333"))
                .create())

        holder.setText(R.id.tvPayCount, SpanUtils(holder.itemView.context).append("付款：")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("${item.price}元")
                .setForegroundColor(Color.parseColor("#333333"))
                .create())
        holder.setText(R.id.tvReward, SpanUtils(holder.itemView.context).append("奖励：")
                .setForegroundColor(Color.parseColor("#999999"))
                .append(item.pubSharePreFee)
                .setForegroundColor(Color.parseColor("#FF5000"))
                .create())
        ImageLoaderManager.getInstance().showImageView(holder.findViewById<android.widget.ImageView>(R.id.ivProductImage),item.imgUrl)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_team_order
    }

}
