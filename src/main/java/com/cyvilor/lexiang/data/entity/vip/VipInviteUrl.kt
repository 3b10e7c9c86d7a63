/*
 * Wraps the invite_url string from JSON, defaulting to empty.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

data class VipInviteUrl(@SerializedName("invite_url")
                        val inviteUrl: String = "")
