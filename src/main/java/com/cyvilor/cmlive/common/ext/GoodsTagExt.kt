package com.cyvilor.cmlive.common.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

/**
 * The goods' platform tag on [view], as [getGoodsTag] on a round text view shows it: type 1 and
 * 2 "优选", 3 "淘宝", 4 "京东", 5 "拼多多", each in its colour; any other type (the shop's own
 * goods) hides the tag.
 */
fun getGoodsTag(view: TextView, type: Int) {
    val (color, text) = when (type) {
        1, 2 -> "#6455FF" to "优选"
        3 -> "#F77705" to "淘宝"
        4 -> "#FF0000" to "京东"
        5 -> "#FB006A" to "拼多多"
        else -> {
            view.visibility = View.GONE
            return
        }
    }
    val background = view.background?.mutate()
    if (background is GradientDrawable) background.setColor(Color.parseColor(color)) else view.setBackgroundColor(Color.parseColor(color))
    view.text = text
    view.visibility = View.VISIBLE
}
