/*
 * Offers a fixed-size centred prompt to open VIP. Tapping anywhere on its root view dismisses it,
 * and the open button dismisses it before going to the upgrade page via routeUpgradeVipPage().
 */
package com.cyvilor.lexiang.module.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.routeUpgradeVipPage
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px

class SelfOpenVipDialog : AbstractDialogFragment<ViewDataBinding>() {

    override fun initVariables(container: View) {

        container.setOnClickListener {
            dismissAllowingStateLoss()
        }

        container.findViewById<TextView>(R.id.tvOpen).setOnClickListener {
            dismissAllowingStateLoss()
            routeUpgradeVipPage()
        }

    }

    override fun setWidthAndHeight(): Array<Int> {
        // A fixed dp2px(275) by dp2px(220), independent of screen width, unlike the other dialogs
        // here.
        return arrayOf(dp2px(275), dp2px(220))
    }

    override fun getResId(): Int = R.layout.dialog_self_open_vip

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
