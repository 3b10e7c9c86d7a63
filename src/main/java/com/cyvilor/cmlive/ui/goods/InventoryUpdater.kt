/*
 * A string callback that writes each value into the bean's inventory field.
 */
package com.cyvilor.cmlive.ui.goods

import com.cyvilor.cmlive.common.bean.AttributeSkuBean

internal class InventoryUpdater(
  val bean: AttributeSkuBean
) : (String) -> Unit {

  override fun invoke(it: String) {
    bean.inventory = it
  }
}
