/*
 * A string callback that writes each value into the bean's originalPrice field.
 */
package com.cyvilor.cmlive.ui.goods

import com.cyvilor.cmlive.common.bean.AttributeSkuBean

internal class OriginalPriceUpdater(
  val bean: AttributeSkuBean
) : (String) -> Unit {

  override fun invoke(it: String) {
    bean.originalPrice = it
  }
}
