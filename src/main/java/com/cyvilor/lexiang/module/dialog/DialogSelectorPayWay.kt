/*
 * A dialog anchored to the bottom of the screen that lets the user pick one of two payment options
 * and reports the choice through onSureClick. initVariables finds the six views, selects btnWeChat
 * by default and sends every click to onClick. There, each option's button or its label sets its
 * own selected state and clears the other's, so at most one option is selected. btnSure passes a
 * code to the callback without dismissing the dialog, while tvClose only dismisses it.
 */
package com.cyvilor.lexiang.module.dialog

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.remote.AlibabaService
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.pomelo.NetworkManager

class DialogSelectorPayWay : AbstractDialogFragment<ViewDataBinding>(), View.OnClickListener {

    lateinit var tvPayWeChat: TextViewPlus
    lateinit var tvPayZFB: TextViewPlus
    lateinit var btnWeChat: AppCompatButton
    lateinit var btnZFB: AppCompatButton
    lateinit var btnSure: AppCompatButton
    lateinit var tvClose: AppCompatImageView

    private val alibabaService by lazy {
        getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
    }

    /**
     * Receives this dialog and 0 for btnWeChat or 1 for btnZFB; when it is null, tapping btnSure
     * has no effect, and closing the dialog after a choice is left to this callback.
     */
    var onSureClick: ((DialogFragment, Int) -> Unit)? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnWeChat, R.id.tvPayWeChat -> {
                btnWeChat.isSelected = true
                btnZFB.isSelected = false
            }
            R.id.btnZFB, R.id.tvPayZFB -> {
                btnWeChat.isSelected = false
                btnZFB.isSelected = true
            }
            R.id.btnSure -> {
                if (btnWeChat.isSelected) {
                    onSureClick?.invoke(this, 0)
                } else if (btnZFB.isSelected) {
                    onSureClick?.invoke(this, 1)
                } else {
                    onSureClick?.invoke(this, 0)
                }
            }
            R.id.tvClose -> {
                // Allows the dismissal to go ahead even after the host has saved its state,
                // instead of throwing.
                this.dismissAllowingStateLoss()
            }
        }
    }

    override fun initVariables(container: View) {
        tvPayWeChat = container.findViewById(R.id.tvPayWeChat)
        tvPayZFB = container.findViewById(R.id.tvPayZFB)
        btnWeChat = container.findViewById(R.id.btnWeChat)
        btnZFB = container.findViewById(R.id.btnZFB)
        btnSure = container.findViewById(R.id.btnSure)
        tvClose = container.findViewById(R.id.tvClose)

        // With this default, tapping btnSure straight away reports 0.
        btnWeChat.isSelected = true
        btnZFB.isSelected = false

        // Listeners are attached only after every lateinit field is assigned, because onClick
        // reads both option buttons.
        btnWeChat.setOnClickListener(this)
        btnZFB.setOnClickListener(this)
        tvPayWeChat.setOnClickListener(this)
        tvPayZFB.setOnClickListener(this)
        btnSure.setOnClickListener(this)
        tvClose.setOnClickListener(this)
    }

    companion object {
        fun newInstance(): DialogSelectorPayWay = DialogSelectorPayWay()
    }

    override fun getResId(): Int = R.layout.dialog_selector_pay_way

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
