package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that scrolls its own text (with ScrollingMovementMethod set) while it sits in a
 * scrolling parent: as long as the text can still scroll in the drag's direction the parent is
 * asked not to take the touch, so the inner text moves first.
 */
class CompatScrollTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var lastY = 0f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                // Holds the touch while the text is scrollable at all.
                parent?.requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1))
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - lastY
                lastY = event.y
                // Dragging down scrolls the text back up (direction -1), dragging up scrolls on (1).
                val canScroll = if (dy > 0) canScrollVertically(-1) else if (dy < 0) canScrollVertically(1) else true
                parent?.requestDisallowInterceptTouchEvent(canScroll)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
