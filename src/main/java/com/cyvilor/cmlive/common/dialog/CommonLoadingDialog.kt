package com.cyvilor.cmlive.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.impl.DismissListenable
import com.cyvilor.cmlive.common.impl.OnDismissListener

/**
 * A small "loading" box with a spinner shown over a screen while a request runs. Whether a tap
 * outside or the back key closes it is set with [setOutsideCancelable] / [setBackCancelable]
 * (both on by default).
 */
class CommonLoadingDialog : DialogFragment(), DismissListenable {

    private var mOutsideCancelable = true
    private var mBackCancelable = true
    private var mMessage: CharSequence? = null
    private var mOnDismissListener: OnDismissListener? = null
    private var mShowPending = false

    fun setOutsideCancelable(cancelable: Boolean): CommonLoadingDialog {
        mOutsideCancelable = cancelable
        dialog?.setCanceledOnTouchOutside(cancelable)
        return this
    }

    fun setBackCancelable(cancelable: Boolean): CommonLoadingDialog {
        mBackCancelable = cancelable
        return this
    }

    /** Text under the spinner; none by default. */
    fun setMessage(message: CharSequence?): CommonLoadingDialog {
        mMessage = message
        view?.findViewById<TextView>(R.id.cmlive_loading_message)?.let { bindMessage(it) }
        return this
    }

    override fun setOnDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun isShowing(): Boolean = mShowPending || dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(mOutsideCancelable)
        // The back key is swallowed unless back may close the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK && !mBackCancelable
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.cmlive_dialog_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindMessage(view.findViewById(R.id.cmlive_loading_message))
    }

    private fun bindMessage(tv: TextView) {
        tv.text = mMessage
        tv.visibility = if (mMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shown with state loss allowed, so a request finishing late cannot crash the screen. */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || mShowPending) return
        mShowPending = true
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mShowPending = false
        mOnDismissListener?.onDismiss(this)
    }
}
