/*
 * Paged shipping templates; without SerializedName, Gson matches JSON keys to property names.
 */
package com.cyvilor.cmlive.common.bean

data class ShipTemplateList(
    val total: String,
    val tital_page: String,
    val list:List<ShipTemplateItem>
)
