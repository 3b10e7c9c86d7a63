/*
 * Hosts HomeContainerFragment inside R.id.container, using the layout returned by getResId.
 */
package com.cyvilor.lexiang.module

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.home.HomeContainerFragment

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity

@StatusColor(value = R.color.translucent, isTrans = true, isDarkMode = true, isFitSystem = false)
class SubMainActivity: AbstractActivity<ViewDataBinding>() {
  override fun getResId(): Int = R.layout.activity_sub_main

  override fun initVariables(savedInstanceState: Bundle?) {
    // After recreation the fragment manager restores the earlier fragment, so adding it again
    // would stack a duplicate.
    if (savedInstanceState != null) return
    supportFragmentManager.beginTransaction()
      .add(R.id.container, HomeContainerFragment.newInstance())
      .commitAllowingStateLoss()
  }
}
