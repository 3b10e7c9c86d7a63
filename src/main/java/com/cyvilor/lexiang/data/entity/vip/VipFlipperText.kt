/*
 * Gson-mapped avatar and message pair with a mutable isShow flag, which equals and hashCode also
 * compare.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

data class VipFlipperText(@SerializedName("avatar")
                          val avatar: String,
                          @SerializedName("message")
                          val message: String,
                          var isShow: Boolean = false)
