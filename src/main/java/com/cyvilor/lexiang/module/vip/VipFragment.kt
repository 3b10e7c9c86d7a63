/*
 * Shows VIP membership cards and drives the upgrade payment with VipModel. Model observables steer
 * the screen: a new userInfoIndex reruns bindLevel to pick the card images, new payData opens
 * PayResultDialogFragment and records the order id, and a new payResult ends the order on status
 * "1" or "2". orderId and timer are shared state: when the fragment is shown with a pending order,
 * a timer calls checkPayStatus every 15 seconds until a final status, hiding or destruction
 * cancels it. A pay-finish broadcast makes the model re-request instructions, user info and active
 * state.
 */
package com.cyvilor.lexiang.module.vip

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.FragmentVipBinding
import com.cyvilor.lexiang.module.common.ui.PayResultDialogFragment
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.isLogin
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.utilities.ToastUtil
import java.util.Timer
import java.util.TimerTask

class VipFragment : AbstractAgentFragment<FragmentVipBinding>() {

    /**
     * Non-null means an order whose status still needs polling; set only when startPay succeeds
     * and cleared on status "1" or "2".
     */
    private var orderId: String? = null
    private var payResultDialog: PayResultDialogFragment? = null
    private var timer: Timer? = null
    /**
     * Indexed by VIP level and paired by index with allCardDescResIds, so both arrays must stay
     * the same length.
     */
    private val allCardResIds = arrayOf(
        R.drawable.vip_card_1,
        R.drawable.vip_card_2,
        R.drawable.vip_card_3,
        R.drawable.vip_card_4,
        R.drawable.vip_card_5
    )
    private val allCardDescResIds = arrayOf(
        R.drawable.vip_desc_1,
        R.drawable.vip_desc_2,
        R.drawable.vip_desc_3,
        R.drawable.vip_desc_4,
        R.drawable.vip_desc_5
    )
    private val model: VipModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))[VipModel::class.java]
    }

    private val topCardsAdapter = VipTopCardAdapter()

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Stops the polling thread so it does not outlive the fragment.
                timer?.cancel()
            }
        })
        dataBinding.vipUpgradeNow.setOnClickListener {
            upgradeNow()
        }
        dataBinding.vipTopCards.pageMargin = 8.toPx()
        dataBinding.vipTopCards.adapter = topCardsAdapter
        dataBinding.vipTopCards.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position indexes the adapter's current description array, which bindLevel keeps
                // the same length as its card array.
                dataBinding.vipDesc.setImageResource(topCardsAdapter.cardDescResIds[position])
            }
        })
        observeValueChanged()
        RxBroadcast(this)
            .register("action_pay_finish").subscribe {
                when (it.action) {
                    "action_pay_finish" -> {
                        model.requestVipInstructions()
                        model.requestUserInfo()
                        model.requestVipActive()
                    }
                }
            }
    }

    override fun lazyLoad(container: View?) {
        super.lazyLoad(container)
        // The response reaches bindLevel through the userInfoIndex callback.
        model.requestUserInfoIndex()
    }

    private fun observeValueChanged() {
        model.payResult.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val payResponse = model.payResult.get()
                // Any other status is ignored, so polling keeps going.
                if (payResponse != null) {
                    when (payResponse.status) {
                        "1" -> {
                            ToastUtil.S("支付成功")
                            model.requestUserInfoIndex()
                            payResultDialog?.dismissAllowingStateLoss()
                            orderId = null
                            timer?.cancel()
                        }
                        "2" -> {
                            ToastUtil.S("支付失败")
                            orderId = null
                            timer?.cancel()
                        }
                    }
                }
            }
        })
        model.payData.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onOrderCreated()
            }
        })
        model.userInfoIndex.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                bindLevel()
            }
        })
    }

    private fun onOrderCreated() {
        val payData = model.payData.get()
        if (payData != null) {
            payResultDialog = PayResultDialogFragment(payData)
            // The order id is kept only when startPay reports success; the dialog is shown either
            // way.
            if (payResultDialog!!.startPay()) {
                orderId = payData.pay_params?.order_id
            }
            payResultDialog?.show(parentFragmentManager, PayResultDialogFragment::class.java.name)
        }
    }

    private fun bindLevel() {
        if (!isLogin()) {
            return
        }
        val userInfoIndex = model.userInfoIndex.get()
        // A missing or non-numeric level counts as 0, which also sets isVip to false.
        val level = (userInfoIndex?.vip_level)?.toIntOrNull() ?: 0
        dataBinding.isVip = level > 0
        // Shows the current card and the next one: level 1 slices 1..2 to cards 2 and 3, level 3
        // slices 3..4; level 4 and above show only the last card.
        if (level < allCardResIds.size - 1) {
            topCardsAdapter.cardResIds = allCardResIds.sliceArray(level..level + 1)
            topCardsAdapter.cardDescResIds = allCardDescResIds.sliceArray(level..level + 1)
        } else {
            topCardsAdapter.cardResIds = arrayOf(allCardResIds.last())
            topCardsAdapter.cardDescResIds = arrayOf(allCardDescResIds.last())
        }
        topCardsAdapter.notifyDataSetChanged()
        // The description is set by hand because onPageSelected does not fire when the pager is
        // already on item 0.
        dataBinding.vipTopCards.currentItem = 0
        dataBinding.vipDesc.setImageResource(topCardsAdapter.cardDescResIds[0])
    }

    private fun upgradeNow() {
        DialogSelectorPayWay.newInstance()
            .apply {
                onSureClick = { dialog, selectorId ->
                    dialog.dismissAllowingStateLoss()
                    model.payMember(
                        when (selectorId) {
                            1 -> "ZFB"
                            else -> "WX"
                        }
                    )
                }
            }
            .show(requireActivity().supportFragmentManager, DialogSelectorPayWay::class.java.simpleName)
    }

    /**
     * Any earlier timer is cancelled so only one poll runs; the first check fires at once, then
     * every 15000 ms on the Timer's background thread, not the main thread.
     */
    private fun startTask(orderId: String) {
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                model.checkPayStatus(orderId)
            }
        }, 0L, 15000L)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Polling resumes on showing only if an order is still pending.
            orderId?.let {
                startTask(it)
            }
            model.requestUserInfoIndex()
        }
        if (hidden) {
            // orderId is kept while hidden, so polling can resume when the fragment shows again.
            timer?.cancel()
        }
    }

    override fun getResId(): Int = R.layout.fragment_vip
}
