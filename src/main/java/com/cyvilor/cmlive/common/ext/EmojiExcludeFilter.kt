package com.cyvilor.cmlive.common.ext

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * An input filter that keeps emoji out of a text field: every code point of an emoji block
 * (pictographs, emoticons, transport and map symbols, dingbats, miscellaneous symbols, flags),
 * variation selectors and the zero-width joiner are dropped from what is typed or pasted.
 */
class EmojiExcludeFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val out = SpannableStringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val cp = Character.codePointAt(source, i)
            val len = Character.charCount(cp)
            if (isEmoji(cp)) changed = true else out.append(source, i, i + len)
            i += len
        }
        // null keeps the input as it is.
        return if (changed) out else null
    }

    private fun isEmoji(cp: Int): Boolean =
        cp in 0x1F000..0x1FAFF ||   // mahjong .. symbols and pictographs extended-A
            cp in 0x2600..0x27BF ||  // miscellaneous symbols, dingbats
            cp in 0x2B00..0x2BFF ||  // arrows and stars used as emoji
            cp in 0xFE00..0xFE0F ||  // variation selectors
            cp == 0x200D ||          // zero-width joiner
            cp in 0xE0020..0xE007F   // tag characters of flag sequences
}
