/*
 * Draws a translucent black overlay with a rounded-rectangle hole over a target view's bounds.
 * setCutoffView stores the hole in rectF and invalidates, onSizeChanged rebuilds a black bitmap
 * matching the view's size, and onDraw combines the two inside an offscreen layer. onSizeChanged
 * must run before the first onDraw because backBitmap is lateinit.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class PersonalGuideView : View {

    var rect = Rect()
    var rectF = RectF()
    private var canvas: Canvas? = null
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var drawCanvas: Canvas? = null
    private lateinit var backBitmap: Bitmap

    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backColor = Color.BLACK
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        //矩形画笔,设置画笔颜色为白色
        rectPaint.color = Color.WHITE
        //设置背景图片的画笔透明度
        bitmapPaint.alpha = 192
    }

    /**
     * getHitRect returns bounds in the target's parent coordinates, so the hole lines up only when
     * this view shares that space; topOffset shifts both edges, e.g. top 100 with offset 24
     * becomes 124.
     */
    fun setCutoffView(view:View,topOffset:Int=0){
        view.getHitRect(rect)
        rect.top += topOffset
        rect.bottom += topOffset
        rectF.set(rect)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        //新建一个与视图同样大小的bitmap作为背景
        backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        //用背景色填充bitmap
        backBitmap.eraseColor(backColor)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //新建图层，与Xfermode结合使用
        val saveLayer = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        //画圆角矩形
        canvas.drawRoundRect(rectF,40f,40f,rectPaint)

        //画背景
        //使用XOR模式挖去与矩形重叠的部分
        bitmapPaint.xfermode = xfermode
        //再去绘制背景的图案
        //把backBitmap的图案画上
        canvas.drawBitmap(backBitmap, 0f, 0f, bitmapPaint)
        // Clearing the xfermode keeps it off the paint outside this pass, and restoreToCount
        // composites the layer onto the view.
        bitmapPaint.xfermode = null
        canvas.restoreToCount(saveLayer)
    }
}
