package com.cyvilor.cmlive.live.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * The bulletin board picture the anchor drags to where it should sit over the live picture. It
 * follows the finger inside its parent; [layoutRect] is where it stands now, in the parent's
 * coordinates.
 */
class DragImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var lastX = 0f
    private var lastY = 0f

    val layoutRect: Rect
        get() = Rect(left + translationX.toInt(), top + translationY.toInt(),
            right + translationX.toInt(), bottom + translationY.toInt())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val parentView = parent as? android.view.View
                var tx = translationX + event.rawX - lastX
                var ty = translationY + event.rawY - lastY
                if (parentView != null) {
                    // kept wholly inside the parent
                    tx = tx.coerceIn(-left.toFloat(), (parentView.width - right).toFloat().coerceAtLeast(-left.toFloat()))
                    ty = ty.coerceIn(-top.toFloat(), (parentView.height - bottom).toFloat().coerceAtLeast(-top.toFloat()))
                }
                translationX = tx
                translationY = ty
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        return true
    }
}
