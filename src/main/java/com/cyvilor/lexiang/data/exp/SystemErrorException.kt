/*
 * Subtype of BeeStatusException that marks a system-error response status.
 */
package com.cyvilor.lexiang.data.exp

import com.cyvilor.lexiang.data.entity.BaseResponse

class SystemErrorException(response: BaseResponse<*>) : BeeStatusException(response)
