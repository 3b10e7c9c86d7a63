/*
 * Holds one goods category's name and id, which Gson fills from the JSON keys "name" and "id".
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class GoodCategoryItem(
    /**
     * 名称
     */
    @SerializedName(value = "name")
    val name: String = "",

    /**
     * 商品分类id
     */
    @SerializedName(value = "id")
    val id: String = ""
)
