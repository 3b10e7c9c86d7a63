/*
 * Radio button used as a tab that, while checked, paints a solid bar along its bottom edge after
 * its normal drawing.
 */
package com.cyvilor.lexiang.module.shop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.zhpan.bannerview.transform.toPx

class ShopDetailTabRadio: AppCompatRadioButton {

    /**
     * Created once and reused on every draw instead of per onDraw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFF4047")
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        // The normal content is drawn first, so the bar is painted on top of its bottom strip.
        super.onDraw(canvas)
        // underline indicator for the checked tab
        if (isChecked) {
            // The bar spans the full width; if toPx turns 2 into 6, a 100-px-tall view gets a bar
            // from y 94 to 100.
            canvas?.drawRect(
                0f,
                (height - 2.toPx()).toFloat(),
                width.toFloat(),
                height.toFloat(),
                paint
            )
        }
    }
}
