/*
 * setViewPager attaches a page listener and an adapter-change listener to the pager, and
 * watchAdapter keeps a data observer on its current adapter; every route ends in
 * notifyDataSetChanged, which rebuilds one TextView per page in tabsContainer. During a drag the
 * page listener stores currentTab and currentOffset, scrolls that tab to the centre and redraws,
 * and onDraw reads the same two fields to place the indicator. Tab colours change only when a page
 * is selected or the tabs are rebuilt.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A scrolling row of text tabs for a ViewPager: one tab per page, titled by the adapter's
 * getPageTitle, with an indicator line under the current tab that follows the swipe. A tap on a
 * tab shows its page. Call [notifyDataSetChanged] after the adapter's pages or titles change (it
 * also follows the adapter's own change notifications).
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val tabsContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Text colours, size and padding take effect at the next rebuild or selection, so set them
     * before setViewPager or call notifyDataSetChanged afterwards; the indicator values are read
     * on each draw, but setting them does not redraw.
     */
    var textSelectColor: Int = Color.parseColor("#FF333333")
    var textUnselectColor: Int = Color.parseColor("#FF999999")
    var indicatorColor: Int = Color.parseColor("#FFF42B5F")
    /**
     * In pixels: 2dp at density 3 is 6px, and half of it is the indicator's corner radius.
     */
    var indicatorHeight: Float = 2 * density
    var indicatorWidth: Float = 16 * density
    var textSizeSp: Float = 14f
    var tabPadding: Int = (12 * density).toInt()

    private var viewPager: ViewPager? = null
    private var adapter: PagerAdapter? = null
    /**
     * The page left of the swipe and the fraction (0 to 1) moved toward the next one; written by
     * pageListener, reset on rebuild, read by scrollToCurrentTab and onDraw.
     */
    private var currentTab = 0
    private var currentOffset = 0f

    private val adapterObserver = object : DataSetObserver() {
        override fun onChanged() = notifyDataSetChanged()
    }

    private val adapterChangeListener = ViewPager.OnAdapterChangeListener { _, _, newAdapter -> watchAdapter(newAdapter) }

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Halfway from page 1 to page 2 arrives as position 1 with offset 0.5, so the
            // indicator sits between those two tabs.
            currentTab = position
            currentOffset = positionOffset
            scrollToCurrentTab()
            invalidate()
        }

        override fun onPageSelected(position: Int) = updateTabSelection(position)

        override fun onPageScrollStateChanged(state: Int) {}
    }

    init {
        // Fill viewport stretches the tab row to the view's width when the tabs are narrower;
        // drawing stays enabled so onDraw paints the indicator.
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        addView(tabsContainer, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * A null pager throws IllegalArgumentException; the listeners leave the previous pager first
     * so it no longer moves this row.
     */
    fun setViewPager(vp: ViewPager?) {
        requireNotNull(vp) { "ViewPager can not be null" }
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager?.removeOnAdapterChangeListener(adapterChangeListener)
        viewPager = vp
        vp.addOnPageChangeListener(pageListener)
        vp.addOnAdapterChangeListener(adapterChangeListener)
        watchAdapter(vp.adapter)
    }

    private fun watchAdapter(newAdapter: PagerAdapter?) {
        // The same adapter only rebuilds, since the adapter's DataSetObservable throws if one
        // observer is registered twice.
        if (adapter === newAdapter) {
            notifyDataSetChanged()
            return
        }
        adapter?.let { runCatching { it.unregisterDataSetObserver(adapterObserver) } }
        adapter = newAdapter
        newAdapter?.registerDataSetObserver(adapterObserver)
        notifyDataSetChanged()
    }

    /** Rebuilds the tabs from the pager's adapter. */
    fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        val pagerAdapter = viewPager?.adapter ?: return
        for (i in 0 until pagerAdapter.count) {
            val tab = TextView(context).apply {
                text = pagerAdapter.getPageTitle(i) ?: ""
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                setPadding(tabPadding, 0, tabPadding, 0)
                setSingleLine()
                setOnClickListener {
                    val vp = viewPager ?: return@setOnClickListener
                    if (vp.currentItem != i) vp.currentItem = i
                }
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Offset 0 puts the indicator under the current tab until the next scroll event.
        currentTab = viewPager?.currentItem ?: 0
        currentOffset = 0f
        updateTabSelection(currentTab)
        requestLayout()
        invalidate()
    }

    /** Number of tabs. */
    val tabCount: Int
        get() = tabsContainer.childCount

    fun setCurrentTab(position: Int) {
        viewPager?.currentItem = position
    }

    fun getCurrentTab(): Int = viewPager?.currentItem ?: currentTab

    private fun updateTabSelection(position: Int) {
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i) as? TextView ?: continue
            val selected = i == position
            tab.isSelected = selected
            tab.setTextColor(if (selected) textSelectColor else textUnselectColor)
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    private fun scrollToCurrentTab() {
        val tab = tabsContainer.getChildAt(currentTab) ?: return
        // Centres the tab: left 300, width 100, view width 400 and offset 0.5 give 300 + 50 - 150
        // = 200; negative targets are held at 0, and HorizontalScrollView's scrollTo limits the
        // far end.
        val offset = (currentOffset * tab.width).toInt()
        val target = tab.left + offset - (width - tab.width) / 2
        scrollTo(target.coerceAtLeast(0), 0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode || tabsContainer.childCount == 0) return
        val tab = tabsContainer.getChildAt(currentTab.coerceIn(0, tabsContainer.childCount - 1)) ?: return
        var center = (tab.left + tab.right) / 2f
        // Mid-drag the centre slides toward the next tab's: centres 50 and 150 at offset 0.25 give
        // 75.
        if (currentOffset > 0f && currentTab < tabsContainer.childCount - 1) {
            val next = tabsContainer.getChildAt(currentTab + 1)
            val nextCenter = (next.left + next.right) / 2f
            center += (nextCenter - center) * currentOffset
        }
        val bottom = height - paddingBottom.toFloat()
        indicatorPaint.color = indicatorColor
        canvas.drawRoundRect(
            center - indicatorWidth / 2, bottom - indicatorHeight,
            center + indicatorWidth / 2, bottom,
            indicatorHeight / 2, indicatorHeight / 2, indicatorPaint
        )
    }
}
