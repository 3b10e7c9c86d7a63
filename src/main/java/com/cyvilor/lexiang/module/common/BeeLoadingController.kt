/*
 * Shows and hides one LoadingDialogFragment as the progress dialog for a network subscriber, using
 * the activity's support fragment manager and the fragment's class name as the tag.
 */
package com.cyvilor.lexiang.module.common

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.module.common.ui.LoadingDialogFragment
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.dialog.ProgressDialogController

class BeeLoadingController : ProgressDialogController {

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
            LoadingDialogFragment::class.java.simpleName
        )
    }
}
