/*
 * Shows a centered, fixed-size popup for a direct search that found nothing, and both its close
 * icon and its confirm button dismiss it. It uses the same size, gradle value and gravity as
 * DirectSearchDialogFragment. Its dismissal handling is also the same: DialogManager.show and
 * clearClip are called before the base dismiss.
 */
package com.cyvilor.lexiang.module.common.ui

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.dialog.DialogQueen
import com.cyvilor.lexiang.utilities.clearClip
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px

class DirectSearchNoResultDialogFragment : AbstractDialogFragment<ViewDataBinding>(), DialogQueen {

    companion object {

        /**
         * Takes no arguments, because initVariables only wires the two buttons and reads nothing
         * from a bundle.
         */
        fun newInstance(): DirectSearchNoResultDialogFragment {
            return DirectSearchNoResultDialogFragment()
        }
    }

    override fun setWidthAndHeight(): Array<Int> {
        return arrayOf(305.dp2px(), 326.dp2px())
    }

    override fun getResId(): Int {
        return R.layout.dialog_direct_search_no_result
    }

    override fun gradle(): Int {
        return 9
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initVariables(container: View) {
        val ivClose: AppCompatImageView = container.findViewById(R.id.ivClose)
        val tvConfirm: TextView = container.findViewById(R.id.tvConfirm)
        ivClose.setOnClickListener { dismissAllowingStateLoss() }
        tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Same order as the found-result dialog: DialogManager.show and clearClip run first, then
     * super.onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        DialogManager.show()
        clearClip()
        super.onDismiss(dialog)
    }

}
