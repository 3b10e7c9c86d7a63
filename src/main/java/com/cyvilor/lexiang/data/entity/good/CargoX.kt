/*
 * Offer, spec and quantity strings identifying one item in ApplyPreviewOrderEntity's cargo list.
 */
package com.cyvilor.lexiang.data.entity.good

data class CargoX(
    val offerId: String,
    val quantity: String,
    val specId: String
)
