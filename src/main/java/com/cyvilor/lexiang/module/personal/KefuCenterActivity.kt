/*
 * Shows a screen whose back button is pushed below the status bar and closes the screen when
 * tapped, while a copy button puts a fixed string on the clipboard.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ActivityKefuCenterBinding
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.core.AbstractActivity
import com.gyf.barlibrary.ImmersionBar

class KefuCenterActivity : AbstractActivity<ActivityKefuCenterBinding>() {

    override fun getResId(): Int = R.layout.activity_kefu_center
    
    override fun initVariables(savedInstanceState: Bundle?) {
        // Adds the status bar height to the margin already set in the layout. Reassigning the
        // layoutParams applies the new margin.
        val params = dataBinding.ivBack.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = params.topMargin + ImmersionBar.getStatusBarHeight(this)
        dataBinding.ivBack.layoutParams = params
        dataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        dataBinding.kefuCopy.setOnClickListener {
            copyTextToClipboard("demo_support_01")
        }
    }
}
