/*
 * Compound view that inflates R.layout.ui_layuot_flipper_text into itself, so its children sit in
 * this ConstraintLayout, and adds no behaviour of its own.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.lexiang.R

class ViewFlipperText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layuot_flipper_text, this, true)
    }
}
