/*
 * Builds a title bar from a layout with a back image, a bold title and a right slot. The back
 * image calls the host activity's back handling, and the right slot shows either an image or a
 * text. XML attributes set the title, colours, icons and which right view appears. The public
 * setters let callers change the title and right text and attach listeners to the right container
 * or to the right text alone.
 */
package com.cyvilor.lexiang.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.triumen.libui.R

class UITitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_title_bar, this, true)

        val ivBack = findViewById<ImageView>(R.id.ivBack)
        val titleView = findViewById<TextView>(R.id.title)
        val ivRight = findViewById<ImageView>(R.id.ivRightImage)
        val tvRightText = findViewById<TextView>(R.id.tvRightText)

        ivBack.setOnClickListener {
            // Only an Activity context triggers back handling, so with a wrapping context such as
            // a ContextThemeWrapper the click does nothing.
            if (context is Activity) {
                context.onBackPressed()
            }
        }
        // Bold is applied before the attributes are read, so the title is bold regardless of XML.
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val size: Int
        // Only attributes set on the tag are visited, with no theme or default style applied.
        val a = attrs?.let { context.resources.obtainAttributes(it, R.styleable.UITitleBar) }
        size = a?.indexCount ?: 0
        if (a != null) for (i in 0 until size) {
            val index = a.getIndex(i)
            if (index == R.styleable.UITitleBar_ui_title) { //标题
                titleView.text = a.getString(index)
            } else if (index == R.styleable.UITitleBar_ui_rightSrc) { //右边
                // Image and text on the right are exclusive: whichever of ui_rightSrc and
                // ui_rightText is processed last decides which one shows.
                ivRight.setImageDrawable(a.getDrawable(index))
                ivRight.visibility = View.VISIBLE
                tvRightText.visibility = View.GONE
            } else if (index == R.styleable.UITitleBar_ui_rightText) { //右边
                tvRightText.visibility = View.VISIBLE
                ivRight.visibility = View.GONE
                tvRightText.text = a.getString(index)
            } else if (index == R.styleable.UITitleBar_ui_backSrc) {
                ivBack.visibility = View.VISIBLE
                ivBack.isClickable = true
                ivBack.setImageDrawable(a.getDrawable(index))
            } else if (index == R.styleable.UITitleBar_ui_title_color) { //字体颜色
                setTitleColor(a.getColor(index, Color.WHITE))
            } else if (index == R.styleable.UITitleBar_ui_title_back_visibility) { //返回键是否显示
                // ui_backSrc also forces the back image visible, so when both attributes are set
                // the one processed later wins.
                if (a.getBoolean(index, true)) {
                    ivBack.visibility = View.VISIBLE
                } else {
                    ivBack.visibility = View.GONE
                }
            }
        }
        a?.recycle()
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.title).text = title
    }

    fun setTitleColor(colorInt: Int) {
        findViewById<TextView>(R.id.title).setTextColor(colorInt)
    }

    fun setRightClickListener(listener: View.OnClickListener) {
        // Covers the whole right container, while setReghtTextClickListener binds only the text
        // view.
        findViewById<View>(R.id.flRightContainer).setOnClickListener(listener)
    }

    /**
     * Unlike the ui_rightText attribute, this leaves the visibility of ivRightImage as it is.
     */
    fun setRightText(text: String) {
        val tvRightText = findViewById<TextView>(R.id.tvRightText)
        tvRightText.visibility = View.VISIBLE
        tvRightText.text = text
    }

    fun setRightTextColor(color: Int) {
        // color is a colour resource id resolved through ContextCompat, not a packed ARGB value
        // like the one setTitleColor takes.
        findViewById<TextView>(R.id.tvRightText).setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * setOnClickListener makes a view clickable again, so to keep the text unclickable call this
     * after attaching a listener.
     */
    fun setRightTextClickAble(clickAble: Boolean) {
        findViewById<TextView>(R.id.tvRightText).isClickable = clickAble
    }


    fun setReghtTextClickListener(clickListener: View.OnClickListener) {
        findViewById<TextView>(R.id.tvRightText).setOnClickListener(clickListener)
    }
}
