package io.github.evnevan.fast4android.arch.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import io.github.evnevan.android.ext.FindViewById

/** Focuses this view and opens the soft keyboard for it. */
fun View.openKeyword() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard open for this view. */
fun View.closeKeyword() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/** A property delegate that finds the view [id] in its owner (activity, fragment, view, holder). */
fun <T : View> bindView(@IdRes id: Int): FindViewById<T> = FindViewById(id)
