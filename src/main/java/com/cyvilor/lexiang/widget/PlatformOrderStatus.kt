/*
 * Integer status codes 0 to 4 for platform orders, where 0 stands for all statuses.
 */
package com.cyvilor.lexiang.widget

object PlatformOrderStatus {
  const  val STATUS_ALL = 0
  const  val STATUS_PAY = 1
  const  val STATUS_RECEIPT = 2
  const  val STATUS_SETTLEMENT = 3
  const val STATUS_INVALID = 4
}
