/*
 * Shows the user-agreement prompt as an untitled, full-width dialog fragment with a transparent
 * background. Its body text has two tappable links that open web pages. The show and dismiss
 * overrides keep mShowing in step, so isShowing answers before the fragment transaction has run;
 * onDismiss clears the flag and then tells the registered listener. Setup follows the framework's
 * order: onCreateView styles the window, onViewCreated builds the text and wires the close, OK and
 * back-key handling, and onActivityCreated widens the window.
 */
package com.cyvilor.cmlive.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.impl.DismissListenable
import com.cyvilor.cmlive.common.impl.OnDismissListener
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.cmlive.common.widget.NoUnderlineClickSpan
import com.cyvilor.cmlive.ui.webview.WebviewActivity

/**
 * 用户协议弹框
 */
class AgreementDialog : DialogFragment(), DismissListenable {

    /**
     * Set through setOnDismissListener and called with this dialog after the framework's dismiss
     * handling finishes; when it is null, nobody is told.
     */
    private var mOnDismissListener: OnDismissListener? = null
    /**
     * Tracks show state separately from the fragment: set true at the start of every show variant,
     * and false on each dismiss path and in onDismiss.
     */
    private var mShowing = false

    /**
     * Stored so it can be set before the dialog exists; initData applies it again once the view is
     * built.
     */
    private var mOutsideCancelable = true
    /**
     * The key listener reads this on every key press, so changing it after the dialog is shown
     * still takes effect.
     */
    private var mBackCancelable = true

    override fun setOnDismissListener(listener: OnDismissListener?) {
        mOnDismissListener = listener
    }

    override fun isShowing(): Boolean {
        return mShowing
    }

    override fun onDismiss(dialog: DialogInterface) {
        mShowing = false
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(this)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        mShowing = true
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        mShowing = true
        super.showNow(manager, tag)
    }

    /**
     * Adds the fragment with commitAllowingStateLoss so that showing after the host has saved its
     * state does not throw; an IllegalStateException from the transaction is printed and swallowed
     * rather than propagated.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        mShowing = true
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Routes through dismissAllowingStateLoss, so a plain dismiss also tolerates being called
     * after state has been saved.
     */
    override fun dismiss() {
        mShowing = false
        super.dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        mShowing = false
        super.dismissAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the dialog window exists and stretches it to the full screen width that
        // DensityUtils reports.
        val win = dialog?.window
        win?.attributes?.apply {
            width = DensityUtils.getScreenWidth()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.apply {
            // requestFeature must run here, before the dialog receives its content view, or the
            // window rejects it.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.MenuDialogAnim
        }
        return inflater.inflate(R.layout.dialog_agreement_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    /**
     * Returns this for chaining. Called before the dialog is created, it only changes the flag,
     * and initData applies it later.
     */
    fun setOutsideCancelable(outsideCancelable: Boolean): AgreementDialog {
        mOutsideCancelable = outsideCancelable
        dialog?.setCanceledOnTouchOutside(mOutsideCancelable)
        return this
    }

    fun setBackCancelable(backCancelable: Boolean): AgreementDialog {
        mBackCancelable = backCancelable
        return this
    }

    private fun initData() {
        setOutsideCancelable(mOutsideCancelable)

        //这里传入点击事件
        val textStart =
            requireContext().getString(R.string.text_user_agreement_content_start)
        val textSecret =
            requireContext().getString(R.string.text_user_agreement_content_secret)
        val textEnd =
            requireContext().getString(R.string.text_user_agreement_content_end)

        // Builds one spannable from five pieces: the plain start text, the clickable agreement
        // label, a joining word, the clickable privacy text and the plain end text. Each
        // setForegroundColor and setClickSpan applies to the piece appended just before it.
        val ssb = SpanUtils(requireContext())
            .append(textStart).setForegroundColor(Color.parseColor("#333333"))
            .append("《用户协议》").setForegroundColor(Color.parseColor("#4D3CFF"))
            .setClickSpan(object : NoUnderlineClickSpan() {
                override fun onClick(widget: View) {
                    WebviewActivity.enterActivity(
                        requireContext(),
                        CmConstant.AGREEMENT_URL,
                        "用户协议"
                    )
                }
            })
            .append("及").setForegroundColor(Color.parseColor("#333333"))
            .append(textSecret).setForegroundColor(Color.parseColor("#4D3CFF"))
            .setClickSpan(object : NoUnderlineClickSpan() {
                override fun onClick(widget: View) {
                    WebviewActivity.enterActivity(
                        requireContext(),
                        CmConstant.PRIVACYPOLICY_URL,
                        "隐私政策"
                    )
                }
            })
            .append(textEnd).setForegroundColor(Color.parseColor("#333333"))
            .create()
        // LinkMovementMethod is what lets the click spans receive taps; without it the links are
        // drawn but do nothing.
        requireView().findViewById<TextView>(R.id.tvAgreementContent).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }
        requireView().findViewById<TextView>(R.id.tvAgreementContent).text = ssb

    }

    private fun initListener() {
        // Returning true consumes the key, so back is swallowed only when mBackCancelable is
        // false. Other keys, and back while cancelable, fall through to the default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            !mBackCancelable && keyCode == KeyEvent.KEYCODE_BACK
        }
        // The close icon and the OK button both just dismiss, which runs onDismiss and the
        // listener; no separate accept result is passed on.
        requireView().findViewById<ImageView>(R.id.ivCloseIcon).setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<TextView>(R.id.tvOkBtn).setOnClickListener { dismissAllowingStateLoss() }
    }

}
