/*
 * Shows an agent's income figures in one of two modes, shop commission or promotion reward, picked
 * by the "type" argument that newInstance stores. initVariables first sets up the views and the
 * withdraw listener. It then requests agent info through AgentModel and fills the text views each
 * time agentInfo changes. An "action_withdraw" broadcast re-requests the same data, so the figures
 * refresh through that one callback.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.utilities.isBindBankCardAndToast
import com.cyvilor.lexiang.utilities.routeBindBankActivity
import io.github.evnevan.android.core.AbstractFragment

import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.reactivex.functions.Consumer

class ShopCommissionFragment : AbstractFragment<ViewDataBinding>() {

    private val conIncome: ConstraintLayout by FindViewById(R.id.conIncome)

    private val tvPromotionReward: TextView by FindViewById(R.id.tvPromotionReward)

    private val tvIncome: TextView by FindViewById(R.id.tvIncome)

    private val tvPendSettlementCount: TextView by FindViewById(R.id.tvPendSettlementCount)

    private val tvSettledCount: TextView by FindViewById(R.id.tvSettledCount)

    private val tvHistoryIncomeCount: TextView by FindViewById(R.id.tvHistoryIncomeCount)

    private val tvWithdrawal: TextView by FindViewById(R.id.tvWithdrawal)

    /**
     * Created lazily, scoped to this fragment, via LifecycleViewModelFactory.
     */
    val model: AgentModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(AgentModel::class.java)
    }

    companion object {

        const val TYPE_SHOP_COMMISSION = 0

        const val TYPE_PROMOTION_REWARD = 1

        /**
         * Stores type under "type". initView and the agentInfo callback read it with arguments!!,
         * so a fragment created without this bundle throws.
         */
        fun newInstance(type: Int): ShopCommissionFragment {
            val fragment = ShopCommissionFragment()

            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle

            return fragment
        }

    }

    override fun getResId(): Int {
        return R.layout.fragment_shop_commission
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView()
        initEvent()

        model.requestAgentInfo()
        model.agentInfo.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Assumes agentInfo is non-null when it notifies; a null value throws here.
                val agentEntity = model.agentInfo.get()!!
                // Type 0 shows amount; every other type shows reward, matching the else branch in
                // initView.
                if (arguments!!.getInt("type") == TYPE_SHOP_COMMISSION) {
                    tvIncome.text = agentEntity.amount
                } else {
                    tvIncome.text = agentEntity.reward
                }
                tvPendSettlementCount.text = agentEntity.forecastFc
                tvSettledCount.text = agentEntity.lastMonthFc
                tvHistoryIncomeCount.text = agentEntity.allAmount
            }
        })
    }

    private fun initEvent() {
        // Re-requests agent info whenever an "action_withdraw" broadcast arrives, which feeds the
        // same agentInfo callback.
        RxBroadcast(this)
            .register("action_withdraw")
            .subscribe(Consumer {
                when (it.action) {
                    "action_withdraw" -> {
                        model.requestAgentInfo()
                    }
                }
            })

    }

    private fun initView() {
        // Both sections start hidden so that exactly one is made visible below; any type other
        // than 0 shows the promotion reward text.
        conIncome.visibility = View.GONE
        tvPromotionReward.visibility = View.GONE
        val type = arguments!!.getInt("type")
        when (type) {
            TYPE_SHOP_COMMISSION -> {
                conIncome.visibility = View.VISIBLE
            }
            else -> {
                tvPromotionReward.visibility = View.VISIBLE
            }
        }
        tvWithdrawal.setOnClickListener {
            val bankInfo = UserRepository.getInstance().user.bankInfo
            // A null or empty bankInfo sends the user to bind a card instead.
            if (bankInfo.isNullOrEmpty()) {
                // 绑定银行卡
                routeBindBankActivity()
            } else {
                // Both branches pass 2, so when bank info exists the type does not change what a
                // tap does.
                when (type) {
                    TYPE_SHOP_COMMISSION -> {
                        isBindBankCardAndToast(2)
                    }
                    else -> {
                        isBindBankCardAndToast(2)
                    }
                }
            }
        }
    }
}
