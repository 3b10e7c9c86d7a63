/*
 * Centered dialog that lets the user cancel or retry a payment. The PayResponse is stored as JSON
 * in the arguments and decoded lazily into payData. The continue button calls startPay, which
 * dispatches on pay_type to a WeChat mini program or to an Alipay screen.
 */
package com.cyvilor.lexiang.module.common.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.PayResponse
import com.cyvilor.lexiang.databinding.FragmentDialogPayResultBinding
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.utilities.startAlipayActivity
import com.google.gson.Gson
import io.github.evnevan.android.core.AbstractDialogFragment

class PayResultDialogFragment() : AbstractDialogFragment<FragmentDialogPayResultBinding>() {

    /**
     * Gson turns the response into a plain string so it can live in the Bundle.
     */
    constructor(payData: PayResponse) : this() {
        arguments = Bundle().apply { putString(KEY_PAY_DATA, Gson().toJson(payData)) }
    }

    /** The order's payment, kept in the arguments so a dialog the framework recreates still has it. */
    val payData: PayResponse by lazy { Gson().fromJson(requireArguments().getString(KEY_PAY_DATA), PayResponse::class.java) }

    /**
     * Called just before the dialog dismisses on cancel; it is not kept in arguments, so a
     * recreated dialog has it null.
     */
    var onCancelClickListener: (() -> Unit)? = null
    override fun getResId(): Int = R.layout.fragment_dialog_pay_result

    override fun initVariables(container: View) {
        dataBinding.tvCancel.setOnClickListener {
            onCancelClickListener?.invoke()
            dismissAllowingStateLoss()
        }
        // Continue leaves the dialog open, and startPay's boolean result is ignored here.
        dataBinding.tvContinue.setOnClickListener {
            startPay()
        }
    }

    /**
     * Returns true after requesting a payment screen when pay_type is exactly "WX" or "ZFB"; any
     * other value, including a different letter case, returns false and does nothing.
     */
    fun startPay(): Boolean {
        when (payData.pay_type) {
            "WX" -> {
                ShareManager.getInstance().openWeChatApplets(userName = payData.pay_params.appid, path = payData.pay_params.url)
                return true
            }
            "ZFB" -> {
                startAlipayActivity(payData.pay_params.qr)
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun gravity(): Int = Gravity.CENTER

    companion object {
        private const val KEY_PAY_DATA = "pay_data"
    }
}
