/*
 * Update-check response; every field, even the force flag and file size, is a String defaulting to
 * empty, so callers must compare or parse text.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespNewVersion(
    @SerializedName("is_force")
    val isForce: String = "",//是否强制更新
    @SerializedName("version")
    val version: String = "",//发布版本号
    @SerializedName("down")
    val down: String = "",//下载地址
    @SerializedName("content")
    val content: String = "",//版本信息
    @SerializedName("file_size")
    val fileSize: String = ""//文件大小
)
