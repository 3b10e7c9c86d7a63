/*
 * LinearLayout row that draws its own white background with faint 1dp dividers. After inflation it
 * adjusts its padding and turns a non-blank contentDescription into a leading label. Every
 * constructor calls setWillNotDraw(false), which is what lets onDraw run for this layout. The
 * dividers follow the layout's showDividers flags rather than a divider drawable.
 */
package com.cyvilor.cmlive.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import io.github.evnevan.android.utilities.DisplayUtil

class ShipTemplateNewItem : LinearLayout {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    ) {
        initLayout()
    }

    private fun initLayout() {
        // ViewGroups skip onDraw by default; without this line the background and dividers would
        // not be drawn.
        setWillNotDraw(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // A positive left padding from XML is kept, otherwise 12dp is used; top, right and bottom
        // are always reset to 12dp.
        val padding = if(paddingLeft > 0) paddingLeft else DisplayUtil.dpToPx(12)
        setPadding(
            padding,
            DisplayUtil.dpToPx(12),
            DisplayUtil.dpToPx(12),
            DisplayUtil.dpToPx(12)
        )

        val desText = contentDescription
        if(!desText.isNullOrBlank()) {
            val textView = AppCompatTextView(context)
            textView.text = contentDescription
            textView.setTextColor(Color.parseColor("#333333"))
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                15f
            )
            val layoutParams = LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(102),
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP

            // Inserted at index 0, so the label comes before the inflated children; it is 102dp
            // wide and aligned to the top.
            addView(textView, 0, layoutParams)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.alpha = 0xFF
        // Drawn across the whole view before the dividers, so the dividers sit on top of the white
        // fill.
        paint.color = Color.WHITE
        canvas?.drawRect(
            0f, 0f,
            width.toFloat(),
            height.toFloat(), paint
        )

        paint.color = Color.BLACK
        // Alpha must be set after the color, because setColor also replaces the alpha; the result
        // is black at 0x1A out of 0xFF.
        paint.alpha = 0x1A

        // The END flag draws a 1dp band along the bottom edge and the BEGINNING flag one along the
        // top; both can apply together.
        if (showDividers and SHOW_DIVIDER_END != 0) {
            canvas?.drawRect(
                0f, (height - DisplayUtil.dpToPx(1)).toFloat(),
                width.toFloat(),
                height.toFloat(), paint
            )
        }

        if (showDividers and SHOW_DIVIDER_BEGINNING != 0) {
            canvas?.drawRect(
                0f, 0f, width.toFloat(),
                (DisplayUtil.dpToPx(1)).toFloat(), paint
            )
        }
    }
}
