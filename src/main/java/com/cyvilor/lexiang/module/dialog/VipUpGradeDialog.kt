/*
 * Shows a fixed-size upgrade notice in the center of the screen. Its only control, tvKnow,
 * dismisses it.
 */
package com.cyvilor.lexiang.module.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment

import io.github.evnevan.android.ext.dp2px

class VipUpGradeDialog : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        fun getInstance(): VipUpGradeDialog {
            return VipUpGradeDialog()
        }
    }

    override fun getResId(): Int {
        return R.layout.dialog_vip_up_grade
    }

    override fun initVariables(container: View) {
        container.findViewById<TextView>(R.id.tvKnow).setOnClickListener {
            this.dismissAllowingStateLoss()
        }

    }

    /**
     * The width is the screen width minus 70dp, and the height is a fixed 378dp, both converted to
     * pixels. On a 1080px-wide screen where one dp is three pixels, that gives 870 by 1134px.
     */
    override fun setWidthAndHeight(): Array<Int>? =
        arrayOf(resources.displayMetrics.widthPixels - dp2px(70), dp2px(378))

    override fun gravity(): Int = Gravity.CENTER

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
