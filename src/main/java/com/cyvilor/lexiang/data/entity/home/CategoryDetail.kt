/*
 * Gson target that pairs a category's sub-categories with its banner items.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * categoryList and banner are nullable and have no defaults, so callers must check them for null.
 */
data class CategoryDetail(
    @SerializedName("category_list")
    val categoryList: List<Category>?,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("banner")
    val banner: List<BannerItem>?,
    @SerializedName("id")
    val id: Int = 0
)
