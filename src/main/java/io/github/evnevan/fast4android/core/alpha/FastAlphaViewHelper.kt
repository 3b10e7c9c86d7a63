/*
 * Holds the alpha and rounded-background state of one view: the owning view forwards its pressed
 * and enabled changes here, and each change rewrites the view's alpha from the two flags. The
 * background setters share one GradientDrawable, created and installed on first use, so radius,
 * colour and border all edit the same drawable.
 */
package io.github.evnevan.fast4android.core.alpha

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * The shared behaviour of the alpha views: they turn half transparent while pressed (when
 * [changeAlphaWhenPress]) and while disabled (when [changeAlphaWhenDisable]); the round views also
 * draw a rounded background ([setRadius], [setBgColor], [setBorder]).
 */
class FastAlphaViewHelper(private val view: View) {

    var changeAlphaWhenPress = true
    var changeAlphaWhenDisable = true
    var pressedAlpha = 0.5f
    var disabledAlpha = 0.5f

    private var background: GradientDrawable? = null

    fun onPressedChanged(current: View, pressed: Boolean) {
        // A disabled view keeps its disabled alpha; without this check, releasing a press would
        // reset the alpha to 1.
        if (!view.isEnabled) return
        if (changeAlphaWhenPress) {
            current.alpha = if (pressed) pressedAlpha else 1f
        }
    }

    fun onEnabledChanged(current: View, enabled: Boolean) {
        if (changeAlphaWhenDisable) {
            current.alpha = if (enabled) 1f else disabledAlpha
        }
    }

    /**
     * The first call replaces whatever background the view had before.
     */
    private fun roundBackground(): GradientDrawable {
        val existing = background
        if (existing != null) return existing
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        background = drawable
        view.background = drawable
        return drawable
    }

    fun setRadius(radius: Int) {
        roundBackground().cornerRadius = radius.toFloat()
    }

    fun setRadiusAdjustBounds() {
        // Posted so the height is read after layout; a view 48 px tall gets a 24 px radius.
        view.post { roundBackground().cornerRadius = view.height / 2f }
    }

    fun setBgColor(color: Int) {
        roundBackground().setColor(color)
    }

    fun setBgColor(colors: ColorStateList) {
        roundBackground().color = colors
    }

    fun setBorder(width: Int, color: Int) {
        roundBackground().setStroke(width, color)
    }
}
