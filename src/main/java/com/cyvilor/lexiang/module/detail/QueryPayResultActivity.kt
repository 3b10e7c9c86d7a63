/*
 * Screen shown while a payment result is being checked. It copies the order id from the intent
 * into the shared PreviewModel, starts the status query and shows a waiting GIF. It closes itself
 * when an "action_pay_finish" broadcast arrives. Cancel leaves for the main activity, and continue
 * asks the model to restart payment.
 */
package com.cyvilor.lexiang.module.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.routeMainActivity
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.pineapple.ImageLoaderManager
import kotlinx.android.synthetic.main.activity_query_pay_result.*

class QueryPayResultActivity : AbstractActivity<ViewDataBinding>(), View.OnClickListener {
    override fun getResId(): Int
        = R.layout.activity_query_pay_result

    override fun initVariables(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // A missing extra becomes "", so orderId is never null when queryOrderStatus runs.
        model.orderId = intent.getStringExtra("order_id") ?: ""
        tvCancel.setOnClickListener(this)
        tvContinue.setOnClickListener(this)

        ImageLoaderManager.getInstance().showImageView(
            ivWait,
            R.raw.ui_wait_pay_result
        ) {
            setLoadGif(true)
        }

        model.queryOrderStatus()

        // Only "action_pay_finish" is registered, and that action is the one case handled below.
        RxBroadcast(this)
            .register("action_pay_finish")
            .subscribe {
                when (it.action) {
                    "action_pay_finish" -> {
                        finish()
                    }
                }
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                routeMainActivity()
            }
            R.id.tvContinue -> {
                model.restartPay()
            }
        }
    }

    // Created on first access, which is the orderId assignment in initVariables, through the
    // lifecycle-aware factory.
    val model: PreviewModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(PreviewModel::class.java)
    }
}
