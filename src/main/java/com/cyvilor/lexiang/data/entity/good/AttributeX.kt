/*
 * Gson-mapped SKU attribute with a numeric ID, name, value and image URL, each read from the
 * same-named JSON key.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class AttributeX(
    @SerializedName("attributeID") val attributeID: Int,
    @SerializedName("attributeName") val attributeName: String,
    @SerializedName("attributeValue") val attributeValue: String,
    @SerializedName("skuImageUrl") val skuImageUrl: String
)
