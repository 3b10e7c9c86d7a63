package com.cyvilor.cmlive.common.base

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that caches the views it looks up by id, with chainable setters.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /**
     * The view [viewId] in the item (`holder.getView(id)`); throws when the item has no such view.
     */
    @JvmName("getViewById")
    fun getView(@IdRes viewId: Int): View = lookup(viewId)

    /**
     * The view [viewId] as a [T] (`holder.getView<ImageView>(id)`).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes viewId: Int): T = lookup(viewId) as T

    private fun lookup(viewId: Int): View {
        var view = views.get(viewId)
        if (view == null) {
            view = itemView.findViewById(viewId)
                ?: throw IllegalArgumentException("No view with id $viewId in this item")
            views.put(viewId, view)
        }
        return view
    }

    fun setText(@IdRes viewId: Int, text: CharSequence?): BaseViewHolder {
        (lookup(viewId) as TextView).text = text
        return this
    }

    fun setVisibility(@IdRes viewId: Int, visibility: Int): BaseViewHolder {
        lookup(viewId).visibility = visibility
        return this
    }
}
