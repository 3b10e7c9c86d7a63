/*
 * Holds dialogs waiting to be shown, ordered by their gradle value, and shows one at a time on the
 * current activity once both activeLoaded and versionLoaded are true. init must run first so that
 * a change to any of the four flags calls show. A dismissed dialog such as ActPopDialog calls show
 * again to bring up the next one.
 */
package com.cyvilor.lexiang.module.dialog

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.FragmentActivity
import com.cyvilor.lexiang.BeeApplication
import io.github.evnevan.android.core.AbstractDialogFragment

/**
 * 在这里编排dialog之间的层级关系
 */
object DialogManager {
    const val GRADLE_HELP_FANS = 5
    const val GRADLE_TAOBAO_AUTH = 6
    const val GRADLE_MAIN_ACTIVE = 7
    const val GRADLE_AUTO_SEARCH = 8
    const val GRADLE_DIRECT_SEARCH = 9
    const val GRADLE_UP_GRADLE = 10

    private val dialogQueen = mutableListOf<DialogQueen>()

    /**
     * sortBy is stable and ascending, so queuing A(5), B(10), C(5) gives A, C, B; show takes from
     * the end, so B comes first and then C.
     */
    fun addDialog2Queen(dialog: DialogQueen) {
        dialogQueen.add(dialog)

        if (dialogQueen.size > 1) {
            dialogQueen.sortBy {
                it.gradle()
            }
        }
    }

    val activeLoaded = ObservableBoolean(false)
    val versionLoaded = ObservableBoolean(false)

    val autoSearch = ObservableBoolean(false)

    /** 是否已授权 */
    val authorization = ObservableBoolean(false)

    fun init() {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                show()
            }
        }

        activeLoaded.addOnPropertyChangedCallback(callback)
        versionLoaded.addOnPropertyChangedCallback(callback)
        autoSearch.addOnPropertyChangedCallback(callback)
        authorization.addOnPropertyChangedCallback(callback)
    }

    fun show() {

        // autoSearch and authorization only trigger this check; they are not part of the
        // condition.
        if (activeLoaded.get() and versionLoaded.get()) {

            val activity = BeeApplication.getCurrentActivity()
            if (activity != null && activity is FragmentActivity) {
                val supportFragmentManager = activity.supportFragmentManager

                if (dialogQueen.isNotEmpty()) {
                    // Every queued item must be an AbstractDialogFragment, or this cast throws.
                    val dialogFragment = dialogQueen.last() as AbstractDialogFragment<*>
                    dialogQueen.removeAt(dialogQueen.size - 1)

                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.add(dialogFragment, dialogFragment::class.java.simpleName)
                    if (!activity.isFinishing) {
                        beginTransaction.commitAllowingStateLoss()
                    }
                }
            }

        }
    }

}
