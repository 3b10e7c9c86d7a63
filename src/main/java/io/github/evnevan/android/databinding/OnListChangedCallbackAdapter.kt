/*
 * Base ObservableList change callback whose five methods all do nothing, so a subclass overrides
 * only the notifications it cares about and inherits empty handling for the rest.
 */
package io.github.evnevan.android.databinding

import androidx.databinding.ObservableList

/** An [ObservableList.OnListChangedCallback] whose callbacks do nothing until overridden. */
open class OnListChangedCallbackAdapter<T : ObservableList<*>> : ObservableList.OnListChangedCallback<T>() {

    override fun onChanged(ts: T) {
    }

    override fun onItemRangeChanged(ts: T, positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeInserted(ts: T, positionStart: Int, itemCount: Int) {
    }

    override fun onItemRangeMoved(ts: T, fromPosition: Int, toPosition: Int, itemCount: Int) {
    }

    override fun onItemRangeRemoved(ts: T, positionStart: Int, itemCount: Int) {
    }
}
