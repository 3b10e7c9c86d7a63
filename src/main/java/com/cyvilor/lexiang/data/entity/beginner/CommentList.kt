/*
 * Maps one comment's JSON with uid as an Int and the rest as Strings, createtime stored unparsed
 * in createTime.
 */
package com.cyvilor.lexiang.data.entity.beginner

import com.google.gson.annotations.SerializedName

data class CommentList(
    @SerializedName("uid") val uid: Int,
    @SerializedName("nick_name") val nickName: String,
    @SerializedName("user_photo") val userPhoto: String,
    @SerializedName("content") val content: String,
    @SerializedName("createtime") val createTime: String
)
