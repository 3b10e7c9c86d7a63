/*
 * Presents a centred tip with a close icon and a use button; both dismiss it with state loss
 * allowed, and the use button first runs the caller-set onUserClickListener.
 */
package com.cyvilor.lexiang.module.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px

class OfficialTipsDialog : AbstractDialogFragment<ViewDataBinding>() {

    private lateinit var ivClose: AppCompatImageView
    private lateinit var btnUse: Button

    /**
     * Assigned by the caller after newInstance; when it is null the use button only dismisses.
     */
    var onUserClickListener: (() -> Unit)? = null

    override fun initVariables(container: View) {
        ivClose = container.findViewById(R.id.ivClose)
        btnUse = container.findViewById(R.id.btnUse)

        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        btnUse.setOnClickListener {
            onUserClickListener?.invoke()
            dismissAllowingStateLoss()
        }

    }

    companion object {

        const val tag = "OfficialTipsDialog"

        fun newInstance(): OfficialTipsDialog {
            return OfficialTipsDialog()
        }
    }

    override fun setWidthAndHeight(): Array<Int> {
        // Screen width less dp2px(110), e.g. 1080 − 330 = 750 px where dp2px(110) is 330; height
        // wraps.
        return arrayOf(resources.displayMetrics.widthPixels - dp2px(110), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun getResId(): Int {
        return R.layout.dialog_official_tips
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
