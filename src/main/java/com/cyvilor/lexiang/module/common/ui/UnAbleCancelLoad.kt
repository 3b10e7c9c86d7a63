/*
 * A centered loading dialog inflated from fragment_dialog_loading that reports itself as not
 * cancelable through isCancelable; it binds no views.
 */
package com.cyvilor.lexiang.module.common.ui

import android.view.Gravity
import android.view.View

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment

class UnAbleCancelLoad : AbstractDialogFragment<ViewDataBinding>() {

    override fun getResId(): Int = R.layout.fragment_dialog_loading

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * The layout needs no wiring, so nothing is done here.
     */
    override fun initVariables(container: View) {
    }
}
