package com.cyvilor.lexiang.utilities

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CashierInputFilterTest {

  private val filter = CashierInputFilter()

  /** Typing [input] at the end of [text]: what the filter lets through. */
  private fun type(text: String, input: String): String =
    filter.filter(input, 0, input.length, SpannedString(text), text.length, text.length).toString()

  @Test
  fun acceptsDigitsAndOnePointWithTwoDecimals() {
    assertEquals("5", type("", "5"))
    assertEquals(".", type("12", "."))
    assertEquals("3", type("12.4", "3"))
  }

  @Test
  fun refusesWhatAnAmountCannotHold() {
    assertEquals("", type("", "."))        // no leading point
    assertEquals("", type("0", "5"))       // no leading zero before other digits
    assertEquals("", type("1.5", "."))     // one point only
    assertEquals("", type("1.5", "2.3"))   // nor a second one pasted in
    assertEquals("", type("1.25", "7"))    // two decimals at most
    assertEquals("", type("12", "a"))      // digits and point only
    assertEquals("", type("2147483647", "0")) // above the largest amount
  }
}
