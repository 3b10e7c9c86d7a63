package com.cyvilor.cmlive.ui.goods

import android.text.InputFilter
import android.text.Spanned

/** Lets a spec-detail field hold a number with at most two decimals. */
class GoodsSpecInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        return if (result.isEmpty() || Regex("\\d+(\\.\\d{0,2})?").matches(result)) null else ""
    }
}

/** A SKU can be saved with a price above 0 and a whole-number stock. */
fun com.cyvilor.cmlive.common.bean.AttributeSkuBean.isCheckValid(): Boolean =
    (price.toDoubleOrNull() ?: 0.0) > 0 && inventory.toIntOrNull() != null
