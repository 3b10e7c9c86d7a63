/*
 * Optional parameters for an internal page; every field defaults to null.
 */
package com.cyvilor.lexiang.data.entity.home

data class JumpParams(
    val good_type: String? = null,
    val `interface`: String? = null,
    val good_id: String? = null,
    val tag_id: String? = null
)
