/*
 * Runs a four-option sort bar: a default filter entry plus price, sales and commission-ratio
 * columns that share one click listener. A tap writes sortMode and sortType, then invokes the
 * caller's callback. Change listeners on those two fields restyle the bar by colouring the active
 * view and setting each column's arrow. Tapping the active column again steps sortType with
 * Constants.SortType.next. A different column restarts from Constants.SortType.DEFAULT, and the
 * filter entry resets both fields.
 */
package com.cyvilor.lexiang.module.common.sort

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.Constants
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.dp2px

class PDDSort : OnSort {

    /**
     * Both start at Constants.SortType.DEFAULT, which the restyle methods map to tvSortFilter
     * being the highlighted view.
     */
    var sortMode = ObservableField<String>(Constants.SortType.DEFAULT)
    var sortType = ObservableField<String>(Constants.SortType.DEFAULT)


    /**
     * Listeners are registered before the two direct restyle calls at the end, which draw the
     * starting state. Each call to this method adds another listener pair to the fields.
     */
    override fun subscribeOnUI(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val tvSortMode = sortLayout.findViewById<TextView>(R.id.tvSortFilter)
        val tvSortTick = sortLayout.findViewById<TextView>(R.id.tvSortTick)
        val tvSales = sortLayout.findViewById<TextView>(R.id.tvSales)
        val tvCommissionRatio = sortLayout.findViewById<TextView>(R.id.tvCommissionRatio)

        // A single listener serves all four views and dispatches on view id; a view with any other
        // id does nothing.
        val listener = object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.tvSortFilter -> {
                        sortMode.set(Constants.SortType.DEFAULT)
                        sortType.set(Constants.SortType.DEFAULT)
                        // The caller is notified even if both fields were already default and no
                        // field listener fired, because set only notifies on a changed value.
                        callback.onPropertyChanged(null, 0)
                    }
                    R.id.tvSortTick -> {
                        // switching to another mode restarts its sort order
                        if (sortMode.get() != "price") {
                            sortType.set(Constants.SortType.DEFAULT)
                        }
                        // Example: in "sales", tapping tvSortTick resets sortType to default,
                        // which, if it changed, redraws arrows under the old mode. Setting "price"
                        // recolours tvSortTick. Stepping sortType with next then redraws the
                        // arrows for "price".
                        sortMode.set("price")
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                    // Same reset-then-step pattern as the price branch, keyed on "sales".
                    R.id.tvSales -> {
                        if (sortMode.get() != "sales") {
                            sortType.set(Constants.SortType.DEFAULT)
                        }
                        sortMode.set("sales")
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                    // Same pattern again, keyed on "ratio".
                    R.id.tvCommissionRatio -> {
                        if (sortMode.get() != "ratio") {
                            sortType.set(Constants.SortType.DEFAULT)
                        }
                        sortMode.set("ratio")
                        sortType.set(Constants.SortType.next(sortType.get()!!))
                        callback.onPropertyChanged(null, 0)
                    }
                }
            }
        }

        tvCommissionRatio.setOnClickListener(listener)
        tvSales.setOnClickListener(listener)
        tvSortMode.setOnClickListener(listener)
        tvSortTick.setOnClickListener(listener)

        sortMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortMode(tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            }
        })

        sortType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortType(tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            }
        })

        subscribeUIWithSortMode(tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
        subscribeUIWithSortType(tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
    }

    /**
     * "price" highlights tvSortTick, "ratio" tvCommissionRatio, "sales" tvSales, and the default
     * or a null mode tvSortFilter. An unknown mode leaves colours unchanged.
     */
    fun subscribeUIWithSortMode(
        tvSortMode: TextView, tvSortTick: TextView, tvSales: TextView,
        tvCommissionRatio: TextView
    ) {
        when (sortMode.get() ?: Constants.SortType.DEFAULT) {
            "price" -> setTextViewColorSelect(R.id.tvSortTick, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            "ratio" -> setTextViewColorSelect(R.id.tvCommissionRatio, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            "sales" -> setTextViewColorSelect(R.id.tvSales, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            Constants.SortType.DEFAULT -> setTextViewColorSelect(R.id.tvSortFilter, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
        }
    }

    private fun setTextViewColorSelect(id: Int, vararg args: TextView) {
        args.forEach {
            if (it.id == id) {
                it.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary))
            } else {
                it.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_999999))
            }
        }
    }

    /**
     * Uses the same mode-to-view mapping but passes sortType along. In the default mode the target
     * is tvSortFilter, which is handled separately, so all three columns show the neutral arrow.
     */
    private fun subscribeUIWithSortType(
        tvSortMode: TextView, tvSortTick: TextView, tvSales: TextView,
        tvCommissionRatio: TextView
    ) {
        val sortMode: String = sortMode.get() ?: Constants.SortType.DEFAULT
        val sortType: String = sortType.get() ?: Constants.SortType.DEFAULT

        when (sortMode) {
            "price" -> setTextViewDrawableSelect(
                R.id.tvSortTick, sortType, tvSortMode, tvSortTick, tvSales,
                tvCommissionRatio
            )
            "ratio" -> setTextViewDrawableSelect(
                R.id.tvCommissionRatio,
                sortType,
                tvSortMode,
                tvSortTick,
                tvSales,
                tvCommissionRatio
            )
            "sales" -> setTextViewDrawableSelect(
                R.id.tvSales, sortType, tvSortMode, tvSortTick, tvSales,
                tvCommissionRatio
            )
            Constants.SortType.DEFAULT -> setTextViewDrawableSelect(
                R.id.tvSortFilter, sortType, tvSortMode, tvSortTick, tvSales,
                tvCommissionRatio
            )
        }
    }

    private fun setTextViewDrawableSelect(id: Int, sortType: String, vararg args: TextView) {
        args.forEach {
            // Checked first, so tvSortFilter never carries an arrow, even when it is the selected
            // id.
            if (it.id == R.id.tvSortFilter) {
                it.setCompoundDrawables(null, null, null, null)
            } else {
                if (it.id == id) {
                    val drawable = ContextCompat.getDrawable(
                        Fast4Android.CONTEXT, when (sortType) {
                            "asc" -> R.drawable.ui_ic_sort_arrow_top_light
                            "desc" -> R.drawable.ui_ic_sort_arrow_bottom_light
                            Constants.SortType.DEFAULT -> R.drawable.ui_ic_sort_arrow_normal
                            else -> 0
                        }
                    )?.apply {
                        // setCompoundDrawables uses the drawable's bounds, so without this 8x15 dp
                        // sizing the arrow would not appear.
                        setBounds(0, 0, 8.dp2px(), 15.dp2px())
                    }
                    it.setCompoundDrawables(null, null, drawable, null)
                } else {
                    // Inactive columns fall back to the neutral arrow, clearing any direction left
                    // from an earlier selection.
                    val drawable = ContextCompat.getDrawable(
                        Fast4Android.CONTEXT,
                        R.drawable.ui_ic_sort_arrow_normal
                    )?.apply {
                        setBounds(0, 0, 8.dp2px(), 15.dp2px())
                    }
                    it.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
    }
}
