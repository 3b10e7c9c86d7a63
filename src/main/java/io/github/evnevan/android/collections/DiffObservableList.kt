/*
 * Holds its items in a private list and reports every change through a ListChangeRegistry. A bulk
 * replace runs in two steps: calculateDiff copies the current items and diffs them against the new
 * ones, then update swaps the new list in and replays the diff as insert, remove, move and change
 * notifications. Single edits change the list and notify one range at once.
 */
package io.github.evnevan.android.collections

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.AbstractList

/**
 * An [ObservableList] whose [update] replaces all items and tells its listeners only what changed,
 * as worked out by [DiffUtil] with [itemCallback]. Single mutations (add, remove, set) notify as
 * they happen.
 */
class DiffObservableList<T> @JvmOverloads constructor(
    private val itemCallback: DiffUtil.ItemCallback<T>,
    private val detectMoves: Boolean = true
) : AbstractList<T>(), ObservableList<T> {

    private val lock = Any()
    private var items: MutableList<T> = ArrayList()
    private val listeners = ListChangeRegistry()

    /**
     * Turns each DiffUtil step into a listener notification; inserts and removes bump modCount
     * because they change the size, moves and changes do not.
     */
    private val updateCallback = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            modCount++
            listeners.notifyInserted(this@DiffObservableList, position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            modCount++
            listeners.notifyRemoved(this@DiffObservableList, position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            listeners.notifyMoved(this@DiffObservableList, fromPosition, toPosition, 1)
        }

        // The payload is dropped; listeners only learn the changed range.
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            listeners.notifyChanged(this@DiffObservableList, position, count)
        }
    }

    /** Works out the difference between the current items and [newItems] (may run off the main thread). */
    fun calculateDiff(newItems: List<T>): DiffUtil.DiffResult {
        // Diffs a copy taken under the lock, so the work runs over a fixed snapshot while the list
        // itself stays usable.
        val old = synchronized(lock) { ArrayList(items) }
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = old.size
            override fun getNewListSize(): Int = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = old[oldItemPosition]
                val n = newItems[newItemPosition]
                // Two nulls count as the same item and null never matches a non-null item, so
                // itemCallback is only called with two non-null values.
                return if (o != null && n != null) itemCallback.areItemsTheSame(o, n) else o == null && n == null
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = old[oldItemPosition]
                val n = newItems[newItemPosition]
                return if (o != null && n != null) itemCallback.areContentsTheSame(o, n) else o == null && n == null
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val o = old[oldItemPosition]
                val n = newItems[newItemPosition]
                return if (o != null && n != null) itemCallback.getChangePayload(o, n) else null
            }
        }, detectMoves)
    }

    /** Sets [newItems] as the items, notifying the changes found by [diffResult]. */
    fun update(newItems: List<T>, diffResult: DiffUtil.DiffResult) {
        // diffResult must come from calculateDiff on the items held now; the positions it replays
        // describe that old list turning into newItems.
        synchronized(lock) { items = ArrayList(newItems) }
        diffResult.dispatchUpdatesTo(updateCallback)
    }

    /** Sets [newItems] as the items, notifying only what changed. */
    fun update(newItems: List<T>) {
        val result = calculateDiff(newItems)
        update(newItems, result)
    }

    override fun addOnListChangedCallback(listener: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        listeners.add(listener)
    }

    override fun removeOnListChangedCallback(listener: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        listeners.remove(listener)
    }

    override fun get(index: Int): T = items[index]

    override val size: Int
        get() = items.size

    override fun add(index: Int, element: T) {
        synchronized(lock) { items.add(index, element) }
        modCount++
        listeners.notifyInserted(this, index, 1)
    }

    /**
     * Appends at the end; an empty collection adds nothing and sends no notification.
     */
    override fun addAll(elements: Collection<T>): Boolean = addAll(items.size, elements)

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val added = synchronized(lock) { items.addAll(index, elements) }
        if (added) {
            // One range is reported: adding 3 items at the end of a list of 5 gives an insert at 5
            // with count 3.
            modCount++
            listeners.notifyInserted(this, index, elements.size)
        }
        return added
    }

    override fun set(index: Int, element: T): T {
        val old = synchronized(lock) { items.set(index, element) }
        // A replaced element is a change, not a structural edit, so modCount stays.
        listeners.notifyChanged(this, index, 1)
        return old
    }

    override fun removeAt(index: Int): T {
        val old = synchronized(lock) { items.removeAt(index) }
        modCount++
        listeners.notifyRemoved(this, index, 1)
        return old
    }

    override fun clear() {
        val count = items.size
        // An empty list returns without notifying; clearing 4 items reports one removal at 0 with
        // count 4.
        if (count == 0) return
        synchronized(lock) { items.clear() }
        modCount++
        listeners.notifyRemoved(this, 0, count)
    }
}
