/*
 * Wraps a settings row inflated from a layout. The row has left text and icons, right text, a
 * right arrow image, an optional switch and a bottom divider. The init block applies XML
 * attributes through the same setters that callers use later. Every setter therefore looks up its
 * child by id on each call rather than caching it. Callers can change text, colours, the switch
 * state and visibility at runtime, while the private setters are reached only from XML.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.triumen.libui.R

import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.widget.TextViewPlus

class UISettingView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  init {
    // Inflating with attachToRoot true makes the layout's views children of this row, which every
    // findViewById below depends on.
    LayoutInflater.from(context).inflate(R.layout.ui_layout_setting_view, this, true)
    // Resources.obtainAttributes reads only the values written on the tag, without theme or
    // default style, so defStyleAttr reaches only the LinearLayout constructor.
    val a: TypedArray? = attrs?.let { resources.obtainAttributes(it,
        R.styleable.UISettingView) }
    val size = a?.indexCount ?: 0
    // Iterating with getIndex visits only attributes actually set in XML, so an unset attribute
    // leaves the inflated layout's state alone. The fallback values below apply only when a set
    // attribute does not resolve, e.g. a drawable given as @null.
    if (a != null) for (i in 0 until size) {
      val index = a.getIndex(i)
      if (index == R.styleable.UISettingView_ui_setting_left_text) { //左文本
        setLeftText(a.getString(index) ?: "")
      } else if (index == R.styleable.UISettingView_ui_setting_right_text) { //右文本
        setRightText(a.getString(index) ?: "")
      } else if (index == R.styleable.UISettingView_ui_setting_drawable_left) { //左图标
        // Setting this attribute also makes ivLeft visible and moves the left text margin, because
        // setLeftDrawable runs with its defaults.
        val leftDrawable = a.getDrawable(index) ?: ColorDrawable(ContextCompat.getColor(context,
            R.color.ui_colorWhite))
        setLeftDrawable(leftDrawable)
      } else if (index == R.styleable.UISettingView_ui_setting_visibility_bottom_line) { //底部分割线是否显示
        visibilityLine(a.getBoolean(index, true))
      } else if (index == R.styleable.UISettingView_ui_setting_visibility_arrow_right) { //右箭头是否显示
        visibilityRightIcon(a.getBoolean(index, true))
      } else if (index == R.styleable.UISettingView_ui_setting_left_text_color) { //设置左文字颜色
        setLeftTextColor(a.getColor(index, Color.parseColor("#333333")))
      } else if (index == R.styleable.UISettingView_ui_setting_right_text_color) { //设置右文字颜色
        setRightTextColor(a.getColor(index, Color.parseColor("#777777")))
      } else if (index == R.styleable.UISettingView_ui_setting_visibility_switch_view) { //展示或者隐藏右角的switch
        visibilitySwitchView(a.getBoolean(index, false))
      } else if (index == R.styleable.UISettingView_ui_setting_right_icon_size) { //设置右边箭头的默认大小
        setRightIconSize(a.getDimensionPixelSize(index, 24.dp2px()))
      } else if (index == R.styleable.UISettingView_ui_setting_right_image_resources) { //设置右边箭头的图片
        // For @null the built-in arrow is used instead; the !! throws if that resource cannot be
        // loaded.
        val rightDrawable = a.getDrawable(index) ?: ContextCompat.getDrawable(context,
            R.drawable.ui_ic_right_arrow)!!
        setRightIconResources(rightDrawable)
      } else if (index == R.styleable.UISettingView_ui_setting_right_text_is_bold) { //是否为粗体
        setRightTextBold(a.getBoolean(index, false))
      } else if (index == R.styleable.UISettingView_ui_setting_left_icon_is_visibility) {
        setLeftIconIsVisibility(a.getBoolean(index, false))
      } else if (index == R.styleable.UISettingView_ui_setting_left_icon_src) {
        val leftIcon = a.getDrawable(index) ?: ContextCompat.getDrawable(context,
            R.drawable.ui_ic_user_question)!!
        setLeftIconSrc(leftIcon)
      }
    }
    // Recycling returns the array to the pool, so it must not be read after this.
    a?.recycle()
  }

  /**
   * Targets tvLeftImg, a different image view from the ivLeft used by setLeftDrawable.
   */
  private fun setLeftIconSrc(drawable: Drawable) {
    findViewById<AppCompatImageView>(R.id.tvLeftImg).setImageDrawable(drawable)
  }

  private fun setLeftIconIsVisibility(isVisibility: Boolean) {
    val tvLeftImg = findViewById<AppCompatImageView>(R.id.tvLeftImg)
    if (isVisibility) {
      tvLeftImg.visibility = View.VISIBLE
    } else {
      tvLeftImg.visibility = View.GONE
    }
  }

  private fun setRightTextBold(isBold: Boolean) {
    // Fake bold thickens the strokes through the Paint rather than switching to a bold typeface.
    findViewById<TextView>(R.id.tvRightText).paint.isFakeBoldText = isBold
  }

  private fun setRightIconResources(drawable: Drawable) {
    findViewById<AppCompatImageView>(R.id.iv_right).setImageDrawable(drawable)
  }

  private fun setRightIconSize(dimensionPixelSize: Int) {
    val ivRight = findViewById<AppCompatImageView>(R.id.iv_right)
    // The cast requires iv_right to be a direct child of a ConstraintLayout. Reassigning
    // layoutParams makes the new square size take effect.
    ivRight.layoutParams = (ivRight.layoutParams as ConstraintLayout.LayoutParams).apply {
      width = dimensionPixelSize
      height = dimensionPixelSize
    }
  }

  fun setLeftText(leftText: String) {
    // The layout's tvLeftText is looked up as a TextViewPlus, so it must be one.
    findViewById<TextViewPlus>(R.id.tvLeftText).text = leftText
  }

  fun setRightText(rightText: String) {
    findViewById<TextView>(R.id.tvRightText).text = rightText
  }

  /**
   * Gives callers the right text view itself for changes not covered here, such as click
   * listeners.
   */
  fun getRightTextView(): TextView = findViewById(R.id.tvRightText)

  /**
   * leftMargin is in dp and goes through dp2px before use, so the default 16 gives the left text a
   * 16 dp start margin. Each call also shows ivLeft.
   */
  fun setLeftDrawable(drawable: Drawable, leftMargin: Int = 16, iconSize: Int = 26) {
    val tvLeftText = findViewById<TextViewPlus>(R.id.tvLeftText)
    val ivLeft = findViewById<AppCompatImageView>(R.id.ivLeft)
    ivLeft.visibility = View.VISIBLE
    ivLeft.setImageDrawable(drawable)
    tvLeftText.run {
      (layoutParams as ConstraintLayout.LayoutParams).setMargins(leftMargin.dp2px(), 0, 0, 0)
    }
  }

  /**
   * Passes the state straight through, whereas toggle flips the current isOpened value.
   */
  fun setSwitch(on: Boolean) {
    findViewById<UISwitchView>(R.id.svSwitchView).toggleSwitch(on)
  }

  fun setSwitchListener(listener: UISwitchView.OnStateChangedListener) {
    findViewById<UISwitchView>(R.id.svSwitchView).setOnStateChangedListener(listener)
  }

  fun toggle() {
    findViewById<UISwitchView>(R.id.svSwitchView).apply { toggleSwitch(!isOpened) }
  }

  /**
   * Hidden views use GONE rather than INVISIBLE, so a hidden divider, arrow or switch frees its
   * space in the row.
   */
  private fun visibilityLine(isVisibility: Boolean) {
    val line = findViewById<View>(R.id.line)
    if (isVisibility) {
      line.visibility = View.VISIBLE
    } else {
      line.visibility = View.GONE
    }
  }

  fun visibilityRightIcon(isVisibility: Boolean) {
    val ivRight = findViewById<AppCompatImageView>(R.id.iv_right)
    if (isVisibility) {
      ivRight.visibility = View.VISIBLE
    } else {
      ivRight.visibility = View.GONE
    }
  }

  fun visibilitySwitchView(isVisibility: Boolean) {
    val svSwitchView = findViewById<UISwitchView>(R.id.svSwitchView)
    if (isVisibility) {
      svSwitchView.visibility = View.VISIBLE
    } else {
      svSwitchView.visibility = View.GONE
    }
  }

  fun setRightTextColor(color: Int) {
    // tvRightText is fetched as a TextViewPlus here but as a TextView elsewhere, so the layout's
    // view must be a TextViewPlus.
    findViewById<TextViewPlus>(R.id.tvRightText).setTextColor(color)
  }

  /**
   * dimen is in dp and is converted before it becomes the right margin. The cast needs tvRightText
   * to sit directly in a ConstraintLayout.
   */
  fun setRightTextMargin(dimen: Int) {
    findViewById<TextViewPlus>(R.id.tvRightText).run {
      layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
        rightMargin = dimen.dp2px()
      }
    }
  }

  fun setLeftTextColor(color: Int) {
    findViewById<TextViewPlus>(R.id.tvLeftText).setTextColor(color)
  }

}
