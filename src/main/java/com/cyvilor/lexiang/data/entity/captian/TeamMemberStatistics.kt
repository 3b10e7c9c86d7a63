/*
 * Gson-mapped payload pairing a grant_total summary with a list of team-member items; the
 * hand-written equality compares both fields in order.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class TeamMemberStatistics(
    @SerializedName("grant_total")
    val grantTotal: GrantTotal,
    @SerializedName("list")
    val list: List<ItemTeamMember>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TeamMemberStatistics

        if (grantTotal != other.grantTotal) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        var result = grantTotal.hashCode()
        // The hash is combined with a multiplier of 31, so objects that are equal under equals
        // above always get the same hash, and HashMap or HashSet lookups stay consistent.
        result = 31 * result + list.hashCode()
        return result
    }
}
