package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 *
 * @Description:     客服微信
 */
data class UserWXServiceEntity(@SerializedName("wx") val serviceWx: String = "",
                               @SerializedName("the_public_name") val publicName: String = "")
