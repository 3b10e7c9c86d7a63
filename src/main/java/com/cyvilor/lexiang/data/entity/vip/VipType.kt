/*
 * Pairs a title with its vip_type_id, both required non-null Strings with no defaults.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

data class VipType(@SerializedName("title")
                   val title: String,
                   @SerializedName("vip_type_id")
                   val vipTypeId: String)
