/*
 * Groups browsed items under one date string; itemList is nullable, so callers must handle null.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class UserBrowseItem(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("item_list")
    val itemList: List<ItemListItem>?
)
