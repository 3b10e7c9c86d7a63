/*
 * Builds the order screen. It reads the receiver and the selected-item id from the launching
 * intent into ProductionOrderModel, then assembles a virtual-layout list of receiver, title, item
 * and settlement sections over that model. It also writes the item count and total price into the
 * footer. Tapping the buy tip asks the model for a preview order, the receiver list is requested
 * at start, and a pay-finished broadcast closes the screen.
 */
package com.cyvilor.lexiang.module.detail

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.ReceiverChild
import com.cyvilor.lexiang.databinding.ActivityProductionOrderBinding
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.GoodChildAdapter
import com.cyvilor.lexiang.module.vlayout.GoodOrderReceiverAdapter
import com.cyvilor.lexiang.module.vlayout.GoodOrderTitleAdapter
import com.cyvilor.lexiang.module.vlayout.GoodSettlementAdapter
import com.cyvilor.lexiang.utilities.SpanUtils
import com.google.gson.Gson

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.sp

import java.math.BigDecimal

class ProductionOrderActivity : AbstractActivity<ActivityProductionOrderBinding>() {

    /**
     * Created lazily through a factory that is given this activity, so the model first exists when
     * initVariables touches it.
     */
    val model by lazy { ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(ProductionOrderModel::class.java) }

    override fun getResId(): Int = R.layout.activity_production_order

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)

        // initData feeds the model first, because initRecyclerView reads the model's fields only
        // once to choose sections and compute the footer.
        initData()
        initRecyclerView()

        dataBinding.tvBuyTip.setOnClickListener {
            model.requestPreviewOrder(this)
        }
        model.requestReceivesList()
        // Finishes this screen when the pay-finished action arrives, so it is not left on the back
        // stack after payment.
        RxBroadcast(this).register("action_pay_finish").subscribe { intent ->
            when (intent.action) {
                "action_pay_finish" -> {
                    finish()
                }
            }
        }
    }

    private fun initData() {
        val receiverStr = intent.getStringExtra("receiver")
        // Gson returns null for a missing "receiver" extra, and initData would throw on it; the
        // screen's one route, routeProductionOrder, always passes one.
        val receiverChildBean = Gson().fromJson<ReceiverChild>(receiverStr, ReceiverChild::class.java)
        val selectedId = intent.getStringExtra("selectedId")
        // A missing id becomes "-1", while an id of 12 stays "12".
        val selectedMode = if (selectedId == null) "-1" else "$selectedId"
        model.initData(receiverChildBean, selectedMode)

    }

    private fun initRecyclerView() {
        // The shared pool caps how many views of each listed view type are kept for reuse: ten for
        // 288, and one each for 281 and 289.
        val viewPool = RecyclerView.RecycledViewPool()
        viewPool.setMaxRecycledViews(281, 1)
        viewPool.setMaxRecycledViews(288, 10)
        viewPool.setMaxRecycledViews(289, 1)

        val vlayoutManager = VirtualLayoutManager(applicationContext)
        val delegateAdapter = DelegateAdapter(vlayoutManager)

        // The receiver section is added only when vipGoodsType is "0". This check runs once, so a
        // later change to aliGoodDetail does not add or remove the section.
        if (model.aliGoodDetail.get()?.vipGoodsType == "0") {
            val adapterList = GoodOrderReceiverAdapter(this, model.receiverInfo)
            delegateAdapter.addAdapter(adapterList)
        }

        val adapterTitle = GoodOrderTitleAdapter(model.aliGoodDetail)
        delegateAdapter.addAdapter(adapterTitle)

        val adapterChild = GoodChildAdapter(this, model)
        delegateAdapter.addAdapter(adapterChild)

        val adapterSettlement = GoodSettlementAdapter(this, model)
        delegateAdapter.addAdapter(adapterSettlement)

        findViewById<RecyclerView>(R.id.recyclerView).setRecycledViewPool(viewPool)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = vlayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = delegateAdapter

        // Sums the counts, and count times salePrice, over selectedChildList, which must be
        // non-empty for reduce. For example, counts 2 and 3 at prices 10.5 and 4 give 5 items and
        // ¥33.0.
        dataBinding.tvAllPrice.text = SpanUtils(Fast4Android.CONTEXT)
            .append("共${model.selectedChildList.map {
                it.observableCount!!.get()
            }.reduce { acc, i -> acc + i }}件  合计：").setFontSize(sp(12).toInt())
            .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
            .append("¥").setFontSize(sp(12).toInt())
            .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary))
            .append("${model.selectedChildList.map {
                BigDecimal.valueOf(it.observableCount!!.get().toLong()).multiply(BigDecimal.valueOf(it.salePrice.toDouble()))
            }.reduce { acc, i -> acc.add(i) }}").create()
    }
}
