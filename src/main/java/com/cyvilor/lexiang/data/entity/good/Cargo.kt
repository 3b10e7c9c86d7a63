/*
 * Gson-mapped order line holding amount, quantity and unit price as strings, its AttributeX
 * details, and a data-binding return counter.
 */
package com.cyvilor.lexiang.data.entity.good

import androidx.databinding.ObservableInt
import com.google.gson.annotations.SerializedName

data class Cargo(
    @SerializedName("amount") val amount: String,
    @SerializedName("attributes") val attributes: List<AttributeX>,
    @SerializedName("offerId") val offerId: String,
    @SerializedName("quantity") val quantity: String,
    @SerializedName("specId") val specId: String,
    @SerializedName("unit") val unit: String,
    @SerializedName("single_amount") val singleAmount: String,
    @SerializedName("attach_name") val attachName: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it. Reading
     * it before assignment throws.
     */
    lateinit var returnCount: ObservableInt
}
