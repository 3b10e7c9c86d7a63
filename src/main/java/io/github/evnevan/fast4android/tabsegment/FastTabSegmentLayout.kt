/*
 * Lays out one equally weighted child per adapter tab and tracks a single selected index. A click,
 * selectTab and the pager's page selection all go through select, which restyles every tab,
 * notifies listeners and redraws. The pager's scroll callbacks store a position and a fraction,
 * which dispatchDraw turns into an indicator rectangle sliding between neighbouring tabs; the
 * adapter then paints it. setAdapter rebuilds the tabs, and setupWithViewPager may be called
 * before or after it.
 */
package io.github.evnevan.fast4android.tabsegment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * A row of equal-width tabs made by a [TabSegmentAdapter], with an indicator the adapter draws.
 * [setupWithViewPager] keeps the selection and the indicator in step with a ViewPager.
 */
class FastTabSegmentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabSelectedListener {
        fun onTabSelected(index: Int)
    }

    private var adapter: TabSegmentAdapter? = null
    private var viewPager: ViewPager? = null
    private var selected = 0
    private var scrollPosition = 0
    private var scrollOffset = 0f
    private val indicatorRect = Rect()
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#4D3CFF") }
    /**
     * Two density-independent pixels, for example 6 px at density 3.
     */
    private val indicatorHeight = (2 * resources.displayMetrics.density).toInt()
    private val listeners = ArrayList<OnTabSelectedListener>()

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            scrollPosition = position
            scrollOffset = positionOffset
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            select(position, fromPager = true)
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setAdapter(adapter: TabSegmentAdapter) {
        this.adapter = adapter
        populate()
    }

    fun getAdapter(): TabSegmentAdapter? = adapter

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun setupWithViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener)
            scrollPosition = pager.currentItem
            scrollOffset = 0f
            // With no adapter, select returns at once, so the pager's page is stored here and
            // picked up by the next populate.
            if (adapter == null) selected = pager.currentItem
            select(pager.currentItem, fromPager = true)
        }
    }

    fun getSelectedIndex(): Int = selected

    fun selectTab(index: Int) = select(index, fromPager = false)

    /**
     * The kept selection survives a new adapter; if it is past the new count, no tab shows as
     * selected and dispatchDraw clamps the indicator to the last tab.
     */
    private fun populate() {
        removeAllViews()
        val adapter = adapter ?: return
        for (index in 0 until adapter.getCount()) {
            val tab = adapter.createTab(this, index, index == selected)
            tab.setOnClickListener { select(index, fromPager = false) }
            addView(tab, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            adapter.onTabStateChanged(tab, index, index == selected)
        }
        scrollPosition = selected
        scrollOffset = 0f
        invalidate()
    }

    private fun select(index: Int, fromPager: Boolean) {
        val adapter = adapter ?: return
        if (index !in 0 until adapter.getCount()) return
        val changed = index != selected
        selected = index
        for (i in 0 until childCount) {
            adapter.onTabStateChanged(getChildAt(i), i, i == index)
        }
        // Pager-driven selections leave the indicator to onPageScrolled; user selections move the
        // pager and snap the indicator straight to the tab.
        if (!fromPager) {
            viewPager?.currentItem = index
            scrollPosition = index
            scrollOffset = 0f
        }
        invalidate()
        // A tap on the already selected tab still notifies, while the pager reporting the same
        // page again does not; iterating a copy lets a listener register others during the
        // callback.
        if (changed || !fromPager) listeners.toList().forEach { it.onTabSelected(index) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val adapter = adapter ?: return
        if (childCount == 0) return
        val position = scrollPosition.coerceIn(0, childCount - 1)
        // On the last tab, next equals position, so the indicator does not move.
        val next = (position + 1).coerceAtMost(childCount - 1)
        val current = getChildAt(position)
        val target = getChildAt(next)
        // Interpolates between the two tabs: with current spanning 0..100, target 100..200 and
        // offset 0.25, the rect spans 25..125.
        val left = current.left + (target.left - current.left) * scrollOffset
        val right = current.right + (target.right - current.right) * scrollOffset
        indicatorRect.set(left.toInt(), height - indicatorHeight, right.toInt(), height)
        adapter.onDrawChildBackground(canvas, this, position, next, scrollOffset, indicatorRect, indicatorPaint)
    }
}
