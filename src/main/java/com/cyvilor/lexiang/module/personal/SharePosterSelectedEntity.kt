/*
 * Pairs a poster image URL with whether that poster is selected.
 */
package com.cyvilor.lexiang.module.personal

data class SharePosterSelectedEntity(val url: String, var isSelected: Boolean)
