/*
 * Gson maps a goods library reply into a goods list and a category list.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class RespGoodLibrary(
    @SerializedName("goods_list")
    val goodsList: List<GoodLibraryItem>,
    @SerializedName("category")
    val category: List<GoodCategoryItem>
)
