/*
 * Order status codes: STATUS_ALL is 0, the next four run 1 to 4, and STATUS_REFUND is 9.
 */
package com.cyvilor.lexiang.widget

object ZiYingOrderStatus {
    const val STATUS_ALL = 0
    const val STATUS_WAIT_PAY = 1
    const val STATUS_WAIT_SEND = 2
    const val STATUS_WAIT_RECEIPT = 3
    const val STATUS_FINISH = 4
    const val STATUS_REFUND = 9
}
