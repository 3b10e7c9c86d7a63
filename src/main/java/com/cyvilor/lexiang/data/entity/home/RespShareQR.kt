/*
 * Holds the share_img string from a share response, defaulting to empty.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShareQR(@SerializedName("share_img") val shareImg: String = "")
