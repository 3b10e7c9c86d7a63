/*
 * Gson wrapper whose single field holds the JSON array under the key list.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

class ActiveGoodsList(
    @SerializedName("list")
    val list: List<ActiveGoodsListItem>
)
