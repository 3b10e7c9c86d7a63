/*
 * Draws a full-size background behind a banner pager and, while the pager is dragged, shows the
 * neighbouring page's background through a growing circular hole in the current one. bindViewPager
 * starts one image load per page in ImageCache and registers a page-change callback. That callback
 * keeps currentPosition, nextPosition, the drag direction and positionOffset up to date and calls
 * invalidate. onDraw then takes both bitmaps from the cache, falling back to a flat colour, and
 * composites them on a layer using the offscreen bitmap built in onSizeChanged. ImageCache calls
 * invalidate when a load finishes, so the loaded image replaces the colour fill.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.module.vlayout.ViewPager2LoopViewHolder
import com.zhpan.bannerview.BannerViewPager
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.pineapple.ImageLoaderManager

/**
 * 用于轮播的波纹效果
 */
class WaveView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Offscreen canvas over drawBitmap, created in onSizeChanged. The current page is redrawn onto
     * it each frame before the circle is cleared.
     */
    private lateinit var drawCanvas: Canvas
    private lateinit var drawBitmap: Bitmap
    private var mBitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Redraws the view whenever a page image finishes loading.
     */
    private val imageCache: ImageCache = ImageCache(context){
        invalidate()
    }

    /**
     * Source of page data; onDraw draws nothing while this is null or its data is empty.
     */
    var bannerViewPager: BannerViewPager<Section, ViewPager2LoopViewHolder>? = null

    /**
     * Fraction of the drag between page position and position+1, copied from onPageScrolled; 0
     * means no transition is drawn.
     */
    private var positionOffset = 0f

    /**
     * True while position+offset is rising, which puts the circle's centre on the right edge.
     */
    private var fromRightToLeft = false
    private var currentPosition = 0
    private var nextPosition = 0


    /**
     * Last ViewPager2 scroll state; onPageScrolled only tracks pages while it is not
     * SCROLL_STATE_IDLE.
     */
    private var scrollState = 0

    private var mRadius: Double = 0.toDouble()

    init {
        mBitmapPaint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (width > 0 && height > 0) {
            //先使用view的宽高来创建bitmap, 因为不需要太大
            drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            drawCanvas = Canvas(drawBitmap)

            // Distance from the middle of a side edge to a far corner, plus 20% so the largest
            // circle covers the whole view. Example: 1080x400 gives sqrt(200² + 1080²) ≈ 1098.4,
            // so mRadius ≈ 1318.
            mRadius = (Math.sqrt((Math.pow((height / 2.0), 2.0) + Math.pow(width.toDouble(), 2.0)))) * 1.2
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bannerViewPager != null) {
            val pager = bannerViewPager
            if (pager == null || pager.data.isNullOrEmpty()) {
                return
            }
            val adapterData = bannerViewPager!!.data
            val currentSection = adapterData[currentPosition]
            val nextSection = adapterData[nextPosition]

            // bg_color is hex without a leading '#'; an empty string falls back to white.
            val currentBitmap = imageCache.getImage(currentPosition, if (currentSection.bg_color.isNotEmpty()) {
                Color.parseColor("#" + currentSection.bg_color)
            } else {
                Color.WHITE
            }, width, height)
            val nextBitmap = imageCache.getImage(nextPosition, if (nextSection.bg_color.isNotEmpty()) {
                Color.parseColor("#" + nextSection.bg_color)
            } else {
                Color.WHITE
            }, width, height)

            // At rest only the current page's background is shown.
            if (positionOffset == 0f) {
                //positionOffset为0，则直接画出currentBitmap
                canvas.drawBitmap(currentBitmap, 0f, 0f, null)
            } else if (positionOffset < 1f) {
                // The layer lets the next image and the holed current image be combined before
                // they reach the screen.
                val saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
                //画出nextBitmap
                canvas.drawBitmap(nextBitmap, 0f, 0f, null)
                //画出currentBitmap
                drawCanvas.drawBitmap(currentBitmap, 0f, 0f, mBitmapPaint)

                //用CLEAR模式把圆形区域内的currentBitmap设为透明
                mBitmapPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                if (fromRightToLeft) { //向右滑动，圆心在右边，
                    // The radius grows with the offset. At 0.25 it is a quarter of mRadius, so the
                    // next page spreads in from the right edge.
                    drawCanvas.drawCircle(width.toFloat(), height / 2f, (positionOffset * mRadius).toFloat(), mBitmapPaint)
                } else { //向左滑动，圆心在左边
                    // Here currentPosition is position+1, and the offset falls toward 0 as the
                    // drag goes on, so 1 - offset grows the circle from the left edge. An offset
                    // of 0.75 gives 0.25 × mRadius.
                    drawCanvas.drawCircle(0f, height / 2f, ((1 - positionOffset) * mRadius).toFloat(), mBitmapPaint)
                }
                // Reset before drawing the combined bitmap and before the next frame, or those
                // draws would clear pixels as well.
                mBitmapPaint.xfermode = null
                canvas.drawBitmap(drawBitmap, 0f, 0f, mBitmapPaint)
                canvas.restoreToCount(saveCount)
            }
        }
    }

    /**
     * Starts a load for every page at its index, with a fill in the page colour or colorPrimary
     * sized to the view's current width and height. It then listens for page changes.
     */
    fun bindViewPager(banner: BannerViewPager<Section, ViewPager2LoopViewHolder>) {
        this.bannerViewPager = banner
        banner.data.forEachIndexed { index, section ->
            imageCache.putImage(index, section.bg_img, if (section.bg_color.isNotEmpty()) {
                Color.parseColor("#" + section.bg_color)
            } else {
                ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary)
            }, width, height)
        }

        this.bannerViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Previous position+offset; comparing it with the new sum gives the drag direction.
            private var sumPositionAndPositionOffset = 0f
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                scrollState = state
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                    // At a page boundary the next page is the following one, wrapping past the
                    // end.
                    if (positionOffset == 0f || positionOffsetPixels == 0) {
                        //positionOffset或positionOffsetPixels为0时，直接取当前页和下一页
                        currentPosition = position
                        nextPosition = fixPosition(currentPosition + 1)
                    } else {
                        //positionOffset不为0时，根据滑动方向计算当前页和下一页
                        val currentSumPositionAndPositionOffset = position + positionOffset
                        // Example: the sum goes from 2.3 to 2.4, so it is rising: current is 2,
                        // next is 3, and the circle is on the right. If it drops to 2.2, current
                        // becomes 3 and next becomes 2.
                        if (currentSumPositionAndPositionOffset > sumPositionAndPositionOffset) {
                            //position + positionOffset递增，当前页为position，下一页在其右边
                            fromRightToLeft = true
                            currentPosition = fixPosition(position)
                            nextPosition = fixPosition(currentPosition + 1)
                        } else {
                            fromRightToLeft = false
                            currentPosition = fixPosition(position + 1)
                            nextPosition = fixPosition(position)
                        }
                        sumPositionAndPositionOffset = currentSumPositionAndPositionOffset
                    }
                } else {
                    //处于idle状态时，重置为0
                    currentPosition = 0
                    nextPosition = 0
                }
                // Qualified because the parameter shadows the field; the stored value sets the
                // circle radius in onDraw.
                this@WaveView.positionOffset = positionOffset

                invalidate()
            }
        })
    }

    /**
     * Wraps an index by one step only. With 5 pages, 5 becomes 0, -1 becomes 4, and 7 also becomes
     * 0. Returns 0 when no pager is bound.
     */
    fun fixPosition(position: Int): Int {
        bannerViewPager?.let { bannerViewPager ->
            var finalPosition = position
            if (bannerViewPager.data.size - 1 < finalPosition) {
                finalPosition = 0
            } else if (position < 0) {
                finalPosition = bannerViewPager.data.size - 1
            }
            return finalPosition
        }
        return 0
    }

    /**
     * Load state per page index: READY is the default for indices never requested, PENDING once a
     * load starts, FINISH once the loader calls back.
     */
    private enum class RequestStatus {
        READY,
        PENDING,
        FINISH
    }

    private class ImageCache(
            val context: Context,
            val invalidateCallback: () -> Unit) {
        /**
         * Holds up to 30 page bitmaps keyed by index.
         */
        val lruCache = LruCache<Int, Bitmap>(30)
        val imageRequest = SparseArray<RequestStatus>()

        fun putImage(position: Int, imageUrl: String, bgColor: Int, width: Int, height: Int) {
            // Only an index that was never requested starts a load; calls for PENDING or FINISH
            // indices do nothing.
            if (imageRequest.get(position, RequestStatus.READY) == RequestStatus.READY) {
                imageRequest.put(position, RequestStatus.PENDING)
                lruCache.put(position, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(bgColor)
                })
                ImageLoaderManager.getInstance().getBitmap(context, imageUrl, { originResource ->
                    synchronized(this@ImageCache) {
                        // Set to FINISH even when the load returns null, so getImage then returns
                        // the colour-filled bitmap stored above.
                        imageRequest.put(position, RequestStatus.FINISH)
                        if (originResource != null) {
                            // Scaled to exactly width x height without filtering, replacing the
                            // colour fill.
                            lruCache.put(position, Bitmap.createScaledBitmap(originResource, width, height, false))

                            invalidateCallback.invoke()
                        }
                    }
                })
            }
        }

        fun getImage(position: Int, bgColor: Int, width: Int, height: Int): Bitmap {
            // The cache is read only after FINISH. While a load is pending, each call builds a new
            // bitmap filled with bgColor, and an index evicted from the cache falls back the same
            // way.
            var bitmap = if (imageRequest.get(position, RequestStatus.READY) == RequestStatus.FINISH){
                lruCache.get(position)
            } else {
                null
            }

            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(bgColor)
            }
            return bitmap
        }
    }
}
