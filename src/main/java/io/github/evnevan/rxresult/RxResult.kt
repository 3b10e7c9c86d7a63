/*
 * Turns starting an activity into an Observable that, on each subscription, hands the intent and
 * request code to Schedules and completes after the first Result. The fragment manager is read
 * through a lambda only when a request is subscribed.
 */
package io.github.evnevan.rxresult

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.github.evnevan.rxresult.util.Schedules
import io.reactivex.Observable

/**
 * Starts an activity and gives its result as an Observable:
 * `RxResult(this).prepare(intent).requestForResult().subscribe { if (it.result) ... }`.
 */
class RxResult private constructor(
    private val fragmentManager: () -> FragmentManager,
    val context: Context?
) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager }, activity)

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager }, fragment.context)

    fun prepare(intent: Intent): Request = Request(intent)

    inner class Request(private val intent: Intent) {

        // The code is drawn when the Request is made, so each subscription of one Request reuses
        // it unless requestCode replaces it.
        private var requestCode: Int = nextRequestCode()

        fun requestCode(code: Int): Request {
            requestCode = code
            return this
        }

        /** Starts the activity; emits its [Result] once, then completes. */
        fun requestForResult(): Observable<Result> =
            Observable.defer { Schedules.schedule(fragmentManager(), intent, requestCode).take(1) }
    }

    private companion object {
        private var counter = 0x1000

        @Synchronized
        fun nextRequestCode(): Int {
            // The counter is shared by all instances: codes run from 0x1001 to 0xFFFF, then
            // restart at 0x1000.
            counter = if (counter >= 0xFFFF) 0x1000 else counter + 1
            return counter
        }
    }
}
