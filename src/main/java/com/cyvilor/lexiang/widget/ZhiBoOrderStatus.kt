/*
 * Order status codes, where STATUS_ALL is 0 and the others run 1 to 4.
 */
package com.cyvilor.lexiang.widget

object ZhiBoOrderStatus {
    const val STATUS_ALL = 0
    const val STATUS_WAIT_PAY = 1
    const val STATUS_WAIT_SEND = 2
    const val STATUS_WAIT_RECEIPT = 3
    const val STATUS_FINISH = 4
}
