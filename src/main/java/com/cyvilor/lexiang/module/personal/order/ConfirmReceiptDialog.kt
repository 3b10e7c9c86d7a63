/*
 * Shows a fixed-size, centered dialog that asks the user to confirm receipt of an order. The order
 * id goes from getInstance into the fragment arguments, and the confirm handler reads it back to
 * call the order service. On success the dialog broadcasts a refresh of order details and closes;
 * cancel just closes it.
 */
package com.cyvilor.lexiang.module.personal.order

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.remote.OrderService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.core.AbstractDialogFragment
import com.triumen.libui.R

import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.LazyThreadSafetyMode

class ConfirmReceiptDialog : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        /**
         * Stores the id under "order_id", the key the confirm handler reads with requireArguments.
         * A dialog built with the bare constructor has no arguments, so it throws when confirm is
         * tapped.
         */
        fun getInstance(orderId: String): ConfirmReceiptDialog {
            val dialog = ConfirmReceiptDialog()
            with(Bundle()) {
                putString("order_id", orderId)
                dialog.arguments = this
            }
            return dialog
        }
    }

    /**
     * Resolved on the first confirm click through the NetworkManager component service, with
     * unsynchronized lazy initialization.
     */
    private val orderService by lazy(LazyThreadSafetyMode.NONE) {
        getComponentService(NetworkManager::class.java).getService(OrderService::class.java)
    }

    override fun initVariables(container: View) {
        val tvConfirm = container.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = container.findViewById<TextView>(R.id.tvCancel)

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        tvConfirm.setOnClickListener {
            orderService.ConfirmReceipt(
                NetworkServiceProvider.buildRequest(
                    "order_id" to requireArguments()["order_id"]
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                    // Listeners for action_refresh_order_details reload after a confirmed receipt.
                    // The dialog is dismissed only here, so it stays open if the request fails.
                    override fun onSuccess(resp: BaseResponse<Any>) {
                        super.onSuccess(resp)
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent("action_refresh_order_details"))
                        dismissAllowingStateLoss()
                    }
                })
        }
    }

    /**
     * A fixed size of 270 by 152 dp, converted to pixels by dp2px.
     */
    override fun setWidthAndHeight(): Array<Int> {
        return arrayOf(dp2px(270), dp2px(152))
    }

    /**
     * The layout comes from the app's R, but the view ids come from the libui R, so this layout
     * must use those tvConfirm and tvCancel ids.
     */
    override fun getResId(): Int = com.cyvilor.lexiang.R.layout.dialog_confirm_receipt

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
