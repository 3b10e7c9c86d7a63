/*
 * ScrollView that reports each size change to an optional listener, so a caller can react when the
 * view is resized, for example when the soft input appears.
 */
package com.cyvilor.cmlive.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 解决SoftInput
 */
class FixSoftInputScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : ScrollView(context, attrs, defStyleAttr) {

    private var mOnResizeListener: ((w: Int, h: Int, oldw: Int, oldh: Int) -> Unit)? = null

    fun setOnResizeListener(listener: (w: Int, h: Int, oldw: Int, oldh: Int) -> Unit) {
        mOnResizeListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The listener runs after ScrollView has handled the new size; if no listener is set,
        // nothing happens.
        mOnResizeListener?.invoke(w, h, oldw, oldh)
    }
}
