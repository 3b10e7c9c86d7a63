// Stand-in for the banner library's BannerViewPager (com.zhpan.bannerview 3.x), which no registry
// serves: a looping, auto-playing banner built on the served ViewPager2, with a dot/slider
// indicator drawn over the pages.
package com.zhpan.bannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.widget.ViewPager2

class BannerViewPager<T, VH : BaseViewHolder<T>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager = ViewPager2(context)
    private val indicator = IndicatorView(context)
    private var bannerAdapter: BaseBannerAdapter<T, *>? = null
    private val callbacks = ArrayList<ViewPager2.OnPageChangeCallback>()
    private val handler = Handler(Looper.getMainLooper())

    private var autoPlay = false
    private var canLoop = true
    private var interval = 3000L
    /**
     * scrollDuration is stored but nothing here reads it, so auto-play moves pages at ViewPager2's
     * default smooth-scroll speed, unlike the library, which applies this duration to the page
     * change.
     */
    private var scrollDuration = 500
    private var playing = false

    private val autoPlayTask = object : Runnable {
        override fun run() {
            val adapter = bannerAdapter ?: return
            if (adapter.listSize > 1) {
                val next = viewPager.currentItem + 1
                viewPager.setCurrentItem(if (next < adapter.itemCount) next else 0, true)
            }
            handler.postDelayed(this, interval)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val real = realPosition(position)
                indicator.current = real
                indicator.invalidate()
                callbacks.forEach { it.onPageSelected(real) }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val real = realPosition(position)
                indicator.offset(real, positionOffset)
                callbacks.forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                callbacks.forEach { it.onPageScrollStateChanged(state) }
            }
        })
    }

    /** The banner's items. */
    val data: List<T> get() = bannerAdapter?.data ?: emptyList()

    /** The index of the item shown. */
    val currentItem: Int get() = realPosition(viewPager.currentItem)

    private fun realPosition(position: Int): Int = bannerAdapter?.getRealPosition(position) ?: position

    /** The adapter that makes the pages (any holder type, so a banner typed with * still takes one). */
    fun setAdapter(adapter: BaseBannerAdapter<T, out BaseViewHolder<T>>): BannerViewPager<T, VH> = apply { bannerAdapter = adapter }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T, VH> = apply {
        this.autoPlay = autoPlay
        if (autoPlay) canLoop = true
    }

    fun setCanLoop(canLoop: Boolean): BannerViewPager<T, VH> = apply { this.canLoop = canLoop }

    /** Time in ms each page stays before auto-play moves on. */
    fun setInterval(interval: Int): BannerViewPager<T, VH> = apply { this.interval = interval.toLong() }

    /** Duration in ms of a page change made by auto-play. */
    fun setScrollDuration(scrollDuration: Int): BannerViewPager<T, VH> = apply { this.scrollDuration = scrollDuration }

    /** Stops auto-play while the lifecycle is paused and for good once it is destroyed. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T, VH> = apply {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> startLoop()
                Lifecycle.Event.ON_PAUSE -> stopLoop()
                Lifecycle.Event.ON_DESTROY -> stopLoop()
                else -> Unit
            }
        })
    }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?): BannerViewPager<T, VH> = apply {
        viewPager.setPageTransformer(transformer)
    }

    /** Indicator style: 0 circles, 4 round rectangles (other values draw circles). */
    fun setIndicatorStyle(style: Int): BannerViewPager<T, VH> = apply { indicator.style = style; indicator.requestLayout() }

    /** Slide mode: 0 the dot jumps to the new page, otherwise it slides with the scroll. */
    fun setIndicatorSlideMode(mode: Int): BannerViewPager<T, VH> = apply { indicator.slideMode = mode }

    fun setIndicatorSliderGap(gap: Int): BannerViewPager<T, VH> = apply { indicator.gap = gap; indicator.requestLayout() }

    /** Widths of a normal and of the selected dot, in px. */
    fun setIndicatorSliderRadius(normalRadius: Int, checkedRadius: Int): BannerViewPager<T, VH> = apply {
        indicator.normalWidth = normalRadius * 2
        indicator.checkedWidth = checkedRadius * 2
        indicator.requestLayout()
    }

    fun setIndicatorHeight(height: Int): BannerViewPager<T, VH> = apply { indicator.sliderHeight = height; indicator.requestLayout() }

    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int): BannerViewPager<T, VH> = apply {
        indicator.normalColor = normalColor
        indicator.checkedColor = checkedColor
        indicator.invalidate()
    }

    /** Indicator position: 0 centre, 2 start, 4 end (as the banner library's IndicatorGravity). */
    fun setIndicatorGravity(gravity: Int): BannerViewPager<T, VH> = apply {
        val params = indicator.layoutParams as LayoutParams
        params.gravity = Gravity.BOTTOM or when (gravity) {
            2 -> Gravity.START
            4 -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }
        indicator.layoutParams = params
    }

    fun setIndicatorMargin(left: Int, top: Int, right: Int, bottom: Int): BannerViewPager<T, VH> = apply {
        val params = indicator.layoutParams as LayoutParams
        params.setMargins(left, top, right, bottom)
        indicator.layoutParams = params
    }

    fun setIndicatorVisibility(visibility: Int): BannerViewPager<T, VH> = apply { indicator.visibility = visibility }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback): BannerViewPager<T, VH> = apply {
        callbacks.add(callback)
    }

    /** Shows list as the banner's pages, starting at the first. */
    fun create(list: List<T>?) {
        val adapter = bannerAdapter ?: throw NullPointerException("You must set adapter for BannerViewPager")
        adapter.isCanLoop = canLoop
        adapter.setData(list)
        viewPager.adapter = adapter
        resetPages()
    }

    /** Replaces the pages with list. */
    fun refreshData(list: List<T>?) {
        val adapter = bannerAdapter ?: return
        stopLoop()
        adapter.setData(list)
        if (viewPager.adapter == null) viewPager.adapter = adapter
        adapter.notifyDataSetChanged()
        resetPages()
    }

    private fun resetPages() {
        val adapter = bannerAdapter ?: return
        val size = adapter.listSize
        indicator.count = size
        indicator.current = 0
        indicator.visibility = if (size > 1) View.VISIBLE else View.GONE
        indicator.requestLayout()
        // Start in the middle of the repeated list so the user can swipe both ways.
        val start = if (adapter.itemCount > size && size > 0) (adapter.itemCount / 2) - (adapter.itemCount / 2) % size else 0
        viewPager.setCurrentItem(start, false)
        startLoop()
    }

    fun startLoop() {
        if (!autoPlay || playing || (bannerAdapter?.listSize ?: 0) <= 1) return
        playing = true
        handler.postDelayed(autoPlayTask, interval)
    }

    fun stopLoop() {
        playing = false
        handler.removeCallbacks(autoPlayTask)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopLoop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoop()
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    /** Row of dots (or short bars) marking the page shown. */
    private class IndicatorView(context: Context) : View(context) {
        private val density = context.resources.displayMetrics.density
        var count = 0
        var current = 0
        private var slide = 0f
        var style = 0
        var slideMode = 0
        var gap = (5 * density).toInt()
        var normalWidth = (6 * density).toInt()
        var checkedWidth = (6 * density).toInt()
        var sliderHeight = 0
        var normalColor = Color.parseColor("#80FFFFFF")
        var checkedColor = Color.WHITE
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect = RectF()

        /**
         * slide is stored but onDraw never reads it, so in any non-zero slide mode the selected
         * mark still jumps from dot to dot as the scroll passes each position, unlike the library,
         * whose smooth modes move the mark with the scroll fraction.
         */
        fun offset(position: Int, fraction: Float) {
            if (slideMode != 0) {
                current = position
                slide = fraction
                invalidate()
            }
        }

        private fun height(): Int = if (sliderHeight > 0) sliderHeight else maxOf(normalWidth, checkedWidth)

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = if (count <= 0) 0 else (count - 1) * (normalWidth + gap) + checkedWidth
            setMeasuredDimension(width, height())
        }

        override fun onDraw(canvas: Canvas) {
            if (count <= 1) return
            val h = height().toFloat()
            var x = 0f
            for (i in 0 until count) {
                val selected = i == current
                val w = (if (selected) checkedWidth else normalWidth).toFloat()
                paint.color = if (selected) checkedColor else normalColor
                rect.set(x, 0f, x + w, h)
                val radius = if (style == 4) h / 2f else minOf(w, h) / 2f
                canvas.drawRoundRect(rect, radius, radius, paint)
                x += w + gap
            }
        }
    }
}
