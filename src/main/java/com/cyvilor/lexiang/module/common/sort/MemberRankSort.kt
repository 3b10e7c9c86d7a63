/*
 * Drives a one-column sort bar built around tvIncome. Tapping tvIncome opens IncomeFilterFragment.
 * The picked item sets sortMode to "1", stores its id in timeType, shows its text on tvIncome and
 * invokes the caller's callback. sortMode and sortType are ObservableFields whose change
 * listeners, added in subscribeOnUI, restyle tvIncome's text colour and right-hand drawable.
 * fragmentManager must be assigned before tvIncome is first tapped.
 */
package com.cyvilor.lexiang.module.common.sort

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.team.IncomeFilterFragment
import com.cyvilor.lexiang.utilities.Constants
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.dp2px

class MemberRankSort : OnSort {

    /**
     * show() reads this on each tap of tvIncome, so it must be assigned first; reading a lateinit
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentManager: FragmentManager

    // 用于筛选
    private val incomeFilterFragment = IncomeFilterFragment()

    /**
     * ObservableField.set notifies listeners only when the new value differs, so selecting mode
     * "1" while already in it causes no restyle.
     */
    var sortMode = ObservableField<String>("1")
    var sortType = ObservableField<String>("0")

    /**
     * Starts at 1 and afterwards holds the id of the last item picked in IncomeFilterFragment.
     */
    var timeType = ObservableInt(1)

    /**
     * Finds the views, wires the tap handler and both field listeners, then styles once from the
     * current values. Each call adds another listener pair without removing earlier ones.
     */
    override fun subscribeOnUI(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val tvIncome = sortLayout.findViewById<TextView>(R.id.tvIncome)
        val tvFilterResult = sortLayout.findViewById<TextView>(R.id.tvFilterResult)

        // setCompoundDrawables draws with the drawable's own bounds, so the 12x12 dp setBounds is
        // what makes the icon visible; a null drawable leaves the slot empty.
        val filterResultDrawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, R.drawable.icon_team_filter)?.apply {
            setBounds(0, 0, 12.dp2px(), 12.dp2px())
        }
        tvFilterResult.setCompoundDrawables(null, null, filterResultDrawable, null)

        tvIncome.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.tvIncome -> {
                            // Reassigned per tap so it captures this call's tvIncome and callback;
                            // the caller is then notified with a null sender and property id 0.
                            incomeFilterFragment.click = {
                                sortMode.set("1")
                                timeType.set(it.id)
                                tvIncome.text = it.text
                                callback.onPropertyChanged(null, 0)
                            }
                            incomeFilterFragment.show(fragmentManager, IncomeFilterFragment::class.java.simpleName)
                        }
                        R.id.tvInvite -> {
                            sortMode.set("3")
                            sortType.set(Constants.SortType.next(sortType.get()!!))
                            callback.onPropertyChanged(null, 0)
                        }
                    }
                }
            }
        )

        sortMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortMode(tvIncome)
            }
        })

        sortType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortType(tvIncome)
            }
        })

        // The listeners only react to later changes, so the starting values are applied directly
        // here.
        subscribeUIWithSortMode(tvIncome)
        subscribeUIWithSortType(tvIncome)
    }

    /**
     * Mode "1" paints tvIncome colorPrimary. The default mode passes id -1, which matches no view,
     * so tvIncome turns ui_undefined_333333. Any other mode hits no branch and keeps the old
     * colour. A null sortMode counts as the default.
     */
    private fun subscribeUIWithSortMode(tvIncome: TextView) {
        when (sortMode.get() ?: Constants.SortType.DEFAULT) {
            "1" -> {
                setTextViewColorSelect(tvIncome.id, tvIncome)
            }
            Constants.SortType.DEFAULT -> {
                setTextViewColorSelect(-1, tvIncome)
            }
        }
    }

    /**
     * On every change, tvIncome's right drawable is first reset to ic_sort_down at 6x4 dp, before
     * the mode-dependent call to setTextViewDrawableSelect.
     */
    private fun subscribeUIWithSortType(tvIncome: TextView) {
        val sortMode: String = sortMode.get() ?: Constants.SortType.DEFAULT
        val sortType: String = sortType.get() ?: Constants.SortType.DEFAULT

        val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, R.drawable.ic_sort_down)?.apply {
            setBounds(0, 0, 6.dp2px(), 4.dp2px())
        }

        tvIncome.setCompoundDrawables(null, null, drawable, null)

        when (sortMode) {
            "1" -> {
                setTextViewDrawableSelect(tvIncome.id, sortType)
            }
            Constants.SortType.DEFAULT -> {
                setTextViewDrawableSelect(-1, sortType)
            }
        }
    }

    /**
     * Each view in args whose id equals id gets colorPrimary and every other gets
     * ui_undefined_333333; with id -1, none match.
     */
    private fun setTextViewColorSelect(id: Int, vararg args: TextView) {
        args.forEach {
            if (it.id == id) {
                it.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary))
            } else {
                it.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
            }
        }
    }

    /**
     * The view matching id gets an arrow chosen by sortType: "asc" up, "desc" down,
     * Constants.SortType.DEFAULT neutral. Every other view gets the neutral arrow, each sized 8x15
     * dp.
     */
    private fun setTextViewDrawableSelect(id: Int, sortType: String, vararg args: TextView) {
        args.forEach {
            if (it.id == id) {
                val drawable = ContextCompat.getDrawable(
                    Fast4Android.CONTEXT, when (sortType) {
                        "asc" -> R.drawable.ui_ic_sort_arrow_top_light
                        "desc" -> R.drawable.ui_ic_sort_arrow_bottom_light
                        Constants.SortType.DEFAULT -> R.drawable.ui_ic_sort_arrow_normal
                        else -> 0
                    }
                )?.apply {
                    setBounds(0, 0, 8.dp2px(), 15.dp2px())
                }
                it.setCompoundDrawables(null, null, drawable, null)
            } else {
                val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, R.drawable.ui_ic_sort_arrow_normal)?.apply {
                    setBounds(0, 0, 8.dp2px(), 15.dp2px())
                }
                it.setCompoundDrawables(null, null, drawable, null)
            }
        }
    }
}
