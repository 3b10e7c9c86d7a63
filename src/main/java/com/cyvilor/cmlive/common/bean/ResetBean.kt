/*
 * Gson-mapped holder for the token read from the reset_token key.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ResetBean(
  @SerializedName("reset_token")
  val resetToken: String = ""
)
