package com.cyvilor.lexiang.utilities

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * dp/sp/px conversion and screen metrics. The calls without a Context use the system display
 * metrics, which are the device's for an app that does not scale its own resources.
 */
object DensityUtils {

    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dpValue: Float): Int = dip2px(dpValue)

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** px to dp, rounded. */
    @JvmStatic
    fun px2dip(pxValue: Float): Int = (pxValue / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(context: Context, pxValue: Float): Int =
        (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(spValue: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().displayMetrics).let { (it + 0.5f).toInt() }

    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics).let { (it + 0.5f).toInt() }

    @JvmStatic
    fun px2sp(context: Context, pxValue: Float): Int {
        val metrics = context.resources.displayMetrics
        return (pxValue / (metrics.scaledDensity.takeIf { it > 0f } ?: metrics.density) + 0.5f).toInt()
    }

    /** Screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** Screen height in pixels. */
    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The status bar's height from the framework dimension, or 0 where there is none. */
    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = getStatusBarHeight(context.resources)
}
