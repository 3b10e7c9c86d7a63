/*
 * Draws a bitmap centered in the view and animates it between a fit scale and an enlarged scale on
 * double tap, allowing drag and fling panning only while zoomed. onSizeChanged derives the base
 * point and the scale range from the view and bitmap sizes, so the bitmap must be set before
 * layout. Touches go through the gesture detector to the listener callbacks, the animator drives
 * currentScale, and flings run on the OverScroller, which run polls each frame. onDraw applies the
 * pan in proportion to how far the scale has moved from minimum to maximum.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.util.Property
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.view.GestureDetectorCompat
import kotlin.math.max
import kotlin.math.min

class ScaleImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : View(context, attrs), GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, Runnable {

  var bitmap: Bitmap? = null

  /**
   * base 控制相对移动的地方
   */
  private var baseX: Float = 0.toFloat()
  private var baseY: Float = 0.toFloat()

  /**
   * 当前缩放值
   */
  private var currentScale: Float = 0.toFloat()

  /**
   * 最小缩放倍数和最大缩放倍数
   */
  private var minScale: Float = 0.toFloat()
  private var maxScale: Float = 0.toFloat()

  /**
   * 是否被缩放
   */
  private var zoomed: Boolean = false

  /**
   * 偏移
   */
  private var offsetX = 0f
  private var offsetY = 0f

  /**
   * 过量缩放
   */
  private val overscaleFactor = 1.2f

  /**
   * gesture detector
   */
  private val gestureDetector by lazy {
    GestureDetectorCompat(
      context,
      this
    )
  }

  private val scroller = OverScroller(context)

  private val scaleAnimation by lazy {
    // The start and end values are read once, when the animator is first built on the first double
    // tap, so they are the minScale and maxScale of that moment.
    ObjectAnimator.ofFloat(
      this,
      object : Property<ScaleImageView, Float>(Float::class.javaObjectType, "currentScale") {
        override fun get(view: ScaleImageView): Float = view.currentScale
        override fun set(view: ScaleImageView, value: Float) = view.setCurrentScale(value)
      },
      minScale,
      maxScale
    )
      .apply {
        duration = 300
      }
  }

  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  /**
   * The scale animator calls this setter through its "currentScale" Property. Each frame sets the
   * scale and redraws.
   */
  private fun setCurrentScale(s: Float) {
    this.currentScale = s
    invalidate()
  }

  override fun onSingleTapConfirmed(e: MotionEvent?): Boolean = false

  override fun onDoubleTapEvent(e: MotionEvent?): Boolean = false

  /**
   * start runs from minScale to maxScale, and reverse plays back toward minScale. The offsets are
   * left unchanged, but at minScale onDraw multiplies them by zero, so they have no visible
   * effect.
   */
  override fun onDoubleTap(e: MotionEvent?): Boolean {
    zoomed = !zoomed

    if (zoomed) {
      scaleAnimation.start()
    } else {
      scaleAnimation.reverse()
    }

    return false
  }

  override fun onLongPress(e: MotionEvent?) {

  }

  override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
    bitmap?.let {
      if (zoomed) {
        // The bounds match clampOffset: half of the bitmap's overflow beyond the view at maxScale,
        // with 100 px of overscroll allowed on each axis. run then reposts itself each frame while
        // the scroller is still moving.
        scroller.fling(offsetX.toInt(), offsetY.toInt(), velocityX.toInt(), velocityY.toInt(),
            (-(it.width * maxScale - width * 1.0f) / 2).toInt(), ((it.width * maxScale - width * 1.0f) / 2).toInt(),
            (-(it.height * maxScale - height * 1.0f) / 2).toInt(), ((it.height * maxScale - height * 1.0f) / 2).toInt(), 100, 100)
        postOnAnimation(this)
      }
    }
    return false
  }

  override fun onScroll(
    e1: MotionEvent?,
    e2: MotionEvent?,
    distanceX: Float,
    distanceY: Float
  ): Boolean {
    if (zoomed) {
      offsetX -= distanceX
      offsetY -= distanceY

      this.clampOffset()

      Log.d("onScroll", "distanceX:" + distanceX + " , distanceY:" + distanceY)
      invalidate()
    }

    return false
  }

  override fun onShowPress(e: MotionEvent?) {

  }

  /**
   * Returning true lets the detector keep receiving the gesture, because onTouchEvent returns its
   * result. With false, scrolls, flings and double taps would not follow.
   */
  override fun onDown(e: MotionEvent?): Boolean = true

  override fun onSingleTapUp(e: MotionEvent?): Boolean = false

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    bitmap?.let {
      // Example: minScale 0.5, maxScale 1.5 and currentScale 1.0 give a fraction of 0.5, so an
      // offset of 100 is drawn as 50.
      val fraction = (currentScale - minScale) / (maxScale - minScale)

      canvas.translate(offsetX * fraction, offsetY * fraction)
      canvas.scale(
          currentScale, currentScale, width / 2.0f,
          height / 2.0f
      )

      canvas.drawBitmap(it, baseX, baseY, paint)
    }
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    return gestureDetector.onTouchEvent(event)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)

    bitmap?.let {
      baseX = (width * 1.0f - it.width) / 2.0f
      baseY = (height * 1.0f - it.height) / 2.0f

      // Example: a 2000x1000 bitmap in a 1080x1920 view is wider in aspect, so minScale is
      // 1080/2000 = 0.54 to fit the width, and maxScale is 1920/1000 × 1.2 = 2.304 to overfill the
      // height.
      if (it.width * 1.0f / it.height > width * 1.0f / height) {
        minScale = width * 1.0f / it.width
        maxScale = height * 1.0f / it.height * overscaleFactor
      } else {
        minScale = height * 1.0f / it.height
        maxScale = width * 1.0f / it.width * overscaleFactor
      }

      setCurrentScale(minScale)
    }
  }

  override fun run() {
    if (scroller.computeScrollOffset()) {
      offsetX = scroller.currX.toFloat()
      offsetY = scroller.currY.toFloat()

      invalidate()

      postOnAnimation(this)
    }
  }

  /**
   * Example: with a 2000 px wide bitmap, maxScale 2.304 and a 1080 px view, offsetX stays within
   * ±(4608 − 1080)/2 = ±1764.
   */
  private fun clampOffset() {
    bitmap?.let { bitmap ->
      offsetX = min(offsetX, (bitmap.width * maxScale - width * 1.0f) / 2)
      offsetX = max(offsetX, -(bitmap.width * maxScale - width * 1.0f) / 2)

      offsetY = min(offsetY, (bitmap.height * maxScale - height * 1.0f) / 2)
      offsetY = max(offsetY, -(bitmap.height * maxScale - height * 1.0f) / 2)
    }
  }
}
