/*
 * Adds chainable property setters to RecyclerViewHolder. Each one looks up a child view by id
 * through the holder's lookup methods and sets a single property on it. It then returns the same
 * holder, so several calls can be joined in one bind expression.
 */
package com.cyvilor.cmlive.common.ext

import android.content.res.ColorStateList
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * RecyclerViewHolder相关拓展
 */

fun RecyclerViewHolder.setTextColor(@IdRes viewId: Int, color: Int): RecyclerViewHolder {
    this.getTextView(viewId).setTextColor(color)
    return this
}

/**
 * A ColorStateList lets the text color follow the view's state, such as pressed or disabled.
 */
fun RecyclerViewHolder.setTextColor(@IdRes viewId: Int, colors: ColorStateList): RecyclerViewHolder {
    this.getTextView(viewId).setTextColor(colors)
    return this
}


/**
 * 设置View的translationX属性
 */
fun RecyclerViewHolder.setTranslationX(@IdRes viewId: Int, translationX: Float): RecyclerViewHolder {
    this.findViewById<View>(viewId).translationX = translationX
    return this
}

fun RecyclerViewHolder.setEnable(@IdRes viewId: Int, enableFlag: Boolean): RecyclerViewHolder {
    this.findViewById<View>(viewId).isEnabled = enableFlag
    return this
}

fun RecyclerViewHolder.setImageResource(@IdRes viewId: Int, @DrawableRes drawableId:Int):RecyclerViewHolder{
    this.getImageView(viewId).setImageResource(drawableId)
    return this
}
