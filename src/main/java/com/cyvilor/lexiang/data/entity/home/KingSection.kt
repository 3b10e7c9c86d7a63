/*
 * Pairs a title with a list of Section entries, read by Gson from the JSON keys "title" and
 * "list".
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class KingSection(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("list")
    val list: List<Section>
) {
    /**
     * Requires the same runtime class, so null and subclasses are unequal; then compares title and
     * list element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as KingSection
        if (title != other.title) return false
        if (list != other.list) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds list into title's hash with multiplier 31, consistent with equals.
        var result = title.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }
}
