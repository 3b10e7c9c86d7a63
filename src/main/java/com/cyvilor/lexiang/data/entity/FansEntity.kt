/*
 * Describes one fan record as Gson reads it from JSON, with each @SerializedName mapping a
 * snake_case key onto a camelCase property. Every property is a String defaulting to "", including
 * times and counts.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also generates a no-argument constructor, so fields
 * whose keys are absent keep "".
 */
data class FansEntity(

    @SerializedName("createtime")
    val createTime: String = "",

    @SerializedName("lv3_uid")
    val lv3Uid: String = "",

    @SerializedName("lv1_uid")
    val lv1Uid: String = "",

    @SerializedName("mobile")
    val mobile: String = "",

    @SerializedName("photo")
    val photo: String = "",

    @SerializedName("pid")
    val pid: String = "",

    @SerializedName("p_user")
    val pUser: String = "",

    @SerializedName("uid")
    val uid: String = "",

    @SerializedName("last_active_time")
    val lastActiveTime: String = "",

    @SerializedName("user_type")
    val userType: String = "",

    @SerializedName("lv2_uid")
    val lv2Uid: String = "",

    @SerializedName("nick_name")
    val nickName: String = "",

    @SerializedName("p_count")
    val pCount: String = ""
)
