/*
 * InputFilter that keeps an inserted chunk only if every character is an ASCII letter or digit,
 * and otherwise drops it.
 */
package com.cyvilor.lexiang.utilities

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

/**
 * @description:输入限制
 */
class LetterNumInputFilter : InputFilter {
        // 创建正则表达式和模式匹配器对象
        private val mPattern = Pattern.compile("^[A-Za-z0-9]+$")

        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            val text = source.toString()
            val dests = dest.toString()

            if (TextUtils.isEmpty(source)) {
                return ""
            } else {
                // The whole source is matched, not the start..end slice. Returning an empty string
                // rejects the insertion, and for empty source, as in deletions, it keeps the
                // deletion.
                val matcher = mPattern.matcher(source)
                return if (!matcher.matches()) {
                    ""
                } else text
            }
        }
    }
