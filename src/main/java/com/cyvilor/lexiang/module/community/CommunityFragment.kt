/*
 * Hosts two community tabs in a ViewPager whose FragmentStatePagerAdapter serves a fixed pair of
 * fragments created with the host, titled from a list of the same order. initVariables pushes the
 * root view below the status bar and then links the TabLayout to the pager. Dark status-bar text
 * is reapplied on resume, when the fragment becomes user-visible, and when it is unhidden.
 */
package com.cyvilor.lexiang.module.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractFragment
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.ext.FindViewById

class CommunityFragment : AbstractFragment<ViewDataBinding>() {

  val viewPager by FindViewById<ViewPager>(R.id.viewPager)
  val tabLayout by FindViewById<TabLayout>(R.id.tabLayout)

  /**
   * getPageTitle reads this list by page position, so its order must match fragments.
   */
  val titles = arrayListOf("爆款推荐", "宣传素材")

  val fragments = arrayListOf(
    AbstractCommunityItemFragment.newHotStyleInstance(),
    AbstractCommunityItemFragment.newMaterialInstance()
  )

  override fun getResId(): Int = R.layout.fragment_community

  override fun initVariables(
    container: View,
    savedInstanceState: Bundle?
  ) {

    val rootView: View = findViewById(R.id.rootView)
    (rootView.layoutParams as ViewGroup.MarginLayoutParams)
        .apply {
          // Top margin equals the status bar height, keeping content out from under the bar.
          topMargin = ImmersionBar.getStatusBarHeight(requireActivity())
        }

    viewPager.adapter =
      object : FragmentStatePagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
          return fragments[position]
        }

        override fun getCount(): Int {
          return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
          return titles[position]
        }
      }
    // A limit of 3 is above the two pages, so neither tab is torn down when switching.
    viewPager.setOffscreenPageLimit(3)
    tabLayout.setupWithViewPager(viewPager)
  }

  override fun onResume() {
    super.onResume()
    setStatusTextColor(true)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (isVisibleToUser) {
      setStatusTextColor(true)
    }
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      setStatusTextColor(true)
    }
  }
}
