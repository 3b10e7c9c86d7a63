package com.cyvilor.cmlive.live.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One line of text that scrolls across when it is wider than the view (the live room's sales
 * message). Setting text starts the scroll; [stopScroll] halts it until the next text.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        setHorizontallyScrolling(true)
    }

    /** A marquee only runs on a selected view, so text set here selects it. */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        isSelected = !text.isNullOrEmpty()
    }

    fun stopScroll() {
        isSelected = false
    }

    fun isScrolling(): Boolean = isSelected
}
