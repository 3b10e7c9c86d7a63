/*
 * Wraps the SpecialIndex entries read from the JSON key active.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

class SpecialIndexSection(
    @SerializedName("active")
    val active: List<SpecialIndex>
)
