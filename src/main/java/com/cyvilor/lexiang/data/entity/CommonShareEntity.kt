/*
 * Plain record of an Int icon id, a name and an id.
 */
package com.cyvilor.lexiang.data.entity

data class CommonShareEntity(
        val iconId: Int,
        val name: String,
        val id: Int
)
