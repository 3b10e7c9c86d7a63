/*
 * Shows a centred confirmation dialog for a return code before it is submitted. getInstance stores
 * the code in the fragment arguments, and initVariables reads it back. The selected company comes
 * from a DeliveryModel shared with the host activity. The confirm button passes the code and the
 * dialog itself to the model, while the cancel button only dismisses.
 */
package com.cyvilor.lexiang.module.personal.order

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px

class ApplyReturnCodeDialog : AbstractDialogFragment<ViewDataBinding>() {

    /**
     * Scoped to requireActivity(), so this is the same DeliveryModel instance the host activity
     * uses, including its current company selection.
     */
    val model: DeliveryModel by lazy {
        ViewModelProviders.of(requireActivity(),
                LifecycleViewModelFactory(this)).get(DeliveryModel::class.java)
    }

    override fun initVariables(container: View) {
        val tvCancel = container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)
        val tvSure = container.findViewById<TextView>(R.id.tvSure)
        val tvContent = container.findViewById<TextView>(R.id.tvContent)
        // The !! throws if the dialog was built without getInstance. If the key is missing, the
        // code falls back to an empty string.
        val code = arguments!!.getString(ARG_RETURN_CODE, "")

        // If no company is selected, tvContent keeps whatever text the layout gives it.
        model.selectorLogisticsCompany.value?.let {
            tvContent.text = it.companyName + ":" + code + "确认单号无误吗？"
        }

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        tvSure.setOnClickListener {
            // The dialog is not dismissed here, so closing it after submission is left to
            // applyReturnCode, which receives this dialog.
            model.applyReturnCode(code, this@ApplyReturnCodeDialog)
        }
    }


    override fun setWidthAndHeight(): Array<Int?> {
        // The width is the screen width minus 104dp, which leaves 52dp per side when centred, and
        // the height is fixed at 152dp. For example, if dp2px(104) is 312 on a 1080px-wide screen,
        // the dialog is 768px wide.
        return arrayOf(resources.displayMetrics.widthPixels - dp2px(104), dp2px(152))
    }

    override fun getResId(): Int {
        return R.layout.dialog_apply_return_code
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    companion object {
        private const val ARG_RETURN_CODE = "returnCode"
        fun getInstance(code: String): ApplyReturnCodeDialog {
            val applyReturnCodeDialog = ApplyReturnCodeDialog()
            val args = Bundle()
            args.putString(ARG_RETURN_CODE, code)
            applyReturnCodeDialog.arguments = args

            return applyReturnCodeDialog
        }
    }

}
