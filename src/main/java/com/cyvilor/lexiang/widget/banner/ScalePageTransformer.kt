package com.cyvilor.lexiang.widget.banner

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Banner page transformer: the page in the middle is at full size, its neighbours shrink (to
 * [minScale]) and fade (to [minAlpha]) as they move off-centre.
 */
class ScalePageTransformer @JvmOverloads constructor(
    private val minScale: Float = 0.85f,
    private val minAlpha: Float = 1f
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val distance = abs(position).coerceAtMost(1f)
        val scale = 1f - (1f - minScale) * distance
        page.pivotY = page.height / 2f
        page.pivotX = when {
            position < 0 -> page.width.toFloat()
            position > 0 -> 0f
            else -> page.width / 2f
        }
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - (1f - minAlpha) * distance
    }
}
