/*
 * Gson-mapped city holding code, name and its counties from the "county" JSON array.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("cityCode")
    val cityCode: String = "",
    @SerializedName("cityName")
    val cityName: String = "",
    @SerializedName("county")
    val county: List<County> = listOf()
)
