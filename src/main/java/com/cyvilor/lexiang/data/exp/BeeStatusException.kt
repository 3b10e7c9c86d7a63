/*
 * Base exception that carries the failed response so handlers can inspect it.
 */
package com.cyvilor.lexiang.data.exp

import com.cyvilor.lexiang.data.entity.BaseResponse

open class BeeStatusException(val response: BaseResponse<*>) : RuntimeException()
