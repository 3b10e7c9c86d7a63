/*
 * Shows an order preview whose data comes from the "data" intent extra, parsed by PreviewModel.
 * The list is built from vlayout adapters that all share the model, and a bottom label shows the
 * item count and total. Tapping the buy tip opens a pay-way dialog, and confirming it calls
 * createOrder. Two broadcasts are handled: "action_pay_finish" closes the screen, and
 * "action_query_order_status" dismisses the dialog and routes to the payment-result query with the
 * model's orderId. initData must run before initRecyclerView, because whether the address section
 * appears depends on addressInfo.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.routeQueryPayResult
import com.cyvilor.lexiang.utilities.SpanUtils
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.reactivex.functions.Consumer

class PreviewOrderActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * The factory passes this activity in as the model's lifecycle owner. The model is lazy, so it
     * is created at its first use inside initVariables.
     */
    val model: PreviewModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))[PreviewModel::class.java]
    }
    /**
     * A single dialog instance is reused on every tap.
     */
    val payWayDialog: DialogSelectorPayWay = DialogSelectorPayWay.newInstance()

    override fun initVariables(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init()

        RxBroadcast(this).register("action_query_order_status",
            "action_pay_finish")
            .subscribe(Consumer<Intent> {
                when (it.action) {
                    "action_pay_finish" -> {
                        finish()
                    }
                    "action_query_order_status" -> {
                        // The dialog is dismissed only when it is showing, so the route below is
                        // not left behind an open dialog.
                        if (payWayDialog.isVisible) {
                            payWayDialog.dismissAllowingStateLoss()
                        }
                        routeQueryPayResult(model.orderId)
                    }
                }
            })
        // With no extra, initData is skipped, the fields stay empty and the address adapter is
        // left out.
        intent.getStringExtra("data")?.apply { model.initData(this) }
        initRecyclerView()
        findViewById<TextView>(R.id.tvBuyTip).setOnClickListener {
            // The confirm callback is set again on each tap. It captures this activity, which
            // createOrder uses to host its progress dialog.
            payWayDialog.onSureClick = { dialogFragment, payWay ->
                dialogFragment.dismissAllowingStateLoss()
                model.createOrder(payWay, this)
            }
            // showNow commits at once, so isAdded is already true on a quick second tap and the
            // fragment is not added twice.
            if (!payWayDialog.isAdded) payWayDialog.showNow(supportFragmentManager, DialogSelectorPayWay::class.java.simpleName)
        }

        // The label is built as "共N件 合计(含运费):" in grey at 12sp, then "¥" bold in the primary color
        // at 12sp, then the total bold at 16sp. For 3 items and total 59.00, it reads 共3件
        // 合计(含运费):¥59.00.
        model.previewOrder.addOnPropertyChangedCallback(this, object: Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                model.previewOrder.get()?.let {
                    findViewById<TextView>(R.id.tvAmount).text = SpanUtils(Fast4Android.CONTEXT)
                        .append("共" + it.quantityTotal + "件 合计(含运费):")
                        .setFontSize(12.sp().toInt())
                        .setForegroundColor(
                            ContextCompat.getColor(
                                Fast4Android.CONTEXT,
                                R.color.ui_undefined_999999
                            )
                        )
                        .append("¥")
                        .setFontSize(12.sp().toInt())
                        .setForegroundColor(
                            ContextCompat.getColor(
                                Fast4Android.CONTEXT,
                                R.color.colorPrimary
                            )
                        )
                        .setBold()
                        .append(it.totalAmount)
                        .setFontSize(16.sp().toInt())
                        .setForegroundColor(
                            ContextCompat.getColor(
                                Fast4Android.CONTEXT,
                                R.color.colorPrimary
                            )
                        )
                        .setBold()
                        .create()
                }
            }
        })
        // initData set the value before this callback was registered, so notifyChange is needed to
        // make the label render once.
        model.previewOrder.notifyChange()
    }

    private fun initRecyclerView() {
        val pool = RecyclerView.RecycledViewPool()
        // Each call caps how many views of one view type the shared pool keeps: type 536 keeps up
        // to 10, and the others keep 1.
        pool.setMaxRecycledViews(534, 1)
        pool.setMaxRecycledViews(535, 1)
        pool.setMaxRecycledViews(536, 10)
        pool.setMaxRecycledViews(537, 1)
        pool.setMaxRecycledViews(544, 1)
        val layoutManager = VirtualLayoutManager(applicationContext)
        val delegateAdapter = DelegateAdapter(layoutManager)
        // addressInfo is checked only once, here. Setting it later does not add the address
        // section.
        if (!TextUtils.isEmpty(model.addressInfo.get())) delegateAdapter.addAdapter(PreviewOrderAddressAdapter(this, model))
        // Adapters are added in the order in which their sections appear from top to bottom.
        delegateAdapter.addAdapter(PreviewOrderGoodAdapter(this, model))
        delegateAdapter.addAdapter(PreviewOrderChildAdapter(this, model))
        delegateAdapter.addAdapter(PreviewOrderSettlementAdapter(this, model))
        delegateAdapter.addAdapter(SingleTextAdapter(this, model))

        findViewById<RecyclerView>(R.id.recyclerView).setRecycledViewPool(pool)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = delegateAdapter
    }

    /**
     * This layout must contain recyclerView, tvBuyTip and tvAmount, which are found by id above.
     */
    override fun getResId(): Int = R.layout.activity_preview_order
}
