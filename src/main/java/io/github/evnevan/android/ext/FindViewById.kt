package io.github.evnevan.android.ext

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that finds a view by id in its owner: an Activity, a Fragment's view, a View,
 * a Dialog or a RecyclerView.ViewHolder's item view. The view found is kept as long as the owner's
 * root view stays the same (a fragment whose view is re-created looks it up again).
 */
class FindViewById<T : View>(@IdRes private val id: Int) : ReadOnlyProperty<Any, T> {

    private var root: View? = null
    private var view: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val currentRoot = rootOf(thisRef)
        val cached = view
        if (cached != null && currentRoot === root) {
            return cached
        }
        val found: T = currentRoot?.findViewById(id)
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found in ${thisRef.javaClass.name}")
        root = currentRoot
        view = found
        return found
    }

    private fun rootOf(owner: Any): View? = when (owner) {
        is Activity -> owner.window?.decorView
        is Fragment -> owner.view
        is Dialog -> owner.window?.decorView
        is RecyclerView.ViewHolder -> owner.itemView
        is View -> owner
        else -> throw IllegalArgumentException("FindViewById cannot find views in ${owner.javaClass.name}")
    }
}
