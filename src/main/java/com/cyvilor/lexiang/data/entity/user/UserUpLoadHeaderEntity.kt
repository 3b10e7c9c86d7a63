package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 *
 * @Description:     图片上传
 */
data class UserUpLoadHeaderEntity(@SerializedName("url") val url: String = "")
