package io.github.evnevan.android.ext

import android.content.res.Resources
import android.util.TypedValue

private val metrics get() = Resources.getSystem().displayMetrics

/** dp to px, rounded to the nearest pixel. */
fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

fun dp2px(dp: Float): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f).toInt()

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

@JvmName("floatDp2px")
fun Float.dp2px(): Int = dp2px(this)

/** dp as px, read as a property: `12.dp2px`. */
val Int.dp2px: Int get() = dp2px(this)

val Float.dp2px: Int get() = dp2px(this)

/** dp as px. */
val Int.dp: Int get() = dp2px(this)

val Float.dp: Int get() = dp2px(this)

/** sp to px. */
fun Int.sp(): Float = toFloat().sp()

fun Float.sp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, metrics)

/** sp to px, read as a property: `12.sp`. */
val Int.sp: Float get() = sp()

val Float.sp: Float get() = sp()

/** sp to px, called as a function: `sp(12)`. */
@JvmName("spToPx")
fun sp(sp: Int): Float = sp.sp()

@JvmName("spToPx")
fun sp(sp: Float): Float = sp.sp()

fun px2dp(px: Int): Int = (px / metrics.density + 0.5f).toInt()
