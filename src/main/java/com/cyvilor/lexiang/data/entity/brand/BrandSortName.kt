/*
 * Pairs an id with a name, both read from JSON as Strings.
 */
package com.cyvilor.lexiang.data.entity.brand

import com.google.gson.annotations.SerializedName

data class BrandSortName(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
