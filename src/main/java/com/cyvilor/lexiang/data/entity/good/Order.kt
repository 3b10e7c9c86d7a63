/*
 * Describes one order as Gson reads it from JSON, with each @SerializedName key mapped onto a
 * Kotlin property: address parts, contact numbers, a Cargo list and an optional VipAttach.
 */
package com.cyvilor.lexiang.data.entity.good

import com.cyvilor.lexiang.data.entity.vip.VipAttach
import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null except vipAttach. Amounts such as sumCarriage, unit_amount and
 * attachTotal are kept as strings, so callers must parse them before doing arithmetic. The key for
 * sumCarriage is matched literally in camelCase, unlike the snake_case keys around it.
 */
data class Order(
    @SerializedName("address")
    val address: String,
    @SerializedName("address_info")
    val addressInfo: String,
    @SerializedName("area_text")
    val areaText: String,
    @SerializedName("cargo_list")
    val cargoList: List<Cargo>,
    @SerializedName("city_text")
    val cityText: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("img_url")
    val imgUrl: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("post_code")
    val postCode: String,
    @SerializedName("province_text")
    val provinceText: String,
    @SerializedName("sumCarriage")
    val sumCarriage: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("town_text")
    val townText: String,
    @SerializedName("trade_type")
    val tradeType: String,
    @SerializedName("unit_amount")
    val unit_amount: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("vip_attach")
    val vipAttach: VipAttach?,
    @SerializedName("vip_attach_title")
    val vipAttachTitle: String,
    @SerializedName("replace_uid")
    val replaceUid: String,
    @SerializedName("attach_total")
    val attachTotal: String
)
