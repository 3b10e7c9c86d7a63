/*
 * Tracks which of three sort options is chosen and in which direction, and keeps a sort bar of
 * three TextViews in step with that state. subscribeOnUI puts one click listener on the three
 * views; a click rewrites sortMode and sortType and then tells the caller's callback. Two
 * observers on those fields repaint the bar: a sortMode change recolours the labels, and a
 * sortType change swaps the arrow icons. Both repaint helpers read the fields themselves, so the
 * order of the set calls decides what each intermediate repaint shows.
 */
package com.cyvilor.lexiang.module.common.sort

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.Constants
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.dp2px

/**
 * Implements OnSort with string state: the mode picks the highlighted label and the type picks the
 * arrow on that label.
 */
class CommonSort : OnSort {

    /**
     * Both repaint helpers read this. They treat null as "default", and a string outside the three
     * branches repaints nothing.
     */
    var sortMode = ObservableField("default") // {sales|price|default}
    var sortType = ObservableField("default") // {default|asc|desc}

    /**
     * The callback runs only from clicks, after both fields hold their new values, with a null
     * sender and property id 0.
     */
    override fun subscribeOnUI(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val tvSortMode = sortLayout.findViewById<TextView>(R.id.tvSortFilter)
        val tvSortTick = sortLayout.findViewById<TextView>(R.id.tvSortTick)
        val tvSales = sortLayout.findViewById<TextView>(R.id.tvSales)
        val onClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.tvSales -> {
                        // Switching to another column restarts its direction from "default", so
                        // next() begins a fresh cycle there. Tapping the active column again
                        // advances from its current direction instead. Example: mode "price" with
                        // type "asc", tap tvSales, and the type becomes "default", the mode
                        // "sales", then the type becomes next("default").
                        if (sortMode.get() != "sales") {
                            sortType.set("default")
                        }
                        sortMode.set("sales")
                        // sortType must be non-null here or the !! throws. ObservableField
                        // notifies only when the value changes, so if next() returns the stored
                        // value this line causes no icon repaint.
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                    R.id.tvSortTick -> {
                        if (sortMode.get() != "price") {
                            sortType.set("default")
                        }
                        sortMode.set("price")
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                    R.id.tvSortFilter -> {
                        // The plain option has no direction. Both fields go back to "default",
                        // which clears the filter label's icon and gives the other two labels the
                        // neutral arrow.
                        sortMode.set("default")
                        sortType.set("default")
                        callback.onPropertyChanged(null, 0)
                    }
                }
            }
        }

        tvSales.setOnClickListener(onClickListener)
        tvSortMode.setOnClickListener(onClickListener)
        tvSortTick.setOnClickListener(onClickListener)

        // Repaints on each real change. The observer captures the views, so they stay referenced
        // for as long as this field lives.
        sortMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortMode(tvSortMode, tvSortTick, tvSales)
            }
        })

        sortType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortType(tvSortMode, tvSortTick, tvSales)
            }
        })

        // Paints once from the current state, because the observers fire only on later changes.
        subscribeUIWithSortMode(tvSortMode, tvSortTick, tvSales)
        subscribeUIWithSortType(tvSortMode, tvSortTick, tvSales)
    }

    /**
     * The label that matches the current mode gets the primary colour, and the other two get the
     * grey one.
     */
    private fun subscribeUIWithSortMode(tvSortLast: TextView, tvSortTick: TextView, tvSales: TextView) {
        when (sortMode.get() ?: "default") {
            "default" -> {
                setTextViewColorSelect(R.id.tvSortFilter, tvSortLast, tvSortTick, tvSales)
            }
            "sales" -> {
                setTextViewColorSelect(R.id.tvSales, tvSortLast, tvSortTick, tvSales)
            }
            "price" -> {
                setTextViewColorSelect(R.id.tvSortTick, tvSortLast, tvSortTick, tvSales)
            }
        }
    }

    /**
     * The mode is read fresh here. Because a click resets sortType before it sets sortMode, that
     * reset draws arrows for the old mode; the later set then draws them for the new mode.
     */
    private fun subscribeUIWithSortType(tvSortLast: TextView, tvSortTick: TextView, tvSales: TextView) {
        val sortMode = sortMode.get() ?: "default"
        val sortType = sortType.get() ?: "default"
        when (sortMode) {
            "default" -> {
                setTextViewDrawableSelect(R.id.tvSortFilter, sortType, tvSortLast, tvSortTick, tvSales)
            }
            "sales" -> {
                setTextViewDrawableSelect(R.id.tvSales, sortType, tvSortLast, tvSortTick, tvSales)
            }
            "price" -> {
                setTextViewDrawableSelect(R.id.tvSortTick, sortType, tvSortLast, tvSortTick, tvSales)
            }
        }
    }

    /**
     * Matches by view id, so each view must still carry the id it was looked up by.
     */
    private fun setTextViewColorSelect(@IdRes id: Int, vararg args: TextView) {
        for (view in args) {
            if (view.id == id) {
                view.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary))
            } else {
                view.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
            }
        }
    }

    /**
     * tvSortFilter never gets an icon. The chosen label gets the arrow for the direction, and
     * every other label gets the neutral arrow.
     */
    private fun setTextViewDrawableSelect(@IdRes id: Int, sortType: String, vararg args: TextView) {
        for (view in args) {
            if (view.id == R.id.tvSortFilter) {
                // 没有图标
                view.setCompoundDrawables(null, null, null, null)
            } else {
                if (view.id == id) {
                    @DrawableRes val res = when (sortType) {
                        "default" -> R.drawable.ui_ic_sort_arrow_normal
                        "asc" -> R.drawable.ui_ic_sort_arrow_top_light
                        "desc" -> R.drawable.ui_ic_sort_arrow_bottom_light
                        else -> 0
                    }
                    val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, res)
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set here to 8 by 15 dp.
                    drawable?.setBounds(0, 0, 8.dp2px(), 15.dp2px())
                    view.setCompoundDrawables(null, null, drawable, null)
                } else {
                    val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, R.drawable.ui_ic_sort_arrow_normal)
                    drawable?.setBounds(0, 0, 8.dp2px(), 15.dp2px())
                    view.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
    }
}
