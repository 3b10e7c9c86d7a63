/*
 * Holds the password-reset token sent under the JSON key reset_token.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A missing reset_token key leaves an empty string.
 */
data class ValidVerifySmsBean(
    /**
     * 重置密码token
     */
    @SerializedName("reset_token")
    val resetToken: String = ""
)
