/*
 * Wraps the set_meal_list JSON array so Gson yields its AdMealItem entries in order.
 */
package com.cyvilor.lexiang.data.entity.ad

import com.google.gson.annotations.SerializedName

data class AdMealList(
    @SerializedName("set_meal_list") val set_meal_list: List<AdMealItem>
)
