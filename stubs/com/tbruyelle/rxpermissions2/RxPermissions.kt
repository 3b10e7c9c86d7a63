// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry serves:
// asks for runtime permissions through the platform calls (a headless fragment's
// requestPermissions) and reports the answer as an RxJava 2 Observable.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class RxPermissions {

    private val activityProvider: () -> FragmentActivity
    private val managerProvider: () -> FragmentManager

    constructor(activity: FragmentActivity) {
        activityProvider = { activity }
        managerProvider = { activity.supportFragmentManager }
    }

    constructor(fragment: Fragment) {
        activityProvider = { fragment.requireActivity() }
        managerProvider = { fragment.childFragmentManager }
    }

    /** True when the permission is already granted (always true before Android 6). */
    fun isGranted(permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(activityProvider(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for all the permissions at once. Emits one value, true only when every one of them is
     * granted, then completes. Permissions already granted are not asked for again.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        val source = Observable.defer {
            val missing = permissions.filterNot { isGranted(it) }
            if (missing.isEmpty()) {
                Observable.just(true)
            } else {
                val fragment = permissionsFragment()
                fragment.ask(missing.toTypedArray())
            }
        }
        // The fragment transaction must run on the main thread.
        return if (Looper.myLooper() == Looper.getMainLooper()) source else source.subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun permissionsFragment(): PermissionsFragment {
        val manager = managerProvider()
        val existing = manager.findFragmentByTag(TAG) as? PermissionsFragment
        if (existing != null) return existing
        val fragment = PermissionsFragment()
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
        return fragment
    }

    /** Headless fragment that holds the pending requests and receives the platform's answer. */
    class PermissionsFragment : Fragment() {
        private val pending = HashMap<Int, PublishSubject<Boolean>>()
        private var nextCode = 1

        init {
            retainInstance = true
        }

        fun ask(permissions: Array<String>): Observable<Boolean> {
            val code = nextCode++ and 0xff
            val subject = PublishSubject.create<Boolean>()
            pending[code] = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, code)
            return subject
        }

        @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = pending.remove(requestCode) ?: return
            val all = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            subject.onNext(all)
            subject.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
