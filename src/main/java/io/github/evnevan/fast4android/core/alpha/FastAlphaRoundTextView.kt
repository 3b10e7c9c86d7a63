package io.github.evnevan.fast4android.core.alpha

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A AppCompatTextView that turns half transparent while pressed or disabled and can draw a rounded
 * background (see [FastAlphaViewHelper]).
 */
open class FastAlphaRoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val alphaHelper = FastAlphaViewHelper(this)

    init {
        // Like the framework's round views, it draws its own rounded background (a GradientDrawable) from the start.
        setRadius(0)
        if (!isEnabled) alphaHelper.onEnabledChanged(this, false)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The base constructor may call this before alphaHelper is assigned.
        @Suppress("UNNECESSARY_SAFE_CALL")
        alphaHelper?.onEnabledChanged(this, enabled)
    }

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaHelper.changeAlphaWhenPress = changeAlphaWhenPress
    }

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaHelper.changeAlphaWhenDisable = changeAlphaWhenDisable
    }

    /** Rounds the background's corners by [radius] px. */
    fun setRadius(radius: Int) = alphaHelper.setRadius(radius)

    /** Rounds the background into a pill (radius half the height). */
    fun setRadiusAdjustBounds() = alphaHelper.setRadiusAdjustBounds()

    fun setBgColor(color: Int) = alphaHelper.setBgColor(color)

    fun setBgColor(colors: ColorStateList) = alphaHelper.setBgColor(colors)

    fun setBorder(width: Int, color: Int) = alphaHelper.setBorder(width, color)
}
