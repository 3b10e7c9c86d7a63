/*
 * Shows a centered dialog whose title and action button depend on the integer "type" argument that
 * newInstance stores in the fragment's arguments bundle. initVariables reads that argument when
 * the layout is bound and wires the action button either to ShareManager's openWeChat or to
 * openQQ, while the cancel view dismisses the dialog. The fragment must be built through
 * newInstance, or otherwise be given arguments, before it is shown, because the argument lookup
 * force-unwraps them.
 */
package com.cyvilor.lexiang.module.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.manager.ShareManager
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px
import kotlin.jvm.JvmStatic

class ShareWeChatMomentOrQQSpaceDialogFragment : AbstractDialogFragment<ViewDataBinding>() {

    override fun getResId(): Int = R.layout.fragment_dialog_share_wechat_moment

    override fun initVariables(container: View) {
        val tvTitle = container.findViewById<TextView>(R.id.tvTitle)
        val tvOpenWechatMoment = container.findViewById<TextView>(R.id.tvOpenWechatMoment)
        val tvCancel = container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)

        // Only TYPE_WE_CHAT_MOMENT is tested here, so any other value, TYPE_QQ_SPACE or not, takes
        // the else branch.
        val type = arguments!!.getInt("type")
        if (type == TYPE_WE_CHAT_MOMENT) {
            tvTitle.text = "去朋友圈分享"
            tvOpenWechatMoment.text = "打开朋友圈"
            tvOpenWechatMoment.setOnClickListener {
                ShareManager.getInstance().openWeChat()
            }
        } else {
            tvTitle.text = "去QQ分享"
            tvOpenWechatMoment.text = "打开QQ"
            tvOpenWechatMoment.setOnClickListener {
                ShareManager.getInstance().openQQ()
            }
        }

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Width is the screen width in pixels less dp2px(60), so if dp2px(60) returned 180, a
     * 1080px-wide screen would give a 900px dialog; the height follows the content.
     */
    override fun setWidthAndHeight(): Array<Int?> {
        return arrayOf(
            resources.displayMetrics.widthPixels - dp2px(60),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun gravity(): Int = Gravity.CENTER

    companion object {

        const val TYPE_WE_CHAT_MOMENT = 0

        const val TYPE_QQ_SPACE = 1

        @JvmStatic
        fun newInstance(type: Int = TYPE_WE_CHAT_MOMENT): ShareWeChatMomentOrQQSpaceDialogFragment {
            val fragment = ShareWeChatMomentOrQQSpaceDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
