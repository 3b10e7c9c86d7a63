package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * 我的团队成员信息
 */
data class TeamMemberItem(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("lv1_uid")
    val lv1_uid : String,
    @SerializedName("lv2_uid")
    val lv2_uid : String,
    @SerializedName("lv3_uid")
    val lv3_uid : String,
    @SerializedName("createtime")
    val createtime: String,
    @SerializedName("first_uid")
    val first_uid : String,
    @SerializedName("updatetime")
    val updatetime: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("photo")
    val photo:String,
    @SerializedName("vip_level")
    val vip_level : String,
    @SerializedName("recommend_uid")
    val recommend_uid : String,
    @SerializedName("p_count")
    val p_count : String
)
