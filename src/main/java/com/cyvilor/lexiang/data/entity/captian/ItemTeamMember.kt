/*
 * Holds one team member as parsed by Gson from the snake_case keys named in the annotations.
 * Equality and hashing cover every field except inviter, so records that differ only there count
 * as the same member in sets, maps and list diffing.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class ItemTeamMember(
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("level_name")
    val levelName: String = "",
    @SerializedName("level_id")
    val levelId: Int = 0,
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("wx_number")
    val wxNumber: String = "",
    @SerializedName("last_login_time")
    val lastLoginTime: String = "",
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("inviter")
    val inviter: String = "",
    @SerializedName("child_members")
    val childMembers: Int = 0
) {

    // inviter is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and any object of another class before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as ItemTeamMember

        if (createtime != other.createtime) return false
        if (levelName != other.levelName) return false
        if (levelId != other.levelId) return false
        if (mobile != other.mobile) return false
        if (nickname != other.nickname) return false
        if (photo != other.photo) return false
        if (wxNumber != other.wxNumber) return false
        if (lastLoginTime != other.lastLoginTime) return false
        if (uid != other.uid) return false
        if (childMembers != other.childMembers) return false

        return true
    }

    /**
     * Hashes the same ten fields that equals compares, so equal members always share a hash code.
     */
    override fun hashCode(): Int {
        var result = createtime.hashCode()
        result = 31 * result + levelName.hashCode()
        result = 31 * result + levelId
        result = 31 * result + mobile.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + wxNumber.hashCode()
        result = 31 * result + lastLoginTime.hashCode()
        // Example: with uid 5 and every other field empty or zero, the result stays 0 up to here,
        // becomes 5 on this line, then 31 * 5 = 155 after childMembers; Int overflow in larger
        // values just wraps.
        result = 31 * result + uid
        result = 31 * result + childMembers
        return result
    }
}
