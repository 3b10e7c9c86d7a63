/*
 * A dialog that, when its fragment is cancelable, notifies the fragment and dismisses on a press
 * outside its window; it consumes every touch event.
 */
package com.cyvilor.lexiang.widget

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import io.github.evnevan.android.core.AbstractDialogFragment

class DialogOnTouch(context: Context, themeResId: Int, val abstractDialogFragment: AbstractDialogFragment<*>) : Dialog(context, themeResId) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (abstractDialogFragment.isCancelable && isShowing && event.action == MotionEvent.ACTION_DOWN && isTouchOutside(event)) {
            abstractDialogFragment.onTouchOutside()
            dismiss()
        }

        return true
    }

    /**
     * Outside means beyond the decor view's bounds widened by the window touch slop: with slop 8
     * and width 300, x of -9 or 309 counts, 308 does not.
     */
    private fun isTouchOutside(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val configuration = ViewConfiguration.get(context)
        val scaleTouchSlop = configuration.scaledWindowTouchSlop
        val decorView = window!!.decorView
        return x < -scaleTouchSlop || y < -scaleTouchSlop || x > scaleTouchSlop + decorView.width || y > scaleTouchSlop + decorView.height
    }
}
