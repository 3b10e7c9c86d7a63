/*
 * Shows the activity_order layout and, during initVariables, makes the window translucent and
 * switches the status bar to light mode.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class OrderActivity : AbstractActivity<ViewDataBinding>() {

    override fun resId(): Int = R.layout.activity_order

    override fun initVariables(savedInstanceState: Bundle?) {
        translucent()
        setStatusBarLight()
    }
}
