/*
 * Data binding adapters that replace one compound drawable of a TextView at an explicit size and
 * keep the other three slots. The left and right adapters take a Drawable straight from the
 * binding expression, and the top and bottom ones load one from a resource id. All of them set
 * bounds and write the four slots back in left, top, right, bottom order.
 */
package io.github.evnevan.android.databinding

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import kotlin.jvm.JvmStatic

object BindTextView {

    @BindingAdapter(
            "android:drawableLeft",
            "drawableLeftWidth",
            "drawableLeftHeight"
    )
    @JvmStatic
    fun drawableLeft(textView: TextView, drawable: Drawable, drawableWidth: Float, drawableHeight: Float) {
        val drawables = textView.compoundDrawables
        val drawableTop = drawables[1]
        val drawableRight = drawables[2]
        val drawableBottom = drawables[3]
        val applicationContext: Context = textView.context.applicationContext
        // setBounds changes the passed Drawable itself, so any other place showing the same
        // instance takes these bounds too.
        drawable.setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
        textView.setCompoundDrawables(drawable, drawableTop, drawableRight, drawableBottom)
    }

    @BindingAdapter(
            "android:drawableTop",
            "drawableTopWidth",
            "drawableTopHeight"
    )
    @JvmStatic
    fun drawableTop(textView: TextView, @DrawableRes drawableId: Int, drawableWidth: Float, drawableHeight: Float) {
        val drawables = textView.compoundDrawables
        val drawableLeft = drawables[0]
        val drawableRight = drawables[2]
        val drawableBottom = drawables[3]

        // The drawable is loaded through the application context, and a null result clears the top
        // slot.
        val drawable = ContextCompat.getDrawable(textView.context.applicationContext, drawableId)?.apply {
            setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
        }
        textView.setCompoundDrawables(drawableLeft, drawable, drawableRight, drawableBottom)
    }

    @BindingAdapter(
            "android:drawableRight",
            "drawableRightWidth",
            "drawableRightHeight"
    )
    @JvmStatic
    fun drawableRight(textView: TextView, drawable: Drawable, drawableWidth: Float, drawableHeight: Float) {
        val drawables = textView.compoundDrawables

        val drawableLeft = drawables[0]
        val drawableTop = drawables[1]
        val drawableBottom = drawables[3]

        // Width and height are cut to whole pixels before use, so 18.9f becomes 18.
        drawable.setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
        textView.setCompoundDrawables(drawableLeft, drawableTop, drawable, drawableBottom)
    }

    @BindingAdapter(
            "android:drawableBottom",
            "drawableBottomWidth",
            "drawableBottomHeight"
    )
    @JvmStatic
    fun drawableBottom(textView: TextView, @DrawableRes drawableId: Int, drawableWidth: Float, drawableHeight: Float) {
        // Index 3 is left out because it is the bottom slot this adapter replaces.
        val drawables = textView.compoundDrawables
        val drawableLeft = drawables[0]
        val drawableTop = drawables[1]
        val drawableRight = drawables[2]

        val drawable = ContextCompat.getDrawable(textView.context.applicationContext, drawableId)?.apply {
            setBounds(0, 0, drawableWidth.toInt(), drawableHeight.toInt())
        }
        textView.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawable)
    }
}
