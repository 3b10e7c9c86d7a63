/*
 * Presents a consent dialog that cannot be cancelled and offers two choices. Refusing kills the
 * app process. Agreeing stores pref_agree_privacy as true, calls init3rdSDK() on the
 * BeeApplication, and routes to the main activity. The body text is built with SpanUtils from two
 * string resources around two clickable agreement titles, each opening its page through routeH5.
 */
package com.cyvilor.lexiang.module.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Process
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.BeeApplication
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.SPUtils
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeH5
import com.cyvilor.lexiang.utilities.routeMainActivity
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.dp2px

class ProtocolDialog : AbstractDialogFragment<ViewDataBinding>() {


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before the dialog is created so back presses and outside touches cannot close it,
        // leaving the two text buttons as the only way out.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initVariables(container: View) {

        val tvContent = container.findViewById<TextView>(R.id.tvContent)
        val tvKnow = container.findViewById<TextView>(R.id.tvKnow)
        container.findViewById<TextView>(R.id.tvUnKnow)
            .setOnClickListener {
                // Ends the app's own process at once, without writing the preference or dismissing
                // the dialog.
                Process.killProcess(Process.myPid())
            }
        tvKnow.setOnClickListener {
            // The agreement flag is stored first, then the SDKs are started, then navigation
            // happens; this handler does not dismiss the dialog itself.
            SPUtils.getInstance().put("pref_agree_privacy", true)
            (Fast4Android.CONTEXT.applicationContext as BeeApplication).init3rdSDK()
            routeMainActivity()
        }

        // LinkMovementMethod is what lets taps reach the ClickableSpans below; without it the
        // agreement titles would render but not respond.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped link from flashing a selection colour.
        tvContent.highlightColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)

        tvContent.text = SpanUtils(requireContext())
            .append(requireContext().getString(R.string.protocol_guide_front))
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.ui_undefined_333333))
            .append("《用户服务协议》")
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //用户服务协议
                    routeH5(
                        "用户服务协议",
                        "http://app.example/privacy.html"
                    )
                }

                // After super applies the default link styling, the colour is replaced with
                // ui_colorPrimary and the underline is removed.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =
                        ContextCompat.getColor(this@ProtocolDialog.requireContext(), R.color.ui_colorPrimary)
                    ds.isUnderlineText = false
                }
            })
            .append("和")
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.ui_undefined_333333))
            .append("《隐私政策》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //隐私政策
                    routeH5(
                        "隐私政策",
                        "http://app.example/privacy_agreement.html"
                    )
                }

                // Same styling as the first link, so both agreement titles look alike.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =
                        ContextCompat.getColor(this@ProtocolDialog.requireContext(), R.color.ui_colorPrimary)
                    ds.isUnderlineText = false
                }
            })
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            .append(requireContext().getString(R.string.protocol_guide_behind))
            .setForegroundColor(ContextCompat.getColor(requireContext(), R.color.ui_undefined_333333))
            .create()

    }

    override fun setWidthAndHeight(): Array<Int> {
        // Screen width less dp2px(70), e.g. 1080 − 210 = 870 px where dp2px(70) is 210; height
        // wraps.
        return arrayOf(resources.displayMetrics.widthPixels - dp2px(70), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getResId(): Int = R.layout.dialog_protocol

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    companion object {
        fun newInstance(): ProtocolDialog {
            return ProtocolDialog()
        }
    }
}
