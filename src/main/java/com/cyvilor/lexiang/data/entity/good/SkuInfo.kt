/*
 * Gson-mapped model of one attribute name and value, its nested child entries and an image URL.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class SkuInfo(
    @SerializedName("attribute_name")
    val attributeName: String,
    @SerializedName("attribute_value")
    val attributeValue: String,
    @SerializedName("child")
    val child: List<Child>,
    @SerializedName("sku_image_url")
    val skuImageUrl: String
)
