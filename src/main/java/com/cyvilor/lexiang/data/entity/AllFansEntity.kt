/*
 * Gson target for a nullable list of FansEntity items plus three counts kept as strings, each
 * defaulting to empty in Kotlin constructors.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class AllFansEntity(

        @SerializedName("data")
        val data: List<FansEntity>?,

        @SerializedName("third_count")
        val thirdCount: String = "",

        @SerializedName("direct_count")
        val directCount: String = "",

        @SerializedName("indirect_count")
        val indirectCount: String = ""
)
