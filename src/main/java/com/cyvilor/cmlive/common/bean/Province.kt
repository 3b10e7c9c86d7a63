/*
 * Gson-mapped province holding its code, name and list of cities; every field defaults to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class Province(
    @SerializedName("city")
    val city: List<City> = listOf(),
    @SerializedName("provinceCode")
    val provinceCode: String = "",
    @SerializedName("provinceName")
    val provinceName: String = ""
)
