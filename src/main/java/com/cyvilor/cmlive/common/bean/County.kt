/*
 * Gson-mapped county pairing a code with a name, both empty by default.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class County(
    @SerializedName("countyCode")
    val countyCode: String = "",
    @SerializedName("countyName")
    val countyName: String = ""
)
