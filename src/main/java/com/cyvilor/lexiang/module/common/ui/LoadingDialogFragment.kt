/*
 * Centered loading popup that only supplies its layout. initVariables is empty, and size and
 * gradle are not overridden, so they come from AbstractDialogFragment.
 */
package com.cyvilor.lexiang.module.common.ui

import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment

class LoadingDialogFragment : AbstractDialogFragment<ViewDataBinding>() {

    override fun getResId(): Int {
        return R.layout.fragment_dialog_loading
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initVariables(container: View) {
    }
}
