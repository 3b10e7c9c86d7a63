/*
 * Forwards each ObservableList change to the wrapped RecyclerView adapter's matching notify call,
 * so a list registered with this callback redraws only the affected rows. The sender argument is
 * never read.
 */
package io.github.evnevan.android.databinding

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the changes of an [ObservableList] on to a RecyclerView adapter as the matching
 * notify calls.
 */
open class RecyclerViewChangeAdapter<T>(private val adapter: RecyclerView.Adapter<*>) :
    ObservableList.OnListChangedCallback<ObservableList<T>>() {

    override fun onChanged(sender: ObservableList<T>?) {
        adapter.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        adapter.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        adapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeMoved(sender: ObservableList<T>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        // notifyItemMoved handles just one item and has no range form, so a move of several items
        // falls back to redrawing the whole list.
        if (itemCount == 1) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount)
    }
}
