/*
 * Supplies R.layout.activity_marketing as the layout through resId and calls the translucent and
 * setStatusBarLight helpers from initVariables.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class MarketingActivity : AbstractActivity<ViewDataBinding>() {
    override fun initVariables(savedInstanceState: Bundle?) {
        translucent()
        setStatusBarLight()
    }

    override fun resId(): Int {
        return R.layout.activity_marketing
    }
}
