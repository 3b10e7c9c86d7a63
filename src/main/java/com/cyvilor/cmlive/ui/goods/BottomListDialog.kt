/*
 * Shows a bottom sheet with one clickable text row per string and a cancel button that dismisses
 * it. Callers chain setItems and setItemsListener before the dialog's view is created, because the
 * rows are built once in onViewCreated from whatever items are set at that moment. A tapped row
 * reports its index together with the dialog itself, so the listener can dismiss it.
 */
package com.cyvilor.cmlive.ui.goods

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.BottomFragmentDialog
import com.cyvilor.lexiang.utilities.DensityUtils

import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.utilities.DisplayUtil

class BottomListDialog : BottomFragmentDialog<BottomListDialog>() {

    /**
     * Receives the zero-based row index and this dialog; while null, taps on rows do nothing.
     */
    private var mItemListener: ((Int, BottomListDialog) -> Unit)? = null

    private val ll by FindViewById<LinearLayout>(R.id.itemsLayout)

    private var items: List<String> = emptyList()

    override fun getDialogHeight(): Int {
        // The height is fixed at 160dp whatever the number of items.
        return DensityUtils.dip2px(160f)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_bottom_list
    }

    override fun initListener() {
        super.initListener()
        view!!.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Cancel only dismisses; the state-loss variant still works after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // One text row per item, with a divider between consecutive rows
        items.forEachIndexed { index, s ->
            val tvItem = TextView(view.context)
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            tvItem.setTextColor(Color.parseColor("#333333"))
            tvItem.gravity = Gravity.CENTER
            tvItem.text = s
            tvItem.setOnClickListener {
                // The index is the item's list position, so tapping the second of three items
                // passes 1.
                mItemListener?.invoke(index, this)
            }
            ll.addView(
                tvItem,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dpToPx(50)
                )
            )

            // For three items this adds row, divider, row, divider, row, giving five children.
            if (index != items.size - 1) {
                ll.addView(
                    View(view.context).apply { setBackgroundColor(Color.parseColor("#e5e5e5")) },
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1
                    ).apply {
                        // The 1px divider is inset 15dp on each side, while the rows span the full
                        // width.
                        marginStart = DisplayUtil.dpToPx(15)
                        marginEnd = DisplayUtil.dpToPx(15)
                    }
                )
            }
        }
    }

    fun setItems(items: List<String>): BottomListDialog {
        // Setting items after the view exists has no visible effect, since rows are only added in
        // onViewCreated.
        this.items = items
        return this
    }

    fun setItemsListener(listener: (position: Int, dialog: BottomListDialog) -> Unit): BottomListDialog {
        mItemListener = listener
        return this
    }
}
