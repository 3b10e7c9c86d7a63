/*
 * Carries an order's status, read from the JSON key order_status, as a String.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class OrderPayStatus(
        @SerializedName("order_status")
        val orderStatus: String
)
