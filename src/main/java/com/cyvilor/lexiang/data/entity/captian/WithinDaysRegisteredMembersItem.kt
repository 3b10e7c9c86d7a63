/*
 * Gson-mapped entry pairing a member count with a time string; the defaults are zero and an empty
 * string.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class WithinDaysRegisteredMembersItem(
    @SerializedName("members")
    val members: Int = 0,
    @SerializedName("time")
    val time: String = ""
)
