package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 常用收货地址的一条. id is the server's string (parsed to Int for delete and save); province, city
 * and area are region codes, the *Name fields their names. isDefault (1 default, 0 not) is set
 * locally too, from the list's default_id.
 */
data class DeliveryListsItemBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("address")
    val address: String = "", // 详细地址
    @SerializedName("province")
    val province: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("area")
    val area: String = "",
    @SerializedName("province_name")
    val provinceName: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("area_name")
    val areaName: String = "",
    @SerializedName("is_default")
    var isDefault: Int = 0
)
