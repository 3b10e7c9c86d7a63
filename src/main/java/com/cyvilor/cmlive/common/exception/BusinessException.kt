/*
 * An exception that carries a failed response and uses its msg as the message.
 */
package com.cyvilor.cmlive.common.exception

import com.cyvilor.cmlive.common.bean.BaseResponse

class BusinessException(
    val data: BaseResponse<*>
) : Exception(data.msg)
