/*
 * Filter option holding an id, styled label and selection flag.
 */
package com.cyvilor.lexiang.module.personal.team

import android.text.SpannableString

data class FilterEntity(val id: Int, val text: SpannableString, var isSelected: Boolean)
