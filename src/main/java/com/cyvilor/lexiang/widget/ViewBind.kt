package com.cyvilor.lexiang.widget

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * A view of this activity looked up by id on first use (after setContentView), then kept:
 * `val tabLayout by bind<TabLayout>(R.id.layout_tab)`.
 */
fun <T : View> Activity.bind(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id) ?: throw IllegalStateException(
        "View ${resources.getResourceEntryName(id)} not found in ${javaClass.simpleName}")
}

/**
 * The same for a fragment's view, use it only once the view has been created; looked up on each
 * use, not kept, as the view is made anew when the fragment comes back from the back stack.
 */
fun <T : View> Fragment.bind(@IdRes id: Int): Lazy<T> = object : Lazy<T> {
    override val value: T
        get() = requireView().findViewById<T>(id) ?: throw IllegalStateException(
            "View ${resources.getResourceEntryName(id)} not found in ${this@bind.javaClass.simpleName}")

    override fun isInitialized() = view != null
}

/** The same for a child of this view. */
fun <T : View> View.bind(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    findViewById<T>(id) ?: throw IllegalStateException(
        "View ${resources.getResourceEntryName(id)} not found in ${javaClass.simpleName}")
}
