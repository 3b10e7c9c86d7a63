/*
 * Shows a LoadingDialogFragment as the progress dialog, tagged with the UnAbleCancelLoad class
 * name, and dismisses the same instance.
 */
package com.cyvilor.lexiang.module.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.module.common.ui.LoadingDialogFragment
import com.cyvilor.lexiang.module.common.ui.UnAbleCancelLoad
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.dialog.ProgressDialogController

class UnAbleCancelDialogController : ProgressDialogController {
    private val dialogFragment: LoadingDialogFragment = LoadingDialogFragment()

    override fun onDialogDismiss() {
        // dismissAllowingStateLoss still dismisses after the activity has saved its state.
        dialogFragment.dismissAllowingStateLoss()
    }

    override fun onDialogShow(activity: Activity, subscriber: AndroidSubscriber<Any>) {
        // Throws ClassCastException if the activity is not a FragmentActivity.
        val fragmentActivity = activity as FragmentActivity
        dialogFragment.show(
            fragmentActivity.supportFragmentManager,
            UnAbleCancelLoad::class.java.simpleName
        )
    }
}
