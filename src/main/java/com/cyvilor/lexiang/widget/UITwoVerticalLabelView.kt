/*
 * Stacks two text views vertically and styles each one from its own XML attributes: size, colour,
 * text and a gravity code. A further attribute sets a gap above the second line. Both views are
 * kept as properties so callers can change them after construction.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyvilor.lexiang.R

import io.github.evnevan.android.ext.sp

class UITwoVerticalLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var firstTextView: TextView
    var secondTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_two_vertical_label, this, true)

        // Orientation is forced to vertical after inflation, whatever the XML sets.
        orientation = LinearLayout.VERTICAL

        firstTextView = findViewById(R.id.firstTextView)
        secondTextView = findViewById(R.id.secondTextView)

        //第一行文字资源
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.UITwoVerticalLabelView,
            defStyleAttr,
            0
        )
        //先设置第一行文字
        firstTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            a.getDimensionPixelSize(R.styleable.UITwoVerticalLabelView_ui_first_text_size, 14.sp().toInt()).toFloat()
        )
        // Text size is read as whole pixels and applied with COMPLEX_UNIT_PX, so the 14 sp default
        // is not scaled a second time. The colour falls back to the ui_undefined_333333 resource.
        firstTextView.setTextColor(
            a.getColor(
                R.styleable.UITwoVerticalLabelView_ui_first_text_color,
                ContextCompat.getColor(context, R.color.ui_undefined_333333)
            )
        )
        // These attributes are read with obtainStyledAttributes and defStyleAttr, so a theme or
        // style can supply them. A missing text gives null, which shows as empty.
        firstTextView.text = a.getString(R.styleable.UITwoVerticalLabelView_ui_first_text)
        // The default 0 is LEFT_CENTER. A value outside 0..2 matches no branch and keeps the
        // gravity from the layout.
        val firstTextGravity = a.getInt(R.styleable.UITwoVerticalLabelView_ui_first_text_gravity, 0)
        when (firstTextGravity) {
            LEFT_CENTER -> firstTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            RIGHT_CENTER -> firstTextView.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            CENTER -> firstTextView.gravity = Gravity.CENTER
        }

        //再设置第二行文字
        secondTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            a.getDimensionPixelSize(R.styleable.UITwoVerticalLabelView_ui_second_text_size, 14.sp().toInt()).toFloat()
        )
        secondTextView.setTextColor(
            a.getColor(
                R.styleable.UITwoVerticalLabelView_ui_second_text_color,
                ContextCompat.getColor(context, R.color.ui_undefined_333333)
            )
        )
        secondTextView.text = a.getString(R.styleable.UITwoVerticalLabelView_ui_second_text)
        val secondGravity = a.getInt(R.styleable.UITwoVerticalLabelView_ui_second_text_gravity, 0)
        when (secondGravity) {
            LEFT_CENTER -> secondTextView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            RIGHT_CENTER -> secondTextView.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            CENTER -> secondTextView.gravity = Gravity.CENTER
        }
        //设置两行文字的间距
        val secondTextLayoutParams = secondTextView.layoutParams as LayoutParams
        // LayoutParams resolves to LinearLayout.LayoutParams, so the second view must be a direct
        // child of this layout. Its top margin is changed in place before the first layout pass.
        val margin =
            a.getDimensionPixelSize(R.styleable.UITwoVerticalLabelView_ui_first_second_vertical_margin, 0)
        secondTextLayoutParams.topMargin = margin
        // Recycled only after the last attribute read.
        a.recycle()

        // Placeholder text appears only in the layout editor preview, where it overrides any XML
        // text.
        if (isInEditMode) {
            firstTextView.text = "测试一下"
            secondTextView.text = "测试一下"
        }
    }

    companion object {

        /**
         * These codes must match the integer values that the gravity attributes declare in XML.
         */
        const val LEFT_CENTER = 0

        const val RIGHT_CENTER = 1

        const val CENTER = 2

    }
}
