/*
 * Data binding adapters that set one compound drawable of an EditText from a resource id at an
 * explicit size and keep the other three slots. Each one reads the current compoundDrawables array
 * in left, top, right, bottom order, loads the new drawable, gives it bounds of the requested
 * width and height, and writes all four slots back with setCompoundDrawables.
 */
package io.github.evnevan.android.databinding

import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

object BindEditText {
    /**
     * Data binding applies this adapter only when all three attributes are set on the same view.
     */
    @BindingAdapter(
        "android:drawableLeft",
        "drawableLeftWidth",
        "drawableLeftHeight"
    )
    @JvmStatic
    fun drawableLeft(editText: EditText, @DrawableRes drawableId: Int, drawableWidth: Float, drawableHeight: Float) {
        // The existing slots are read first so that drawables set by XML or by the other adapters
        // on the other sides survive.
        val drawables = editText.compoundDrawables
        val drawableTop = drawables[1]
        val drawableRight = drawables[2]
        val drawableBottom = drawables[3]

        // setCompoundDrawables uses the drawable's own bounds, so they must be set here; sizes are
        // truncated, so 24.7f gives 24 pixels.
        val drawable = ContextCompat.getDrawable(editText.context.applicationContext, drawableId)?.apply {
            setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
        }
        // If getDrawable returns null, the left slot is cleared.
        editText.setCompoundDrawables(drawable, drawableTop, drawableRight, drawableBottom)
    }

    @BindingAdapter(
        "android:drawableTop",
        "drawableTopWidth",
        "drawableTopHeight"
    )
    @JvmStatic
    fun drawableTop(editText: EditText, @DrawableRes drawableId: Int, drawableWidth: Float, drawableHeight: Float) {
        val drawables = editText.compoundDrawables
        val drawableLeft = drawables[0]
        val drawableRight = drawables[2]
        val drawableBottom = drawables[3]

        val drawable =
            ContextCompat.getDrawable(editText.context.applicationContext, drawableId)?.apply {
                setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
            }
        editText.setCompoundDrawables(drawableLeft, drawable, drawableRight, drawableBottom)
    }

    @BindingAdapter(
        "android:drawableRight",
        "drawableRightWidth",
        "drawableRightHeight"
    )
    @JvmStatic
    fun drawableRight(editText: EditText, @DrawableRes drawableId: Int, drawableWidth: Float, drawableHeight: Float) {
        val drawables = editText.compoundDrawables

        val drawableLeft = drawables[0]
        val drawableTop = drawables[1]
        val drawableBottom = drawables[3]

        // These are the same steps as drawableLeft, but index 2, the right slot, is the one
        // replaced.
        val drawable = ContextCompat.getDrawable(editText.context.applicationContext, drawableId)?.apply {
            setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
        }
        editText.setCompoundDrawables(drawableLeft, drawableTop, drawable, drawableBottom)
    }

    @BindingAdapter(
        "android:drawableBottom",
        "drawableBottomWidth",
        "drawableBottomHeight"
    )
    @JvmStatic
    fun drawableBottom(editText: EditText, @DrawableRes drawableId: Int, drawableWidth: Float, drawableHeight: Float) {
        val drawables = editText.compoundDrawables
        val drawableLeft = drawables[0]
        val drawableTop = drawables[1]
        val drawableRight = drawables[2]

        val drawable = ContextCompat.getDrawable(editText.context.applicationContext, drawableId)?.apply {
            setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
        }
        editText.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawable)
    }
}
