/*
 * Bundles recipient contact, address text and the CargoX items for a preview order.
 */
package com.cyvilor.lexiang.data.entity.good

data class ApplyPreviewOrderEntity(
    var address: String,
    var area_text: String,
    var cargo_list: List<CargoX>,
    var city_text: String,
    var full_name: String,
    var mobile: String,
    var province_text: String,
    var replace_uid: String
)
