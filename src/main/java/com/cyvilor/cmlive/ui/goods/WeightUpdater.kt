/*
 * A string callback that writes each value into the bean's weight field.
 */
package com.cyvilor.cmlive.ui.goods

import com.cyvilor.cmlive.common.bean.AttributeSkuBean

internal class WeightUpdater(
  val bean: AttributeSkuBean
) : (String) -> Unit {

  override fun invoke(it: String) {
    bean.weight = it
  }
}
