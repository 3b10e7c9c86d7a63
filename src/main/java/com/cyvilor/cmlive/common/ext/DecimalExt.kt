package com.cyvilor.cmlive.common.ext

/** [value] as [String.formatDecimal] gives it: at most two decimals, trailing zeros dropped. */
fun formatDecimal(value: String): String = value.formatDecimal()
