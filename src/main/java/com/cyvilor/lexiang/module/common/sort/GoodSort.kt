/*
 * Holds a numeric sort mode over four columns and a direction string, and keeps a four-label sort
 * bar in step with them. A tap on a label resets the direction when the column changes, selects
 * that column, advances the direction and then notifies the caller's callback. Observers on the
 * two fields repaint label colours when the mode changes and arrow icons when the direction
 * changes. subscribeOnUI also paints once at the end, so the bar matches the starting state before
 * any tap.
 */
package com.cyvilor.lexiang.module.common.sort

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.Constants
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.dp2px

/**
 * Same OnSort flow as the three-option sorter, but with an ObservableInt mode, four columns and no
 * column without an arrow.
 */
class GoodSort : OnSort {

    var sortMode = ObservableInt(1) // {1 last|2 sales|3 price|4 commission}
    /**
     * Starts at "desc", so the first paint puts the downward arrow on tvSortLast. Because mode 1
     * is already active, a first tap on tvSortLast advances from "desc" with no reset.
     */
    var sortType = ObservableField("desc") // {default|asc|desc}

    /**
     * All four labels share one listener. Its branch is chosen by the tapped view's id.
     */
    override fun subscribeOnUI(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val tvSortLast = sortLayout.findViewById<TextView>(R.id.tvSortLast)
        val tvSales = sortLayout.findViewById<TextView>(R.id.tvSales)
        val tvSortTick = sortLayout.findViewById<TextView>(R.id.tvSortTick)
        val tvCommission = sortLayout.findViewById<TextView>(R.id.tvCommission)
        val onClickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.tvSales -> {
                        // Moving to a new column restarts the direction from "default" before
                        // advancing. Example: mode 1 with "asc", tap tvSales, and the type becomes
                        // "default", the mode 2, then the type becomes next("default").
                        if (sortMode.get() != 2) {
                            sortType.set("default")
                        }
                        sortMode.set(2)
                        // sortType must be non-null here or the !! throws. If next() returns the
                        // stored value, ObservableField sends no notification and the icons stay
                        // as they are.
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        // Called last, so the caller reads the final mode and type.
                        callback.onPropertyChanged(null, 0)
                    }
                    R.id.tvSortLast -> {
                        if (sortMode.get() != 1) {
                            sortType.set("default")
                        }
                        sortMode.set(1)
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                    R.id.tvSortTick -> {
                        if (sortMode.get() != 3) {
                            sortType.set("default")
                        }
                        sortMode.set(3)
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                    R.id.tvCommission -> {
                        if (sortMode.get() != 4) {
                            sortType.set("default")
                        }
                        sortMode.set(4)
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                }
            }
        }
        tvSales.setOnClickListener(onClickListener)
        tvSortLast.setOnClickListener(onClickListener)
        tvSortTick.setOnClickListener(onClickListener)
        tvCommission.setOnClickListener(onClickListener)

        // Fires only when the int actually changes, so a tap on the already active column
        // recolours nothing.
        sortMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortMode(tvSortLast, tvSales, tvSortTick, tvCommission)
            }
        })

        sortType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortType(tvSortLast, tvSales, tvSortTick, tvCommission)
            }
        })

        // The initial paint is needed because the observers above react only to later changes.
        subscribeUIWithSortMode(tvSortLast, tvSales, tvSortTick, tvCommission)
        subscribeUIWithSortType(tvSortLast, tvSales, tvSortTick, tvCommission)
    }

    private fun subscribeUIWithSortMode(tvSortLast: TextView, tvSales: TextView, tvSortTick: TextView, tvCommission: TextView) {
        // ObservableInt cannot be null. A value outside 1..4 matches no branch and leaves the
        // colours as they were.
        when (sortMode.get()) {
            1 -> {
                setTextViewColorSelect(R.id.tvSortLast, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
            2 -> {
                setTextViewColorSelect(R.id.tvSales, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
            3 -> {
                setTextViewColorSelect(R.id.tvSortTick, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
            4 -> {
                setTextViewColorSelect(R.id.tvCommission, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
        }
    }

    private fun subscribeUIWithSortType(tvSortLast: TextView, tvSales: TextView, tvSortTick: TextView, tvCommission: TextView) {
        // Read at paint time. The reset to "default" in a click happens before the mode is set, so
        // that repaint still targets the previous column; the following set redraws for the new
        // one.
        val sortMode = sortMode.get()
        val sortType = sortType.get() ?: "default"
        when (sortMode) {
            1 -> {
                setTextViewDrawableSelect(R.id.tvSortLast, sortType, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
            2 -> {
                setTextViewDrawableSelect(R.id.tvSales, sortType, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
            3 -> {
                setTextViewDrawableSelect(R.id.tvSortTick, sortType, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
            4 -> {
                setTextViewDrawableSelect(R.id.tvCommission, sortType, tvSortLast, tvSales, tvSortTick, tvCommission)
            }
        }
    }

    /**
     * Compares ids, not references, so a view counts as chosen only if its id equals the id passed
     * in.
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

    private fun setTextViewDrawableSelect(@IdRes id: Int, sortType: String, vararg args: TextView) {
        for (view in args) {
            // None of the four views here is looked up as tvSortFilter, so in this bar each view
            // goes to one of the arrow branches below.
            if (view.id == R.id.tvSortFilter) {
                // 没有图标
                view.setCompoundDrawables(null, null, null, null)
            } else {
                if (view.id == id) {
                    // Example: with mode 4 and type "asc", tvCommission gets the upward light
                    // arrow and the other three get the neutral arrow.
                    @DrawableRes val res = when (sortType) {
                        "default" -> R.drawable.ui_ic_sort_arrow_normal
                        "asc" -> R.drawable.ui_ic_sort_arrow_top_light
                        "desc" -> R.drawable.ui_ic_sort_arrow_bottom_light
                        else -> 0
                    }
                    val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, res)
                    // The bounds must be set before setCompoundDrawables, which uses them as they
                    // are. Here that is 8 dp wide and 15 dp tall.
                    drawable?.setBounds(0, 0, 8.dp2px(), 15.dp2px())
                    view.setCompoundDrawables(null, null, drawable, null)
                } else {
                    // Columns that are not selected always show the neutral arrow, whatever the
                    // direction is.
                    val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, R.drawable.ui_ic_sort_arrow_normal)
                    drawable?.setBounds(0, 0, 8.dp2px(), 15.dp2px())
                    view.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
    }
}
