/*
 * A compound message row with a title, a content text and a left icon, inflated from a fixed
 * layout. Optional XML attributes fill these in once during construction; afterwards the two
 * setters update the texts by looking them up by id.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.triumen.libui.R

class UIMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    init {

        LayoutInflater.from(context).inflate(R.layout.ui_layout_message, this, true)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val icon = findViewById<AppCompatImageView>(R.id.icon)
        // Values are read without the theme, and with a null attrs nothing is applied, so the
        // texts from the layout stay as they are.
        attrs?.let { context.resources.obtainAttributes(it, R.styleable.UIMessageView) }?.apply {
            for (index in 0 until indexCount) {
                when (getIndex(index)) {
                    // A missing or unresolvable string becomes an empty text rather than null,
                    // which the non-null setter parameter needs.
                    R.styleable.UIMessageView_ui_message_title -> setTitleText(getString(getIndex(index)) ?: "")
                    R.styleable.UIMessageView_ui_message_content -> setContentText(getString(getIndex(index)) ?: "")
                    // A null drawable clears the icon.
                    R.styleable.UIMessageView_ui_message_left_icon -> icon.setImageDrawable(getDrawable(getIndex(index)))
                }
            }
            recycle()
        }

    }

    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.tvTitle).text = text
    }

    fun setContentText(text: String) {
        findViewById<TextView>(R.id.tvContent).text = text
    }
}
