/*
 * Wraps a row view for RecyclerView, with its data binding when the layout has one, and offers
 * chained setters that reach their target view by id through a per-holder cache, so a found view
 * is searched for once while the holder is reused across positions.
 */
package io.github.evnevan.android.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder that caches the views it finds by id and, for a binding layout, keeps its
 * [viewDataBinding].
 */
open class RecyclerViewHolder(itemView: View, @get:JvmName("viewDataBinding") val viewDataBinding: ViewDataBinding?) :
    RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    /**
     * Reuses a binding already attached to itemView, else tries to bind it; a layout without data
     * binding gives null.
     */
    constructor(itemView: View) : this(itemView, bindingOf(itemView))

    constructor(binding: ViewDataBinding) : this(binding.root, binding)

    /** Inflates [layoutId] into [parent] (not attached). */
    constructor(context: Context, @LayoutRes layoutId: Int, parent: ViewGroup?) :
        this(LayoutInflater.from(context).inflate(layoutId, parent, false))

    /**
     * The property getter is renamed to viewDataBinding on the JVM so that this method can own the
     * getViewDataBinding signature without a clash.
     */
    fun getViewDataBinding(): ViewDataBinding? = viewDataBinding

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(@IdRes viewId: Int): T {
        var view = views.get(viewId)
        // A cached null counts as a miss, so an id absent from the row is looked up again on each
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    fun getTextView(@IdRes viewId: Int): TextView = findViewById(viewId)

    fun getImageView(@IdRes viewId: Int): ImageView = findViewById(viewId)

    fun setText(@IdRes viewId: Int, text: CharSequence?): RecyclerViewHolder {
        findViewById<TextView>(viewId).text = text
        return this
    }

    /** Shows ([visible] true) or hides (GONE) the view. */
    fun setVisibility(@IdRes viewId: Int, visible: Boolean): RecyclerViewHolder {
        findViewById<View>(viewId).visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setVisibility(@IdRes viewId: Int, visibility: Int): RecyclerViewHolder {
        findViewById<View>(viewId).visibility = visibility
        return this
    }

    fun setBackground(@IdRes viewId: Int, @DrawableRes drawableRes: Int): RecyclerViewHolder {
        findViewById<View>(viewId).setBackgroundResource(drawableRes)
        return this
    }

    fun setOnClickListener(@IdRes viewId: Int, listener: View.OnClickListener?): RecyclerViewHolder {
        findViewById<View>(viewId).setOnClickListener(listener)
        return this
    }

    private companion object {
        fun bindingOf(view: View): ViewDataBinding? = try {
            // getBinding returns an existing binding; bind throws IllegalArgumentException for a
            // view not from a binding layout, which becomes null here.
            DataBindingUtil.getBinding(view) ?: DataBindingUtil.bind(view)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
