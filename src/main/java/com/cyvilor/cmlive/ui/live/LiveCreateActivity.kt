/*
 * A full-screen activity with a translucent, light status bar whose only content is
 * LiveCreateFragment, placed in the fl_live_create container.
 */
package com.cyvilor.cmlive.ui.live

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class LiveCreateActivity : AbstractActivity<ViewDataBinding>() {

    override fun resId() = R.layout.live_activity_create

    override fun initVariables(savedInstanceState: Bundle?) {
        translucent(this)
        setStatusBarLight(this)
        // replace removes any fragment already in the container before adding the new one.
        supportFragmentManager.beginTransaction().replace(R.id.fl_live_create, LiveCreateFragment()).commit()
    }

}
