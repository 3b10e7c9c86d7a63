/*
 * A LinearLayout row that, after XML inflation, pads itself and inserts a grey title label taken
 * from its contentDescription as the first child. It draws its own translucent black line at the
 * top and/or bottom according to the showDividers flags.
 */
package com.cyvilor.lexiang.module.ad

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zhpan.bannerview.transform.toPx

class AdNewItemLayout : LinearLayout {
    /**
     * Alpha 26 of 255 is roughly 10% opaque black.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        alpha = 26
    }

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
        // ViewGroups skip onDraw by default, so without this the divider lines would never be
        // painted.
        setWillNotDraw(false)
    }

    /**
     * Runs only when inflated from XML; rows built in code get neither padding nor a title.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val paddingH = 18.toPx()
        setPadding(paddingH, 12.toPx(), paddingH, 12.toPx())
        // title label built from the content description, inserted as the first child
        val tvTitle = AppCompatTextView(context).apply {
            text = contentDescription
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        // The fixed width makes the following children start at the same offset in every row.
        val titleLp = LinearLayout.LayoutParams(102.toPx(), LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP
        }
        // Index 0 places the title before the children declared in XML.
        addView(tvTitle, 0, titleLp)
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Only the END and BEGINNING bits are checked, each drawing a 1.toPx()-high band along
        // that edge; middle dividers are not drawn here.
        if (showDividers and SHOW_DIVIDER_END != 0) {
            canvas?.drawRect(
                0f,
                height.toFloat() - 1.toPx(),
                width.toFloat(),
                height.toFloat(),
                paint
            )
        }
        if (showDividers and SHOW_DIVIDER_BEGINNING != 0) {
            canvas?.drawRect(0f, 0f, width.toFloat(), 1.toPx().toFloat(), paint)
        }
    }

}
