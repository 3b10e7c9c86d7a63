/*
 * Groups a platform's integer id and name with an integer resId value.
 */
package com.cyvilor.lexiang.data.entity

data class PlatformEntity(val id: Int, val name: String,  val resId: Int)
