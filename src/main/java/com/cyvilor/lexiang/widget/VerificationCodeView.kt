/*
 * The EditText holds the code, and its length filter caps it at codeLength; onDraw skips the
 * normal text drawing and instead paints codeLength outlined boxes, writing the i-th character in
 * the i-th box. A text watcher redraws on every edit and fires onInputComplete when the length
 * reaches codeLength. The caret is pinned to the end, so typing and deleting act at the right.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/**
 * A code input drawn as a row of boxes, one character per box ([codeLength] boxes, 6 unless set).
 * The typed code is [result]; [onInputComplete] is called each time the last box gets filled.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Values below 1 become 1; the new length filter replaces all input filters on the view.
     */
    var codeLength: Int = 6
        set(value) {
            field = value.coerceAtLeast(1)
            filters = arrayOf(InputFilter.LengthFilter(field))
            invalidate()
        }

    var boxColor: Int = Color.parseColor("#FFDDDDDD")
    var boxFocusColor: Int = Color.parseColor("#FFF42B5F")

    var onInputComplete: ((String) -> Unit)? = null

    /** The code typed so far. */
    val result: String
        get() = text?.toString().orEmpty()

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val box = RectF()

    init {
        setBackgroundColor(Color.TRANSPARENT)
        isCursorVisible = false
        gravity = Gravity.CENTER
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        setTextIsSelectable(false)
        isLongClickable = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                invalidate()
                // Fires again each time the length returns to codeLength, such as after a delete
                // and retype or a paste.
                if ((s?.length ?: 0) == codeLength) onInputComplete?.invoke(s.toString())
            }
        })
    }

    /** Empties every box. */
    fun clear() {
        setText("")
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // The caret always stays after the last character.
        val end = text?.length ?: 0
        if (selStart != end || selEnd != end) {
            setSelection(end)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    override fun onDraw(canvas: Canvas) {
        val density = resources.displayMetrics.density
        val gap = 8 * density
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Width 300, gap 8 and six boxes give (300 - 40) / 6 ≈ 43.3 per box; a view too narrow or
        // too short draws nothing.
        val boxWidth = ((right - left) - gap * (codeLength - 1)) / codeLength
        if (boxWidth <= 0 || bottom <= top) return
        val code = result
        boxPaint.strokeWidth = density
        val textPaint = paint
        textPaint.color = currentTextColor
        textPaint.textAlign = Paint.Align.CENTER
        val fm = textPaint.fontMetrics
        // Centres the text vertically: ascent is negative, so subtracting half of ascent + descent
        // moves the baseline below the middle.
        val baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f
        for (i in 0 until codeLength) {
            val l = left + i * (boxWidth + gap)
            // Inset by half the one-dp stroke so the outline stays inside the box's bounds.
            box.set(l + density / 2, top + density / 2, l + boxWidth - density / 2, bottom - density / 2)
            // The highlighted box is the next one to fill, or the last once all are full, and only
            // while the view has focus.
            boxPaint.color = if (isFocused && i == code.length.coerceAtMost(codeLength - 1)) boxFocusColor else boxColor
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint)
            if (i < code.length) {
                canvas.drawText(code, i, i + 1, box.centerX(), baseline, textPaint)
            }
        }
    }
}
