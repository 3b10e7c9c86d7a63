/*
 * Hosts the mine screens' layout and applies the base library's status bar helpers during
 * initialization.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class MineActivity : AbstractActivity<ViewDataBinding>() {

    override fun resId(): Int {
        return R.layout.activity_mine
    }

    /**
     * translucent() runs before setStatusBarLight(), both after the layout from resId() is in
     * place.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        translucent()
        setStatusBarLight()
    }
}
