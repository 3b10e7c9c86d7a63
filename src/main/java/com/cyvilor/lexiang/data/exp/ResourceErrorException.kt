/*
 * Subtype of BeeStatusException that marks a resource-error response status.
 */
package com.cyvilor.lexiang.data.exp

import com.cyvilor.lexiang.data.entity.BaseResponse

class ResourceErrorException(response: BaseResponse<*>) : BeeStatusException(response)
