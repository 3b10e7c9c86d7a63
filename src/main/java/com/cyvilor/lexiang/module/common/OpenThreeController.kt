/*
 * Shows an OpenThreeDialogFragment, built from a type and three price strings, as the progress
 * dialog for a network subscriber, and dismisses that same instance later.
 */
package com.cyvilor.lexiang.module.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.module.common.ui.LoadingDialogFragment
import com.cyvilor.lexiang.module.common.ui.OpenThreeDialogFragment
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.dialog.ProgressDialogController

class OpenThreeController(
    type: Int,
    commissionPrice: String,
    couponPrice: String,
    allPrice: String
) : ProgressDialogController {

    /**
     * Created once per controller, so every show and dismiss acts on this fragment with the values
     * given at construction.
     */
    private val dialogFragment: OpenThreeDialogFragment =
        OpenThreeDialogFragment.getInstance(
            type,
            commissionPrice,
            couponPrice,
            allPrice
        )

    override fun onDialogDismiss() {
        // dismissAllowingStateLoss still dismisses after the activity has saved its state.
        dialogFragment.dismissAllowingStateLoss()
    }

    override fun onDialogShow(activity: Activity, subscriber: AndroidSubscriber<Any>) {
        // Throws ClassCastException if the activity is not a FragmentActivity.
        val fragmentActivity = activity as FragmentActivity
        dialogFragment.show(
            fragmentActivity.supportFragmentManager,
            LoadingDialogFragment::class.java.simpleName
        )
    }


}
