/*
 * Integer status codes 0 to 3 for PinTuan orders, where 0 stands for all statuses.
 */
package com.cyvilor.lexiang.widget

object PinTuanOrderStatus {
  const  val STATUS_ALL = 0
  const  val STATUS_WAITING = 1
  const  val STATUS_SUCESS = 2
  const  val STATUS_FAIL = 3
}
