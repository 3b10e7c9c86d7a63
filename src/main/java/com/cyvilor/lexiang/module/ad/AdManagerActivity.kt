/*
 * Hosts the ad-management screen. It gives AbstractActivity its layout resource, and during
 * variable setup it makes the window translucent and applies a light status bar style.
 */
package com.cyvilor.lexiang.module.ad

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class AdManagerActivity
  : AbstractActivity<ViewDataBinding>() {
  override fun resId(): Int {
    return R.layout.activity_ad_manager
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    translucent(this)
    setStatusBarLight(this)
  }
}
