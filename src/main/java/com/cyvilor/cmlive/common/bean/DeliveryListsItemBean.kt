package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One ship-from address of the shop (user/delivery/lists). The region is kept both as codes
 * (province, city, area: what user/delivery/save takes back) and as names for display.
 */
data class DeliveryListsItemBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("address")
    val address: String = "",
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
    /** 1 for the default address. */
    @SerializedName("is_default")
    val isDefault: Int = 0
)
