/*
 * Stops drag paging while isScrollable is false, and makes the one-argument setCurrentItem jump
 * without animation.
 */
package io.github.evnevan.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** A ViewPager that does not page by swiping (only through setCurrentItem) unless [isScrollable]. */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var isScrollable: Boolean = false

    /**
     * While false, touches are neither intercepted nor consumed, so children and parents still
     * receive them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isScrollable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = isScrollable && super.onTouchEvent(ev)

    /**
     * This forces smoothScroll off. The two-argument overload still animates when asked to.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
