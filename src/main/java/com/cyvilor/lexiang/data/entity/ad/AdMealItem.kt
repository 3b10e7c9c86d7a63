/*
 * Gson fills this set-meal entry from JSON by each SerializedName key, and every value, including
 * price and counts, is kept as a String.
 */
package com.cyvilor.lexiang.data.entity.ad

import com.google.gson.annotations.SerializedName

data class AdMealItem(
    @SerializedName("id") val id: String,
    @SerializedName("red_packet_number") val red_packet_number: String,
    @SerializedName("price") val price: String,
    @SerializedName("create_time") val create_time: String,
    @SerializedName("give_red_packet_number") val give_red_packet_number: String
)
