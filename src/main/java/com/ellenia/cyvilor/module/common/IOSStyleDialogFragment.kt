/*
 * A centered dialog with content text and two buttons, 80% of the screen wide. newInstance puts
 * the button texts into the arguments Bundle and the two click callbacks into fields. When the
 * base class builds the view, initVariables reads the texts back and wires the buttons. Only the
 * texts live in the Bundle; the callbacks exist only in the instance that newInstance returns.
 */
package com.ellenia.cyvilor.module.common

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R

import io.github.evnevan.android.core.AbstractDialogFragment

/**
 * 仿ios对话框：内容、确定、取消
 */
class IOSStyleDialogFragment : AbstractDialogFragment<ViewDataBinding>() {
    private val resId: Int = R.layout.dialog_fragment_ios_style
    override fun getResId(): Int = resId

    /**
     * Receives the dialog and the clicked view. If null, tapping the positive button does nothing,
     * not even dismiss.
     */
    private var onPositiveClickListener: ((AbstractDialogFragment<ViewDataBinding>, View) -> Unit)? =
        null
    private var onNegativeClickListener: ((AbstractDialogFragment<ViewDataBinding>, View) -> Unit)? =
        null

    companion object {
        @JvmStatic
        fun newInstance(
            title: String,
            content: String,
            positiveContent: String,
            negativeContent: String = "否",
            onPositiveClickListener: ((AbstractDialogFragment<ViewDataBinding>, View) -> Unit)? = null,
            onNegativeClickListener: ((AbstractDialogFragment<ViewDataBinding>, View) -> Unit)? = null
        ): IOSStyleDialogFragment {
            return IOSStyleDialogFragment().apply {
                this.onPositiveClickListener = onPositiveClickListener
                this.onNegativeClickListener = onNegativeClickListener
                // These keys must match the getString keys in initVariables, or the views show
                // null text.
                arguments =
                    Bundle().apply {
                        putString("title", title)
                        putString("content", content)
                        putString("positiveContent", positiveContent)
                        putString("negativeContent", negativeContent)
                    }
            }
        }
    }

    override fun initVariables(container: View) {
        // The !! throws if the fragment was created without newInstance, since only newInstance
        // sets arguments here.
        val title = arguments!!.getString("title")
        val content = arguments!!.getString("content")
        val positiveContent = arguments!!.getString("positiveContent")
        val negativeContent = arguments!!.getString("negativeContent")
        findViewById<TextView>(R.id.tvContent).text = content
        findViewById<TextView>(R.id.tvPositive).apply {
            text = positiveContent
            setOnClickListener {
                onPositiveClickListener?.invoke(
                    this@IOSStyleDialogFragment,
                    it
                )
            }
        }
        findViewById<TextView>(R.id.tvNegative).apply {
            text = negativeContent
            setOnClickListener {
                // With no callback, the negative button closes the dialog itself. With a callback,
                // closing the dialog is up to the callback.
                if (onNegativeClickListener != null) {
                    onNegativeClickListener?.invoke(
                        this@IOSStyleDialogFragment, it
                    )
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * Returns width then height. For example, on a 1080-pixel-wide screen the width is (1080 ×
     * 0.8).toInt() = 864 px, while the height wraps the content.
     */
    override fun setWidthAndHeight(): Array<Int?> {
        return arrayOfNulls<Int>(2).apply {
            this[0] = (resources.displayMetrics.widthPixels * 0.8).toInt()
            this[1] = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun gravity(): Int = Gravity.CENTER
}
