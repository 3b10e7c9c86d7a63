/*
 * A string callback that writes each value into the bean's price field.
 */
package com.cyvilor.cmlive.ui.goods

import com.cyvilor.cmlive.common.bean.AttributeSkuBean

internal class PriceUpdater(
  val bean: AttributeSkuBean
) : (String) -> Unit {

  override fun invoke(it: String) {
    bean.price = it
  }
}
