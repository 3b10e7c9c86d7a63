/*
 * Shows a preview of a VIP-bundle order that arrives as JSON in the intent, and lets the user pick
 * a payment way to create that order. initVariables wires the pay button and registers a callback
 * on the model's previewOrderEntity field before it parses the "data" extra and passes the result
 * to the model. The callback fills every view from the first order and that order's first cargo. A
 * broadcast subscription closes the pay-way dialog when an order-status query arrives and ends the
 * screen when payment finishes. One dialog instance is kept for the activity's lifetime and reused
 * on every tap.
 */
package com.cyvilor.lexiang.module.detail

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.PreviewOrderEntity
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.SpanUtils
import com.google.gson.Gson
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import com.cyvilor.lexiang.databinding.ActivityVipInterestsPreviewOrderBinding

class VipInterestsPreviewOrderActivity : AbstractSwipeBackActivity<ActivityVipInterestsPreviewOrderBinding>() {
    /**
     * Resolved lazily on first access, with this activity passed to the factory, so the same model
     * instance serves the callback, the parsing step and the pay click.
     */
    val model: VipInterestsPreviewOrderModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(VipInterestsPreviewOrderModel::class.java)
    }
    /**
     * A single instance is created with the activity, and the isVisible and isAdded checks below
     * rely on it always being the same object.
     */
    val f: DialogSelectorPayWay = DialogSelectorPayWay.newInstance()
    val imageLoaderManager: ImageLoader = ImageLoaderManager.getInstance()

    override fun getResId(): Int = R.layout.activity_vip_interests_preview_order

    override fun initVariables(savedInstanceState: Bundle?) {
        // The property callback is registered here, before the model receives the entity, so that
        // the first change already reaches the view-filling code.
        initView()
        subscribeOnUI()
        // Without the extra, nothing is parsed and the views keep their layout defaults; malformed
        // JSON makes Gson throw here.
        intent.getStringExtra("data")?.let {
            val previewOrderEntity = Gson().fromJson(it, PreviewOrderEntity::class.java)
            model.initPreviewOrderEntity(previewOrderEntity)
        }

        RxBroadcast(this)
            .register("action_query_order_status", "action_pay_finish")
            .subscribe {
                when (it.action) {
                    "action_query_order_status" -> {
                        // Dismisses only when the dialog is showing, and the state-loss variant
                        // avoids an exception if the activity's state was already saved.
                        if (this@VipInterestsPreviewOrderActivity.f.isVisible)
                            this@VipInterestsPreviewOrderActivity.f.dismissAllowingStateLoss()
                    }
                    "action_pay_finish" -> {
                        // A finished payment closes the preview screen.
                        finish()
                    }
                }
            }
    }

    private fun subscribeOnUI() {
        // The callback is bound to this activity as its owner and reads the field itself instead
        // of using sender.
        model.previewOrderEntity.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val previewOrderEntity = model.previewOrderEntity.get()

                // A null entity leaves all views unchanged.
                if (previewOrderEntity != null) {

                    // For example, a totalAmount of 199.00 renders grey "总价：" followed by pink
                    // "¥199.00", and tvAmount shows the same amount.
                    dataBinding.tvPrice.text = SpanUtils(this@VipInterestsPreviewOrderActivity)
                        .append("总价：").setForegroundColor(Color.parseColor("#999999"))
                        .append("¥${previewOrderEntity.totalAmount}").setForegroundColor(Color.parseColor("#FF4581"))
                        .create()

                    dataBinding.tvAmount.text = SpanUtils(this@VipInterestsPreviewOrderActivity)
                        .append("合计：").setForegroundColor(Color.parseColor("#999999"))
                        .append("¥${previewOrderEntity.totalAmount}").setForegroundColor(Color.parseColor("#FF4581"))
                        .create()

                    // Only the first order is displayed, and an empty or null list skips every
                    // order-level view.
                    if (!previewOrderEntity.orderList.isNullOrEmpty()) {
                        val order = previewOrderEntity.orderList[0]

                        dataBinding.tvName.text = order.fullName
                        dataBinding.tvPhone.text = order.phone
                        dataBinding.tvAddress.text = order.addressInfo

                        //更新商品信息
                        imageLoaderManager.showImageView(dataBinding.ivGoodImg, order.imgUrl)
                        dataBinding.tvGoodName.text = order.title
                        // Without vipAttach only the title is shown; with it, the title is grey
                        // and a fixed gift line in the primary color is added below it.
                        if (order.vipAttach == null) {
                            dataBinding.tvGoodExp.text = order.vipAttachTitle
                        } else {
                            dataBinding.tvGoodExp.text = SpanUtils(this@VipInterestsPreviewOrderActivity)
                                .append(order.vipAttachTitle)
                                .setForegroundColor(ContextCompat.getColor(this@VipInterestsPreviewOrderActivity, R.color.ui_undefined_666666))
                                .append("\n+99元VIP权益礼包")
                                .setForegroundColor(ContextCompat.getColor(this@VipInterestsPreviewOrderActivity, R.color.colorPrimary))
                                .create()
                        }

                        // The specification row appears only when the first cargo has attributes,
                        // and it shows just the first value, so an attributeValue of "Red" gives
                        // "规格：Red".
                        if (!order.cargoList.isNullOrEmpty()) {
                            val cargo = order.cargoList[0]
                            if (!cargo.attributes.isNullOrEmpty()) {
                                dataBinding.tvSpecification.visibility = View.VISIBLE
                                dataBinding.tvSpecification.text = "规格：" + cargo.attributes[0].attributeValue
                            } else {
                                dataBinding.tvSpecification.visibility = View.GONE
                            }
                        } else {
                            dataBinding.tvSpecification.visibility = View.GONE
                        }

                        // Unit price and count come from the first cargo, so amount 99, unit "box"
                        // and quantity 2 give "¥99/box" and "x2".
                        if (!order.cargoList.isNullOrEmpty()) {
                            dataBinding.tvUnit.visibility = View.VISIBLE
                            dataBinding.tvCount.visibility = View.VISIBLE

                            val cargo = order.cargoList[0]
                            dataBinding.tvUnit.text = "¥${cargo.amount}/${cargo.unit}"
                            dataBinding.tvCount.text = "x${cargo.quantity}"
                        } else {
                            dataBinding.tvUnit.visibility = View.GONE
                            dataBinding.tvCount.visibility = View.GONE
                        }

                        // sumCarriage is appended unformatted, with no currency sign added.
                        dataBinding.tvTransport.text = SpanUtils(this@VipInterestsPreviewOrderActivity).append("运费：").setForegroundColor(Color.parseColor("#999999"))
                            .append(order.sumCarriage).setForegroundColor(Color.parseColor("#333333")).create()

                        //更新vip套餐
                        if (order.vipAttach == null) {
                            // The VIP package block is hidden whenever the order has no vipAttach.
                            dataBinding.conVipInfo.visibility = View.GONE
                        } else {
                            dataBinding.conVipInfo.visibility = View.VISIBLE
                            dataBinding.tvVipName.text = order.vipAttach.title
                            // The VIP amount is shown without the currency sign that tvUnit uses.
                            dataBinding.tvVipUnit.text = "${order.vipAttach.amount}"
                            dataBinding.tvVipCount.text = "x${order.vipAttach.quantity}"
                        }
                    }
                }
            }
        })
    }

    private fun initView() {
        setStateTextColor(true)
        dataBinding.tvPay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The sure-click handler is set again on each tap, replacing the earlier one.
                f.onSureClick = { dialogFragment, payWay ->
                    dialogFragment.dismissAllowingStateLoss()
                    model.createOrder(payWay, this@VipInterestsPreviewOrderActivity)
                }
                // showNow attaches the dialog synchronously, so the isAdded check stops rapid taps
                // from adding the same fragment twice.
                if (!f.isAdded) f.showNow(supportFragmentManager, DialogSelectorPayWay::class.java.simpleName)
            }
        })
    }


}
