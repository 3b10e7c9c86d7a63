/*
 * Describes an app version update parsed from JSON: the platform edition, download address, force
 * flag, change notes and version string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only edition is read-only, and is_force defaults to 0 when the key is missing, which is neither
 * 1 (forced) nor 2 (optional).
 */
data class VersionUpdateBean(
    /**
     * 1安卓 2ios
     */
    @SerializedName("edition")
    val edition: String = "",
    /**
     * 地址/utl/ios
     */
    @SerializedName("address")
    var address: String = "",
    /**
     * 是否强制更新 1是 2否
     */
    @SerializedName("is_force")
    var is_force: Int = 0,
    /**
     * 更新内容
     */
    @SerializedName("content")
    var content: String = "",
    /**
     * 版本号，版本号格式请统一大版本号x.x.x，如1.0.0,2.0.0,3.1.0
     */
    @SerializedName("versions")
    var versions: String = ""
)
