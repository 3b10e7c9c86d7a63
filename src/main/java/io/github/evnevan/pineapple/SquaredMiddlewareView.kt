/*
 * Makes a MiddlewareView whose height always equals its measured width.
 */
package io.github.evnevan.pineapple

import android.content.Context
import android.util.AttributeSet

/** A [MiddlewareView] as tall as it is wide. */
class SquaredMiddlewareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MiddlewareView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, then the measured width is copied into the
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
