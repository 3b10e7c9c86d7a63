package com.cyvilor.cmlive.common.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span drawn in the text's own colour, without the underline links get by default.
 */
abstract class NoUnderlineClickSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.color
        ds.isUnderlineText = false
    }
}
