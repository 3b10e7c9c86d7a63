/*
 * Subtype of BeeStatusException that marks a permission-error response status.
 */
package com.cyvilor.lexiang.data.exp

import com.cyvilor.lexiang.data.entity.BaseResponse

class PermissionErrorException(response: BaseResponse<*>) : BeeStatusException(response)
