/*
 * Exception for a failed response whose status marks an argument-parsing error.
 */
package com.cyvilor.lexiang.data.exp

import com.cyvilor.lexiang.data.entity.BaseResponse

class ArgumentsParserErrorException(response: BaseResponse<*>) : BeeStatusException(response)
