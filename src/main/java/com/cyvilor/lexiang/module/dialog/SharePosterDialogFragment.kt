/*
 * Presents a bottom dialog of share targets and leaves the sharing itself to the caller. Each of
 * the seven share buttons passes its clicked view to onItemClickListener, and cancel just
 * dismisses. Callers tell the targets apart by the view's id.
 */
package com.cyvilor.lexiang.module.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R

import io.github.evnevan.android.core.AbstractDialogFragment

class SharePosterDialogFragment: AbstractDialogFragment<ViewDataBinding>(),
    View.OnClickListener {
    companion object {

        fun getInstance(): SharePosterDialogFragment {
            val fragment =SharePosterDialogFragment()
            return fragment
        }
    }

    private val resId = R.layout.dialog_fragment_share_post


    /**
     * Set by the caller after creating the fragment. While it is null, share clicks do nothing. It
     * is a plain field, so a fragment the system recreates starts with it null again.
     */
    var onItemClickListener : ((View)->Unit)? = null

    override fun getResId(): Int {
        return resId
    }

    override fun initVariables(container: View){

        container.findViewById<TextView>(R.id.tvWechatFriend).setOnClickListener(this)
        container.findViewById<TextView>(R.id.tvWechatFriendGroup).setOnClickListener(this)
        container.findViewById<TextView>(R.id.tvOneKeySaveBitmap).setOnClickListener(this)
        container.findViewById<TextView>(R.id.tvWechatCollection).setOnClickListener(this)
        // Cancel has its own listener, so it never reaches onItemClickListener.
        container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
        container.findViewById<TextView>(R.id.tvQQFriend).setOnClickListener(this)
        container.findViewById<TextView>(R.id.tvQQSpace).setOnClickListener(this)
        container.findViewById<TextView>(R.id.tvCopy).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        onItemClickListener?.invoke(v)
    }

    override fun gravity(): Int = Gravity.BOTTOM
}
