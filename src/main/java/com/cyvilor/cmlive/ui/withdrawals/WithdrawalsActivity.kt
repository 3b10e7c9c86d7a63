/*
 * Hosts the withdrawal screens by inflating activity_withdrawals, then calls translucent() and
 * setStatusBarLight(), in that order, while its variables are set up.
 */
package com.cyvilor.cmlive.ui.withdrawals

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class WithdrawalsActivity :
    AbstractActivity<ViewDataBinding>() {

    override fun resId(): Int = R.layout.activity_withdrawals

    override fun initVariables(savedInstanceState: Bundle?) {
        translucent()
        setStatusBarLight()
    }
}
