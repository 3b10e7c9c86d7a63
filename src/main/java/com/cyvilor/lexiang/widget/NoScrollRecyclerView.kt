/*
 * RecyclerView whose scrolling can be switched off through isScroll, which defaults to false.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView : RecyclerView {

    var isScroll: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * While disabled, it never intercepts, so children still receive touches, and onTouchEvent
     * consumes its own events without passing them to RecyclerView, so no scroll starts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isScroll) {
            return false
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isScroll) {
            return true
        }

        return super.onTouchEvent(ev)
    }
}
