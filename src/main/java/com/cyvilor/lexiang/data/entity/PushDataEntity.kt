package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * APP推送数据实体类
 */
data class PushDataEntity(
    @SerializedName("id") val id:String,
    @SerializedName("type") val type:String,
    @SerializedName("url") val url:String
)
