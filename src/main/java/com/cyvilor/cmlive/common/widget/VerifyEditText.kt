/*
 * Builds a row of single-digit EditText boxes for typing a numeric code, and reports the code as
 * soon as the last empty box is filled. buildBoxes creates one box per digit and gives each box
 * two callbacks: a text watcher that moves focus forward and runs checkComplete, and a key
 * listener that steps back on delete. Both callbacks index into the shared boxes list by their
 * captured position, so that list must stay in step with the child views. Setting count rebuilds
 * every box and drops any typed digits.
 */
package com.cyvilor.cmlive.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout

/**
 * An input for a verification code of [count] digits (4 by default), one box per digit. Typing
 * moves to the next box, delete on an empty box goes back to the previous one; when every box is
 * filled the [inputCompleteListener] is told.
 */
class VerifyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told when all the boxes are filled. */
    interface inputCompleteListener {
        /**
         * Receives this view and the joined digits, whose length equals count.
         */
        fun inputComplete(text: VerifyEditText, content: String)
    }

    /**
     * Holds the boxes in view order; index i is the i-th child and the position its callbacks
     * captured.
     */
    private val boxes = mutableListOf<EditText>()
    private var listener: inputCompleteListener? = null

    /** The number of digits; changing it rebuilds the boxes (and clears them). */
    var count: Int = 4
        set(value) {
            // Values below 1 become 1, so setting 0 or -3 leaves a single box.
            field = value.coerceAtLeast(1)
            // Rebuilding replaces the old boxes, so any typed digits are lost.
            buildBoxes()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // count is declared above this block, so it already holds 4 when the first build runs.
        buildBoxes()
    }

    fun setInputCompleteListener(listener: inputCompleteListener?) {
        this.listener = listener
    }

    /** The digits typed so far, in order. */
    fun getContent(): String = boxes.joinToString("") { it.text.toString() }

    /** Empties every box and focuses the first. */
    fun clearContent() {
        // setText("") fires each box's watcher with empty text, which the watcher ignores, so
        // clearing neither moves focus nor reports completion.
        boxes.forEach { it.setText("") }
        boxes.firstOrNull()?.requestFocus()
    }

    /**
     * Converts dp to pixels and truncates; at density 2.75, 48f gives 132 and 1f gives 2.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun buildBoxes() {
        // Clears both the views and the list, so old boxes and their callbacks can no longer be
        // reached by index.
        removeAllViews()
        boxes.clear()
        for (i in 0 until count) {
            val box = EditText(context).apply {
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                // Limits each box to one character, so a box holds at most one digit.
                filters = arrayOf(InputFilter.LengthFilter(1))
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                isCursorVisible = false
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    setStroke(dp(1f), Color.parseColor("#E5E5E5"))
                    cornerRadius = dp(4f).toFloat()
                }
            }
            val lp = LayoutParams(dp(48f), dp(48f))
            // Only boxes after the first get a 12dp leading gap, so the row's outer edges stay
            // flush.
            if (i > 0) lp.marginStart = dp(12f)
            box.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Empty text, such as from clearing a box, neither moves focus nor checks
                    // completion.
                    if (!s.isNullOrEmpty()) {
                        // The last box has no next box, so typing there only runs the completion
                        // check.
                        if (i < boxes.size - 1) {
                            boxes[i + 1].requestFocus()
                        }
                        checkComplete()
                    }
                }
            })
            // On delete in an empty box, clears and focuses the previous box and consumes the key;
            // any other key, or delete in the first box or a filled one, goes on to normal
            // handling.
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    box.text.isEmpty() && i > 0
                ) {
                    boxes[i - 1].setText("")
                    boxes[i - 1].requestFocus()
                    true
                } else {
                    false
                }
            }
            boxes.add(box)
            addView(box, lp)
        }
    }

    private fun checkComplete() {
        val content = getContent()
        // Each box holds at most one character, so the length reaches count only when every box is
        // filled; with count 4 and digits in boxes 0, 1 and 3, the content "124" has length 3 and
        // nothing is reported.
        if (content.length == count) {
            listener?.inputComplete(this, content)
        }
    }
}
