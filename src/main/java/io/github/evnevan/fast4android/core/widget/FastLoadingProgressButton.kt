/*
 * Declares a button that passes its constructor arguments to FastAlphaRoundButton and adds no
 * behavior of its own.
 */
package io.github.evnevan.fast4android.core.widget

import android.content.Context
import android.util.AttributeSet
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundButton

/**
 * JvmOverloads generates the (Context, AttributeSet) constructor that XML layout inflation calls.
 */
class FastLoadingProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FastAlphaRoundButton(context, attrs, defStyleAttr) {



}
