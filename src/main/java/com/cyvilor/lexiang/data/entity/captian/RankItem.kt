/*
 * Describes one ranking row read by Gson, with hand-written equals and hashCode that agree on the
 * same eight fields.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class RankItem(
    @SerializedName("fans_type")
    val fansType: String,
    @SerializedName("nick_name")
    val nickName: String,
    @SerializedName("opt_commision")
    val optCommision: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("user_type")
    val userType: String,
    @SerializedName("last_active_time")
    val lastActiveTime: String,
    @SerializedName("show_time")
    val showTime: String,
    @SerializedName("num")
    val num: String
) {
    // showTime is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an exact RankItem can match, so the cast below always succeeds.
        if (javaClass != other?.javaClass) return false

        other as RankItem

        // The first differing field returns false; a row differing only in showTime still counts
        // as equal.
        if (fansType != other.fansType) return false
        if (nickName != other.nickName) return false
        if (optCommision != other.optCommision) return false
        if (photo != other.photo) return false
        if (uid != other.uid) return false
        if (userType != other.userType) return false
        if (lastActiveTime != other.lastActiveTime) return false
        if (num != other.num) return false

        return true
    }

    override fun hashCode(): Int {
        // Any field added to equals must be added here too. Each 31 * result step may wrap on Int
        // overflow, giving h1·31^7 + … + h8 modulo 2^32.
        var result = fansType.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + optCommision.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + userType.hashCode()
        result = 31 * result + lastActiveTime.hashCode()
        result = 31 * result + num.hashCode()
        return result
    }
}
