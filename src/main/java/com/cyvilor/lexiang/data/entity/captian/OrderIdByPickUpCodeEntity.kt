/*
 * Wraps the list of order number strings read from the order_no key, empty by default.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class OrderIdByPickUpCodeEntity(
    @SerializedName("order_no")
    val orderNo: List<String> = mutableListOf()
)
