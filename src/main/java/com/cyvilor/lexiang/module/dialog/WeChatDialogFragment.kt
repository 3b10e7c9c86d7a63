/*
 * Shows a centered, content-sized dialog that carries a text passed in through newInstance.
 * Tapping the share text copies that text to the clipboard and then asks ShareManager to open
 * WeChat. The close icon dismisses the dialog.
 */
package com.cyvilor.lexiang.module.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.core.AbstractDialogFragment

class WeChatDialogFragment: AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        const val tag = "WeChatDialogFragment"

        /**
         * Stores content in the arguments bundle under "content", which is the key initVariables
         * reads back in the click handler.
         */
        fun newInstance(content: String): WeChatDialogFragment {
            val fragment = WeChatDialogFragment()
            val bundle = Bundle()
            bundle.putString("content", content)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var ivClose: AppCompatImageView
    lateinit var tvShareWeChat: TextView

    override fun gravity(): Int = Gravity.CENTER

    override fun initVariables(container: View) {
        ivClose = container.findViewById(R.id.ivClose)
        tvShareWeChat = container.findViewById(R.id.tvShareWeChat)

        // Copies first and opens WeChat second, so the text is already on the clipboard when the
        // other app comes up; a missing string is copied as an empty one.
        tvShareWeChat.setOnClickListener {
            copyTextToClipboard(arguments!!.getString("content") ?: "")
            ShareManager.getInstance().openWeChat()
        }

        ivClose.setOnClickListener {
            // Uses the state-loss-tolerant dismiss, so a tap that lands after the host has saved
            // its state does not throw.
            dismissAllowingStateLoss()
        }
    }

    override fun setWidthAndHeight(): Array<Int?> {
        // Fills both entries of the two-slot array with WRAP_CONTENT, so the dialog takes the size
        // of its layout.
        return arrayOfNulls<Int>(2).apply {
            set(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            set(1, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getResId(): Int = R.layout.dialog_wechat_service

}
