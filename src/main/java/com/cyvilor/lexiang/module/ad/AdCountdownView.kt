/*
 * Draws a circular countdown ring. Callers pass a fraction through setProgress, which stores it
 * and asks for a redraw. onDraw then strokes an arc whose length is in proportion to that
 * fraction.
 */
package com.cyvilor.lexiang.module.ad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zhpan.bannerview.transform.toPx

class AdCountdownView : View {
  constructor(context: Context) : super(context)
  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

  /**
   * The stroke width is 2 converted with toPx. This is twice the inset that onDraw applies.
   */
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#E30355")
    style = Paint.Style.STROKE
    strokeWidth = 2.toPx().toFloat()
  }

  private var progress: Float = 0f

  /**
   * 进度0-1f
   */
  fun setProgress(progress: Float) {
    this.progress = progress
    // postInvalidate queues the redraw through the view's message loop, so progress may be set
    // from a thread other than the UI thread.
    postInvalidate()
  }

  override fun onDraw(canvas: Canvas?) {
    // The inset is half the stroke width. A stroke is centred on the arc outline, so this inset
    // keeps the whole ring inside the view bounds.
    val strokeWidth = 1.toPx().toFloat()

    // The arc starts at 90 degrees, which is the bottom, because Android measures angles clockwise
    // from the right. It then sweeps clockwise. For example, a progress of 0.25 sweeps 90 degrees
    // and ends at the left.
    canvas?.drawArc(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth,
        90f, 360 * progress, false, paint)
  }
}
