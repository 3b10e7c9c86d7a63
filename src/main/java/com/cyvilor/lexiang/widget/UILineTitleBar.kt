/*
 * A reusable title bar that inflates a fixed layout into itself. The back icon triggers the host
 * Activity's back handling, and optional XML attributes set the title, the back icon and either a
 * right-side image or a right-side text. After construction, each setter looks its child up by id
 * on every call instead of keeping references, so the setters depend only on the ids in that
 * layout.
 */
package com.cyvilor.lexiang.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.triumen.libui.R

class UILineTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_lin_title_bar, this, true)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        val title = findViewById<TextView>(R.id.title)
        val ivRightImage = findViewById<ImageView>(R.id.ivRightImage)
        val tvRightText = findViewById<TextView>(R.id.tvRightText)

        ivBack.setOnClickListener {
            // The cast only succeeds when this view was built with an Activity itself; with any
            // other context type, tapping back does nothing.
            if (context is Activity) context.onBackPressed()
        }

        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        // Resources.obtainAttributes reads only the values written on the tag, with no theme or
        // default style, so defStyleAttr has no effect here; a null attrs skips the whole block.
        attrs?.let { context.resources.obtainAttributes(it, R.styleable.UILineTitleBar) }?.apply {
            // Only attributes present on the tag are visited. If both rightSrc and rightText are
            // given, whichever comes later in this loop decides which of the two is visible,
            // because each branch hides the other.
            for (index in 0 until indexCount) {
                when (getIndex(index)) {
                    R.styleable.UILineTitleBar_ui_line_title -> {
                        title.text = getString(getIndex(index))
                    }
                    R.styleable.UILineTitleBar_ui_line_rightSrc -> {
                        ivRightImage.setImageDrawable(getDrawable(getIndex(index)))
                        ivRightImage.visibility = View.VISIBLE
                        tvRightText.visibility = View.GONE
                    }
                    R.styleable.UILineTitleBar_ui_line_rightText -> {
                        tvRightText.visibility = View.VISIBLE
                        ivRightImage.visibility = View.GONE
                        tvRightText.text = getString(getIndex(index))
                    }
                    R.styleable.UILineTitleBar_ui_line_backSrc -> {
                        ivBack.visibility = View.VISIBLE
                        // Re-enables clicks in case the layout disables them while no back icon is
                        // set.
                        ivBack.isClickable = true
                        ivBack.setImageDrawable(getDrawable(getIndex(index)))
                    }
                }
            }
            // Returns the TypedArray to the system pool, so it must not be read after this call.
            recycle()
        }
    }

    fun setTitle(title: String) {
        (findViewById<View>(R.id.title) as TextView).text = title
    }

    fun setTitleColor(@ColorInt colorInt: Int) {
        findViewById<TextView>(R.id.title).setTextColor(colorInt)
    }

    /**
     * The listener goes on the container rather than on the image or text; a clickable tvRightText
     * (see setRightTextClickAble) takes taps on itself instead.
     */
    fun setRightClickListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.flRightContainer).setOnClickListener(listener)
    }

    /**
     * Unlike the XML path, this leaves ivRightImage's visibility unchanged, so an image set in XML
     * stays visible next to the text.
     */
    fun setRightText(text: String) {
        val tvRightText = findViewById<TextView>(R.id.tvRightText)
        tvRightText.visibility = View.VISIBLE
        tvRightText.text = text
    }

    /**
     * Takes a color resource id and resolves it here, whereas setTitleColor and setLineColor
     * expect an already resolved ARGB int.
     */
    fun setRightTextColor(@ColorRes color: Int) {
        findViewById<TextView>(R.id.tvRightText).setTextColor(ContextCompat.getColor(context, color))
    }

    fun setRightTextClickAble(clickAble: Boolean) {
        findViewById<TextView>(R.id.tvRightText).isClickable = clickAble
    }

    fun setReghtTextClickListener(clickListener: View.OnClickListener) {
        findViewById<TextView>(R.id.tvRightText).setOnClickListener(clickListener)
    }

    fun setLineColor(@ColorInt color: Int) {
        findViewById<View>(R.id.line).setBackgroundColor(color)
    }
}
