/*
 * One name/value attribute of an ordered product, with its ID and SKU image link. Every field has
 * a default, so missing JSON keys keep these defaults.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class ItemProductAttribute(
    @SerializedName("attributeID")
    val attributeID: Int = 0,
    @SerializedName("skuImageUrl")
    val skuImageUrl: String = "",
    /**
     * 属性值
     */
    @SerializedName("attributeValue")
    val attributeValue: String = "",
    /**
     * 属性名称
     */
    @SerializedName("attributeName")
    val attributeName: String = ""
)
