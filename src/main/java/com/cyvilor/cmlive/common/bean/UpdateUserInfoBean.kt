/*
 * Wraps an UpdateUserData payload under the JSON key data, beside an integer systemType.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class UpdateUserInfoBean(
    @SerializedName("data")
    val `data`: UpdateUserData,
    @SerializedName("systemType")
    val systemType: Int = 0
)
