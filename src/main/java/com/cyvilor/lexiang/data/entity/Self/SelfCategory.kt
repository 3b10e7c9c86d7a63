package com.cyvilor.lexiang.data.entity.Self

import com.google.gson.annotations.SerializedName

/**
 * 自营商品分类. id is the server's string ("-1" marks the app's own 精选 entry and the
 * placeholders); callers turn it into an Int when they open the category.
 */
data class SelfCategory(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("img")
    val img: String = "", // 分类图标
    @SerializedName("name")
    val name: String = "" // 分类名称
)
