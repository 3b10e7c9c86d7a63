/*
 * Builds a dialog anchored to the bottom of the screen for sharing a URL, laid out from
 * dialog_url_share. newInstance stores the URL in the arguments under "url". initVariables looks
 * up the layout's title, share and cancel views and reads that URL back.
 */
package com.cyvilor.lexiang.module.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.mqtt.sdk.R

import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.widget.TextViewPlus

class UrlDialogFragment : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        /**
         * Use this instead of the bare constructor. initVariables dereferences arguments with !!,
         * so a fragment created without arguments throws when its views are set up.
         */
        fun newInstance(url: String): UrlDialogFragment {
            val fragment = UrlDialogFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getResId(): Int = com.cyvilor.lexiang.R.layout.dialog_url_share

    override fun initVariables(container: View) {
        val title = container.findViewById<TextView>(R.id.title)
        val tvWechatFriend = container.findViewById<TextViewPlus>(com.cyvilor.lexiang.R.id.tvWechatFriend)
        val tvWechatFriendGroup = container.findViewById<TextViewPlus>(com.cyvilor.lexiang.R.id.tvWechatFriendGroup)
        val tvOneKeySaveBitmap = container.findViewById<TextViewPlus>(com.cyvilor.lexiang.R.id.tvOneKeySaveBitmap)
        val tvWechatCollection = container.findViewById<TextViewPlus>(com.cyvilor.lexiang.R.id.tvWechatCollection)
        val tvQQFriend = container.findViewById<TextViewPlus>(com.cyvilor.lexiang.R.id.tvQQFriend)
        val tvQQSpace = container.findViewById<TextViewPlus>(com.cyvilor.lexiang.R.id.tvQQSpace)
        val tvCopy = container.findViewById<TextViewPlus>(com.cyvilor.lexiang.R.id.tvCopy)
        val tvCancel = container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)

        // A missing key yields an empty string rather than null.
        val url = arguments!!.getString("url", "")
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
