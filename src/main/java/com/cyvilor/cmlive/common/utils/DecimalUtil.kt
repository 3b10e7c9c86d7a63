package com.cyvilor.cmlive.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Number formatting with a DecimalFormat pattern, e.g. format("0.##", 1234 / 100f) gives "12.34"
 * and format("0.##", 12f) gives "12". Rounds half up.
 */
object DecimalUtil {

    @JvmStatic
    fun format(pattern: String, value: Double): String = format(pattern, BigDecimal.valueOf(value))

    /**
     * Floats go through their decimal string, so 12.34f prints as "12.34" rather than the
     * nearest double's digits.
     */
    @JvmStatic
    fun format(pattern: String, value: Float): String = format(pattern, BigDecimal(value.toString()))

    @JvmStatic
    fun format(pattern: String, value: Int): String = format(pattern, BigDecimal(value))

    @JvmStatic
    fun format(pattern: String, value: Long): String = format(pattern, BigDecimal(value))

    @JvmStatic
    fun format(pattern: String, value: BigDecimal): String {
        val format = DecimalFormat(pattern)
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value)
    }
}
