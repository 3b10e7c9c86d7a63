/*
 * Vertical LinearLayout that inflates and binds one child per adapter item all at once whenever
 * the adapter is assigned, with no view recycling.
 */
package com.cyvilor.lexiang.module.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

class OrderListLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0,
) : LinearLayout(context, attributeSet, defStyle) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    abstract class Adapter {
        public val views = arrayListOf<View>()

        abstract fun getItemCount(): Int

        @LayoutRes
        abstract fun getLayoutId(): Int

        abstract fun bindView(itemView: View, position: Int): View
    }

    /**
     * Each assignment removes the old children and clears the adapter's view list, then rebuilds
     * every item; the loop uses adapter!!, so the assigned value is expected to be non-null.
     */
    var adapter: Adapter? = null
        set(value) {
            field = value
            removeAllViews()
            field?.views?.clear()
            (0 until adapter!!.getItemCount()).forEach {
                val view = LayoutInflater.from(context).inflate(adapter!!.getLayoutId(), this, false)
                // The view that bindView returns, not necessarily the inflated one, is the one
                // stored and added.
                val subItemView = adapter!!.bindView(view, it)
                adapter!!.views.add(subItemView)
                addView(subItemView)
            }
        }

    /**
     * Only schedules a redraw of the existing item views; bindView is not called again, so changed
     * data needs a new adapter assignment.
     */
    fun notifityItem() {
        adapter?.views?.forEach {
            it.postInvalidate()
        }
    }
}
