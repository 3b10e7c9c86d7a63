/*
 * Subtype of BeeStatusException that marks a not-logged-in response status.
 */
package com.cyvilor.lexiang.data.exp

import com.cyvilor.lexiang.data.entity.BaseResponse

class NotLoginException(response: BaseResponse<*>) : BeeStatusException(response)
