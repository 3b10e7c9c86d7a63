/*
 * Drives a two-column sort bar for a team member list, keeping the chosen column in sortMode and
 * the direction in sortType. The click listener updates both fields and then notifies the caller's
 * callback so it can reload. Property callbacks on the two fields repaint the text colour and the
 * arrow icon separately. An initial call of both paint methods syncs the views before any click.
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

class TeamMemberSort : OnSort {

    var sortMode = ObservableField<String>("createtime") // 排序方式：创建时间|粉丝人数
    var sortType = ObservableField<String>("asc") // 排序方式：ASC、DESC、默认

    override fun subscribeOnUI(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val tvJoinTime = sortLayout.findViewById<TextView>(R.id.tvJoinTime)
        val tvFansCount = sortLayout.findViewById<TextView>(R.id.tvFansCount)
        val tvSortFilter = sortLayout.findViewById<TextView>(R.id.tvSortFilter)

        // setCompoundDrawables draws using the drawable's own bounds, so they are set to 12dp
        // square before the icon is attached.
        val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT,R.drawable.icon_team_filter)
        drawable?.setBounds(0,0, dp2px(12),dp2px(12))
        tvSortFilter.setCompoundDrawables(null,null,drawable,null)

        val listener = View.OnClickListener { view ->
            when(view.id) {
                R.id.tvJoinTime -> {
                    sortMode.set("createtime")
                    // The new direction is derived from the current one whichever column was
                    // active before, so switching columns does not reset it; the !! requires
                    // sortType to be non-null here, and it starts as "asc".
                    sortType.set(Constants.SortType.next(sortType.get()!!))
                    // Fires only after both fields are set, so the caller reads the new mode and
                    // type together; ObservableField notifies synchronously, so the field
                    // callbacks have already repainted by then.
                    callback.onPropertyChanged(null,0)
                }
                R.id.tvFansCount -> {
                    sortMode.set("child_membsers")
                    sortType.set(Constants.SortType.next(sortType.get()!!))
                    callback.onPropertyChanged(null,0)
                }
            }
        }
        tvJoinTime.setOnClickListener(listener)
        tvFansCount.setOnClickListener(listener)

        // ObservableField.set notifies only when the value differs, so re-clicking the active
        // column does not repaint the colours.
        sortMode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortMode(tvJoinTime, tvFansCount)
            }
        })

        sortType.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                subscribeUIWithSortType(tvJoinTime, tvFansCount)
            }
        })

        // 第一次初始化
        subscribeUIWithSortMode(tvJoinTime, tvFansCount)
        // Paints once so the views match the initial "createtime"/"asc" state before the first
        // click.
        subscribeUIWithSortType(tvJoinTime, tvFansCount)
    }

    /**
     * 加入时间，粉丝数量 UI（字体：颜色）
     */
    private fun subscribeUIWithSortMode(tvJoinTime: TextView, tvFansCount: TextView) {
        // A null mode falls back to DEFAULT; any other string matches no branch and leaves the
        // colours as they are.
        when(sortMode.get() ?: Constants.SortMode.DEFAULT) {
            "child_membsers" -> {
                setTextViewColorSelect(tvFansCount.id, tvJoinTime, tvFansCount)
            }
            "createtime" -> {
                setTextViewColorSelect(tvJoinTime.id, tvJoinTime, tvFansCount)
            }
            Constants.SortMode.DEFAULT -> {
                // -1 matches neither view's id, so both get the unselected colour.
                setTextViewColorSelect(-1, tvJoinTime, tvFansCount)
            }
        }
    }

    /**
     * 更新 UI （显示方向：上/下）
     */
    private fun subscribeUIWithSortType(tvJoinTime: TextView, tvFansCount: TextView) {
        val sortMode = this.sortMode.get() ?: Constants.SortMode.DEFAULT
        val sortType = this.sortType.get() ?: Constants.SortType.DEFAULT
        // Only the active column gets a direction arrow; setTextViewDrawableSelect gives every
        // other view the neutral icon.
        when(sortMode) {
            "child_membsers" -> {
                setTextViewDrawableSelect(tvFansCount.id,sortType, tvJoinTime, tvFansCount)
            }
            "createtime" -> {
                setTextViewDrawableSelect(tvJoinTime.id,sortType, tvJoinTime, tvFansCount)
            }
            Constants.SortMode.DEFAULT -> {
                setTextViewDrawableSelect(-1,sortType, tvJoinTime, tvFansCount)
            }
        }
    }

    /**
     * 根据状态显示不同的字体颜色
     */
    private fun setTextViewColorSelect(id: Int, vararg tvs: TextView) {
        tvs.forEach { tv ->
            if (tv.id == id) {
                tv.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary))
            } else {
                tv.setTextColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_undefined_333333))
            }
        }
    }

    /**
     * 根据排序方式显示不同的显示图标和显示方向
     */
    private fun setTextViewDrawableSelect(id: Int, sortType: String, vararg tvs: TextView) {
        // Example: mode "createtime" with type "desc" gives tvJoinTime the downward arrow and
        // tvFansCount the neutral arrow.
        tvs.forEach { tv ->
            if (tv.id == id) {
                val resId = when (sortType) {
                    "asc" -> R.drawable.ui_ic_sort_arrow_top_light
                    "desc" -> R.drawable.ui_ic_sort_arrow_bottom_light
                    Constants.SortType.DEFAULT -> R.drawable.ui_ic_sort_arrow_normal
                    else -> 0
                }
                val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, resId)
                // Bounds are fixed at 8 by 15 dp because setCompoundDrawables ignores the
                // intrinsic size.
                drawable?.setBounds(0, 0, dp2px(8), dp2px(15))
                tv.setCompoundDrawables(null, null, drawable, null)
            } else {
                val drawable = ContextCompat.getDrawable(Fast4Android.CONTEXT, R.drawable.ui_ic_sort_arrow_normal)
                drawable?.setBounds(0, 0, dp2px(8), dp2px(15))
                tv.setCompoundDrawables(null, null, drawable, null)
            }
        }
    }

}
