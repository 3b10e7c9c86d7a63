package com.cyvilor.cmlive.common.ext

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji out of a text field (shieldEmoji): typed or pasted text loses every character from
 * the emoji and pictograph blocks, and the variation selectors and joiners that combine them.
 */
class EmojiExcludeFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val cp = Character.codePointAt(source, i)
            val n = Character.charCount(cp)
            if (isEmoji(cp)) changed = true else kept.appendCodePoint(cp)
            i += n
        }
        // null keeps the source as it is (with its spans)
        return if (changed) kept else null
    }

    private fun isEmoji(cp: Int): Boolean =
        cp in 0x1F000..0x1FAFF || cp in 0x2600..0x27BF || cp in 0x2B00..0x2BFF ||
            cp in 0xFE00..0xFE0F || cp == 0x200D || cp in 0x1F1E6..0x1F1FF || cp in 0xE0020..0xE007F
}
