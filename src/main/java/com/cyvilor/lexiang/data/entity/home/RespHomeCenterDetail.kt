/*
 * Named goods list, read from the JSON keys goodList and listName as written.
 */
package com.cyvilor.lexiang.data.entity.home

data class RespHomeCenterDetail(
    val goodList: List<GoodListItem>?,
    val listName: String = ""
) {
}
