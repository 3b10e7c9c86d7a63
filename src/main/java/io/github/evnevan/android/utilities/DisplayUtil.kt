/*
 * Converts dp and sp to whole pixels using the system display metrics, rounding to the nearest
 * pixel by adding 0.5 before truncating. For example, 10dp at density 2.75 gives 27.5 + 0.5, which
 * becomes 28. It also reports the screen size in pixels.
 */
package io.github.evnevan.android.utilities

import android.content.res.Resources
import android.util.TypedValue

object DisplayUtil {

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(dp: Float): Int = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics
    ) + 0.5f).toInt()

    @JvmStatic
    fun spToPx(sp: Float): Int = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics
    ) + 0.5f).toInt()

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
