/*
 * Routes an Intent through one shared RxResultFragment, found by its class-name tag, and returns a
 * PublishSubject stored on that fragment under a key built from the request code. schedule either
 * creates the fragment or resets the existing one and calls launchIntent on it, makes sure a
 * subject exists for the key, adds the fragment if needed, and then returns that subject. disposed
 * removes the fragment again.
 */
package io.github.evnevan.rxresult.util

import android.content.Intent
import androidx.fragment.app.FragmentManager
import io.github.evnevan.rxresult.Result
import io.github.evnevan.rxresult.RxResultFragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object Schedules {

    /**
     * A new subject is created only when none is stored under the key, so a repeated request code
     * gets back the same subject object.
     */
    private fun scheduleSubject(fragment: RxResultFragment, requestCode: Int) {
        val key = String.format("hock_fragment_%d", requestCode)
        if (fragment.getSubject(key) == null) {
            val subject = PublishSubject.create<Result>()
            fragment.setSubject(key, subject)
        }
    }

    fun schedule(supportFragmentManager: FragmentManager, intent: Intent, requestCode: Int): Observable<Result> {
        /*
         * If the fragment is null, 1要创建一个新的fragment，并在下面add到FragmentManager中。
         * 如果已经存在了对应的fragment 2则直接重置intent参数，然后手动执行launchIntent。
         */
        var fragment = supportFragmentManager.findFragmentByTag(RxResultFragment::class.java.name) as RxResultFragment?
        if (fragment == null) {
            fragment = RxResultFragment.newInstance(intent, requestCode) //1
            scheduleSubject(fragment, requestCode)
        } else {
            fragment.reset(intent, requestCode) //2
            scheduleSubject(fragment, requestCode)
            fragment.launchIntent()
        }

        if (!fragment.isAdded) { //这里fragment不为空，但是没有add到FragmentManager中的时候，执行add操作
            supportFragmentManager.beginTransaction()
                .add(fragment, RxResultFragment::class.java.name)
                .commit()
        }

        // This must match the format in scheduleSubject; for example, requestCode 7 gives
        // "hock_fragment_7" in both places.
        val key = String.format("hock_fragment_%d", requestCode)
        val subject = fragment.getSubject(key)
        // Throws IllegalArgumentException with this message if nothing is stored under the key.
        requireNotNull(subject) { "$key corresponding subject not set." }
        return subject
    }

    /**
     * 移除保存在FragmentManager中的RxResultFragment对象。
     */
    fun disposed(supportFragmentManager: FragmentManager) {
        val fragment = supportFragmentManager.findFragmentByTag(RxResultFragment::class.java.name) as RxResultFragment?
        fragment?.let {
            // commitAllowingStateLoss lets the removal go through even after the host's state has
            // been saved, unlike the plain commit used for the add.
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }

    }
}
