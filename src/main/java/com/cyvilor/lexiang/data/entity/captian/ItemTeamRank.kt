/*
 * Holds one ranking entry read by Gson from the keys in the annotations, with equality and hashing
 * over all five fields.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class ItemTeamRank(
    @SerializedName("level_name")
    val levelName: String = "",
    @SerializedName("level_id")
    val levelId: Int = 0,
    @SerializedName("nick_name")
    val nickName: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("commision")
    val commision: Double = 0.0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ItemTeamRank

        if (levelName != other.levelName) return false
        if (levelId != other.levelId) return false
        if (nickName != other.nickName) return false
        if (photo != other.photo) return false
        // Double != is an IEEE comparison, so if commision is NaN two separate instances never
        // compare equal, though the identity check above still matches the same instance.
        if (commision != other.commision) return false

        return true
    }

    override fun hashCode(): Int {
        var result = levelName.hashCode()
        result = 31 * result + levelId
        result = 31 * result + nickName.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + commision.hashCode()
        return result
    }
}
