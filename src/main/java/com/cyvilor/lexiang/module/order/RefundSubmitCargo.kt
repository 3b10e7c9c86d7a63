/*
 * Pairs a spec id with a quantity and renders them as JSON-style object text.
 */
package com.cyvilor.lexiang.module.order

data class RefundSubmitCargo(
    val specId: String, //规格ID
    val quantity: Int //数量
) {
    override fun toString(): String {
        return "{\"specId\":$specId,\"quantity\":$quantity}"
    }
}
