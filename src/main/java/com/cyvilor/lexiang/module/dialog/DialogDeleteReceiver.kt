/*
 * A centered confirm dialog with delete and cancel buttons, as wide as the screen minus 110 dp,
 * with height wrapping its content. Both buttons pass the tapped view to one listener set by the
 * caller, which tells them apart by view id. The dialog never dismisses itself on either tap.
 */
package com.cyvilor.lexiang.module.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px

class DialogDeleteReceiver : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        fun newInstance(): DialogDeleteReceiver {
            return DialogDeleteReceiver()
        }
    }


    override fun getResId(): Int {
        return R.layout.dialog_delete_receiver
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun setWidthAndHeight() = arrayOf(resources.displayMetrics.widthPixels - 110.dp2px, ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * While this is null, neither tap does anything.
     */
    var onViewClickListener: ((View) -> Unit)? = null

    override fun initVariables(container: View) {
        container.findViewById<TextView>(R.id.tvDelete)
                .setOnClickListener {
                    onViewClickListener?.invoke(it)
                }

        container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)
                .setOnClickListener {
                    onViewClickListener?.invoke(it)
                }
    }

}
