/*
 * Wraps an activity's content in a frame layout that lets the user drag the content to the right,
 * starting from a narrow strip at the left edge. If the user lets go far enough or fast enough,
 * the content slides off and the activity finishes with no exit animation. A ViewDragHelper runs
 * the drag. A gesture is captured only if it starts in the edge strip, the content moves only
 * horizontally within 0..width, and computeScroll keeps the settle animation running. A dim scrim
 * over the uncovered strip fades as the content moves right.
 */
package io.github.evnevan.android.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import androidx.databinding.ViewDataBinding

/**
 * An [AbstractActivity] that the user closes by dragging it from the left edge to the right.
 * The window is made translucent-backed so the activity beneath shows while dragging.
 */
abstract class AbstractSwipeBackActivity<DB : ViewDataBinding> : AbstractActivity<DB>() {

    /** Whether the edge swipe closes the activity; on by default. */
    var isSwipeBackEnable: Boolean = true
        set(value) {
            // The setter keeps the layout in step. Before onWrapContentView the layout is null, so
            // the value is applied there instead.
            field = value
            swipeBackLayout?.enable = value
        }

    /**
     * Assigned only in onWrapContentView, so it is null until the content has been wrapped.
     */
    var swipeBackLayout: SwipeBackLayout? = null
        private set

    override fun onWrapContentView(view: View): View {
        // A transparent window background means the strip uncovered while dragging does not show
        // the window's own colour.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layout = SwipeBackLayout(this)
        layout.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The window is now transparent, so content without a background would be see-through as
        // it moves.
        if (view.background == null) {
            view.setBackgroundColor(Color.WHITE)
        }
        layout.enable = isSwipeBackEnable
        // Called once the content reaches the full width. The (0, 0) transition stops a second
        // exit animation from playing after the slide.
        layout.onSwipedBack = {
            finish()
            overridePendingTransition(0, 0)
        }
        swipeBackLayout = layout
        return layout
    }

    /** Holds the content and lets it be dragged right from the left edge. */
    class SwipeBackLayout(context: Context) : FrameLayout(context) {

        var enable = true
        var onSwipedBack: (() -> Unit)? = null
        private var scrimAlpha = 0f
        /**
         * The edge strip is 20dp wide; for example, density 3 gives 60px.
         */
        private val edgeSize = (20 * resources.displayMetrics.density).toInt()

        private val helper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
            // helperEdgeTouched is set on ACTION_DOWN, so only gestures that begin inside the edge
            // strip can grab the child.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean =
                enable && helperEdgeTouched

            // A non-zero range lets the helper treat horizontal movement as a drag.
            override fun getViewHorizontalDragRange(child: View): Int = width

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
                left.coerceIn(0, width)

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = 0

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
                // Runs from 1 at left 0 down to 0 at left == width. For example, width 1080 and
                // left 540 give 0.5. coerceAtLeast(1) avoids dividing by zero before layout.
                scrimAlpha = 1f - left.toFloat() / width.coerceAtLeast(1)
                invalidate()
                if (left >= width) {
                    onSwipedBack?.invoke()
                }
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                // Closes on a rightward fling faster than 1000 px/s, or when released past a third
                // of the width (360px when the width is 1080); otherwise the content snaps back to
                // 0.
                val close = xvel > 1000 || releasedChild.left > width / 3
                settle(releasedChild, if (close) width else 0)
            }
        })

        /**
         * Declared after helper, but it is read only in touch callbacks, by which time it is
         * initialised.
         */
        private var helperEdgeTouched = false

        init {
            helper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT)
            setWillNotDraw(false)
        }

        private fun settle(child: View, left: Int) {
            // Returns true while the settle animation still has frames to run; the invalidate
            // drives computeScroll.
            if (helper.settleCapturedViewAt(left, child.top)) {
                postInvalidateOnAnimation()
            }
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (!enable) return false
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                // The edge decision is made once per gesture, on its first touch.
                helperEdgeTouched = ev.x <= edgeSize
            }
            // An exception from the helper is treated as not intercepting, so the event goes on to
            // the children.
            return try {
                helperEdgeTouched && helper.shouldInterceptTouchEvent(ev)
            } catch (e: Exception) {
                false
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Gestures that did not start at the edge get ordinary FrameLayout handling.
            if (!enable || !helperEdgeTouched) return super.onTouchEvent(event)
            // Returning true keeps the rest of the gesture coming to this view.
            helper.processTouchEvent(event)
            return true
        }

        override fun computeScroll() {
            // Each call advances the settle animation one step; the next frame is posted until it
            // reports done.
            if (helper.continueSettling(true)) {
                postInvalidateOnAnimation()
            }
        }

        override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
            val drawn = super.drawChild(canvas, child, drawingTime)
            if (child.left > 0) {
                // The scrim alpha is at most 0x99 (153). For example, scrimAlpha 0.5 gives 76, so
                // the colour is black with alpha 76. It is clipped to the strip left of the
                // content.
                val alpha = (0x99 * scrimAlpha).toInt().coerceIn(0, 255)
                canvas.save()
                canvas.clipRect(0, 0, child.left, height)
                canvas.drawColor(alpha shl 24)
                canvas.restore()
            }
            return drawn
        }
    }
}
