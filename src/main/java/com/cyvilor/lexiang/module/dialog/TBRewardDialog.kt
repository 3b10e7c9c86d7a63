/*
 * Shows a centered dialog with an amount passed in through the fragment arguments. A close button
 * dismisses it, and a use button calls routeTaoBaoRewardActivity. Create it through newInstance,
 * because initVariables reads the amount with requireArguments, which throws if no arguments are
 * set. The styled span built in initVariables is the only text the amount view gets.
 */
package com.cyvilor.lexiang.module.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.PersonalModel
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeTaoBaoRewardActivity

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp

class TBRewardDialog : AbstractDialogFragment<ViewDataBinding>() {

    private lateinit var tvRewardAmount: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivUse: ImageView

    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(PersonalModel::class.java)
    }

    override fun initVariables(container: View) {
        tvRewardAmount = container.findViewById(R.id.tvRewardAmount)
        ivClose = container.findViewById(R.id.ivClose)
        ivUse = container.findViewById(R.id.ivUse)

        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The dialog stays open after routing. Only ivClose dismisses it.
        ivUse.setOnClickListener {
            routeTaoBaoRewardActivity()
        }

        // Builds the text as the amount at 36sp followed by 元 at 16sp, both in the same color. A
        // missing "amount" key becomes an empty string, so only 元 shows.
        val span = SpanUtils(Fast4Android.CONTEXT)
            .append(requireArguments().getString("amount", ""))
            .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_FDF9CA))
            .setFontSize(sp(36).toInt())
            .append("元")
            .setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_FDF9CA))
            .setFontSize(sp(16).toInt())
            .create()

        tvRewardAmount.text = span
    }

    companion object {
        /**
         * Can serve as the tag when showing the dialog, so it can be found again by that name.
         */
        const val tag = "TBRewardDialog"

        /**
         * Stores the amount as a String under "amount", the key initVariables reads back.
         */
        fun newInstance(amount: String): TBRewardDialog {
            return TBRewardDialog().apply {
                arguments = Bundle().apply {
                    putString("amount", amount)
                }
            }
        }
    }

    /**
     * The 40dp subtracted here is the total horizontal margin. For example, a 1080px-wide screen
     * where dp2px(40) is 120 gives a 960px-wide dialog. The height wraps the content.
     */
    override fun setWidthAndHeight() =
        arrayOf(resources.displayMetrics.widthPixels - dp2px(40), WindowManager.LayoutParams.WRAP_CONTENT)

    override fun getResId(): Int = R.layout.dialog_taobao_reward


    override fun gravity(): Int = Gravity.CENTER
}
