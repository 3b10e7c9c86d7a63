/*
 * Records a searched keyword with the time it was stored; being Serializable, an entry can be
 * written out or passed whole.
 */
package com.cyvilor.lexiang.data.entity.search

import java.io.Serializable

data class SearchKeyword(
    val keyword: String,
    val insertTime: Long
): Serializable {

    /**
     * Two entries match only when keyword and insertTime both match, so searching the same word
     * again at a later time gives a distinct entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchKeyword

        if (keyword != other.keyword) return false
        return insertTime == other.insertTime
    }

    /**
     * Combines the same two fields as equals, so equal entries hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        var result = keyword.hashCode()
        result = 31 * result + insertTime.hashCode()
        return result
    }
}
