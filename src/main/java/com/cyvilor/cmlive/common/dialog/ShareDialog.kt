/*
 * A bottom-anchored dialog that offers two share targets and a cancel action, each forwarding its
 * click to an optional callback that receives the dialog. The setters only store callbacks and
 * return the dialog so calls can be chained. initListener binds the three views, and each click
 * handler reads its field at click time, so a callback may be set any time before the click.
 */
package com.cyvilor.cmlive.common.dialog

import android.widget.LinearLayout
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.lexiang.utilities.DensityUtils

class ShareDialog : BottomFragmentDialog<ShareDialog>() {

    private var mOnWechatClickListener: ((ShareDialog) -> Unit)? = null

    private var mOnWechatMomentsClickListener: ((ShareDialog) -> Unit)? = null

    private var mOnCancelClickListener: ((ShareDialog) -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_share
    }

    override fun getDialogHeight(): Int {
        // The height is fixed rather than measured from content.
        return DensityUtils.dip2px(160f)
    }

    override fun initListener() {
        // The base listeners are bound first, so they are kept alongside these three.
        super.initListener()
        // view!! throws if this runs before the view exists; a click with no callback set does
        // nothing.
        view!!.findViewById<LinearLayout>(R.id.llWechatContainer).setOnClickListener {
            mOnWechatClickListener?.invoke(this)
        }
        view!!.findViewById<LinearLayout>(R.id.llWechatMomentsContainer).setOnClickListener {
            mOnWechatMomentsClickListener?.invoke(this)
        }
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            mOnCancelClickListener?.invoke(this)
        }
    }

    /**
     * apply returns this dialog, so setters can be chained.
     */
    fun setOnWechatClickListener(listener: ((ShareDialog) -> Unit)) = this.apply {
        mOnWechatClickListener = listener
    }

    fun setOnWechatMomentsClickListener(listener: ((ShareDialog) -> Unit)) = this.apply {
        mOnWechatMomentsClickListener = listener
    }

    fun setOnCancelClickListener(listener: ((ShareDialog) -> Unit)) = this.apply {
        mOnCancelClickListener = listener
    }
}
