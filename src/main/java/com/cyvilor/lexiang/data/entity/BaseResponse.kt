/*
 * Wraps a response code, message and typed payload; only code 0 counts as success.
 */
package com.cyvilor.lexiang.data.entity

data class BaseResponse<out T>(val code: Int, val msg: String, val data: T) {
    fun isSuccess(): Boolean = code == 0
}
