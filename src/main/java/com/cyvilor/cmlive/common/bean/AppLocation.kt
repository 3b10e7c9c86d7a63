/*
 * Holds one location result: coordinates, a place name and a city, with an error code and message
 * that default to zero and empty.
 */
package com.cyvilor.cmlive.common.bean

data class AppLocation(
    val latitude: Double,
    val longitude: Double,
    val poiName: String,
    val city: String = "",
    val errorCode: Int = 0,
    val errorMessage: String = ""
) {
    /**
     * Equal only when the other object has exactly this class and all six properties match; an
     * identical reference short-circuits to true.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppLocation

        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (poiName != other.poiName) return false
        if (city != other.city) return false
        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    /**
     * Folds the six properties in declaration order with multiplier 31, matching the fields equals
     * compares; errorCode is added directly.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + poiName.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + errorMessage.hashCode()
        return result
    }
}
