/*
 * Runs a four-button sort bar with default, sales, commission ratio and price. Clicks change the
 * observable sortMode and sortType, then call the caller's callback with a null sender and id 0,
 * so the caller must read both fields itself. Separate property callbacks on each field repaint
 * the text colours and arrow drawables. subscribeOnUI also paints once at the end so the bar
 * matches the current state before any click. Both fields start as "default".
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

class AliSort : OnSort {

  /**
   * Active column, one of "default", "sales", "ratio" or "price"; the paint helpers do nothing for
   * any other value.
   */
  var sortMode = ObservableField<String>("default")

  /**
   * Direction for the active column; the drawable helper maps "asc", "desc" and "default" to
   * arrows.
   */
  var sortType = ObservableField<String>("default")

  override fun subscribeOnUI(
    sortLayout: View,
    callback: Observable.OnPropertyChangedCallback
  ) {
    val tvSortMode: TextView = sortLayout.findViewById(R.id.tvSortFilter)
    val tvSortTick: TextView = sortLayout.findViewById(R.id.tvSortTick)
    val tvSales: TextView = sortLayout.findViewById(R.id.tvSales)
    val tvCommissionRatio: TextView = sortLayout.findViewById(R.id.tvCommissionRatio)

    // One listener serves all four buttons and branches on the clicked view's id.
    val onClickListener = View.OnClickListener {
      when (it.id) {
        R.id.tvSales -> {
          // Moving to a new column resets the direction to "default" before it advances, so each
          // new column starts one step past default. A repeat click on the same column advances
          // from its current direction. Each set notifies only when the value changes, so one
          // click can repaint more than once.
          if (sortMode.get() != "sales") {
            sortType.set("default")
          }
          sortMode.set("sales")
          // The next direction comes from Constants.SortType.next applied to the current value.
          sortType.set(Constants.SortType.next(sortType.get()!!))

          // The caller receives null and 0 rather than the changed field.
          callback.onPropertyChanged(null, 0)
        }
        R.id.tvCommissionRatio -> {
          if (sortMode.get() != "ratio") {
            sortType.set("default")
          }
          sortMode.set("ratio")
          sortType.set(Constants.SortType.next(sortType.get()!!))

          callback.onPropertyChanged(null, 0)
        }
        // The default button carries no direction, so both fields go back to "default".
        R.id.tvSortFilter -> {
          sortMode.set("default")
          sortType.set("default")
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
      }
    }
    tvSales.setOnClickListener(onClickListener)
    tvSortMode.setOnClickListener(onClickListener)
    tvSortTick.setOnClickListener(onClickListener)
    tvCommissionRatio.setOnClickListener(onClickListener)

    // A mode change repaints only the text colours.
    sortMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(
        sender: Observable?,
        propertyId: Int
      ) {
        subscribeUIWithSortMode(
            tvSortMode,
            tvSortTick,
            tvSales,
            tvCommissionRatio
        )
      }
    })
    // A type change repaints the arrows, which also depend on the current mode.
    sortType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(
        sender: Observable?,
        propertyId: Int
      ) {
        subscribeUIWithSortType(
            tvSortMode,
            tvSortTick,
            tvSales,
            tvCommissionRatio
        )
      }
    })

    // The first paint runs here because the callbacks above fire only on later changes.
    subscribeUIWithSortMode(
        tvSortMode, tvSortTick, tvSales, tvCommissionRatio
    )
    subscribeUIWithSortType(
        tvSortMode, tvSortTick, tvSales, tvCommissionRatio
    )
  }

  private fun subscribeUIWithSortMode(
    tvSortMode: TextView,
    tvSortTick: TextView,
    tvSales: TextView,
    tvCommissionRatio: TextView
  ) {
    // A null mode is treated as "default".
    when (sortMode.get() ?: "default") {
      "sales" -> {
        setTextViewColorSelect(R.id.tvSales, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
      "ratio" -> {
        setTextViewColorSelect(R.id.tvCommissionRatio, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
      "default" -> {
        setTextViewColorSelect(R.id.tvSortFilter, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
      "price" -> {
        setTextViewColorSelect(R.id.tvSortTick, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
    }
  }

  /**
   * Gives colorPrimary to the view whose id matches and the neutral colour to every other view, so
   * the ids must be the layout ids read above.
   */
  private fun setTextViewColorSelect(id: Int, vararg args: TextView) {
    args.forEach {
      if (it.id == id) {
        it.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary))
      } else {
        it.setTextColor(
            ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333)
        )
      }
    }
  }

  private fun subscribeUIWithSortType(
    tvSortMode: TextView,
    tvSortTick: TextView,
    tvSales: TextView,
    tvCommissionRatio: TextView
  ) {
    // These locals shadow the fields and hold a single read of each value for this pass.
    val sortMode = sortMode.get() ?: "default"
    val sortType = sortType.get() ?: "default"
    when (sortMode) {
      "sales" -> {
        setTextViewDrawableSelect(R.id.tvSales, sortType, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
      "ratio" -> {
        setTextViewDrawableSelect(R.id.tvCommissionRatio, sortType, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
      "default" -> {
        setTextViewDrawableSelect(R.id.tvSortFilter, sortType, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
      "price" -> {
        setTextViewDrawableSelect(R.id.tvSortTick, sortType, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
      }
    }
  }

  private fun setTextViewDrawableSelect(
    id: Int,
    sortType: String,
    vararg args: TextView
  ) {
    args.forEach {
      when {
        // This branch comes first, so the default button never shows an arrow, even when it is the
        // active id.
        it.id == R.id.tvSortFilter -> it.setCompoundDrawables(null, null, null, null)
        it.id == id -> {
          val resId = when (sortType) {
            "asc" -> {
              R.drawable.ui_ic_sort_arrow_top_light
            }
            "desc" -> {
              R.drawable.ui_ic_sort_arrow_bottom_light
            }
            "default" -> {
              R.drawable.ui_ic_sort_arrow_normal
            }
            else -> 0
          }

          val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, resId)
          // setCompoundDrawables draws using the bounds already set on the drawable, so they are
          // fixed here at 8 by 15 dp.
          drawable?.setBounds(0, 0, dp2px(8), dp2px(15))
          it.setCompoundDrawables(null, null, drawable, null)
        }
        else -> {
          // Inactive sortable columns show the neutral arrow, so switching columns clears the
          // previous column's direction arrow.
          val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, R.drawable.ui_ic_sort_arrow_normal)
          drawable?.setBounds(0, 0, dp2px(8), dp2px(15))
          it.setCompoundDrawables(null, null, drawable, null)
        }
      }
    }
  }
}
