/*
 * Shows four CommissionMessageFragment pages in a ViewPager with matching tabs. initVariables
 * calls initView, which fills the fragments list, installs an adapter that reads fragments and
 * titles by the same position, and then links the TabLayout to the pager. The titles and fragments
 * lists must stay the same length and order.
 */
package com.cyvilor.lexiang.module.message

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractFragment
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById

@StatusColor(value = R.color.ui_colorWhite,isDarkMode = true,isFitSystem = true,isTrans = true)
class CommissionMessageActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    override fun getResId(): Int = R.layout.activity_commission_message

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
    }

    private val tabLayout by FindViewById<TabLayout>(R.id.tabLayout)
    private val viewPager by FindViewById<ViewPager>(R.id.viewPager)

    /**
     * getPageTitle reads titles[position] for every position below fragments.size, so fewer titles
     * than fragments would throw IndexOutOfBoundsException.
     */
    val titles = arrayListOf("普通佣金", "U选佣金", "售后扣除", "活动奖励")
    val fragments = arrayListOf<AbstractFragment<ViewDataBinding>>()

    private fun initView() {
        // Each page gets its own getInstance argument: page 0 gets 2, and so on up to page 3,
        // which gets 5.
        fragments.add(CommissionMessageFragment.getInstance(2))
        fragments.add(CommissionMessageFragment.getInstance(3))
        fragments.add(CommissionMessageFragment.getInstance(4))
        fragments.add(CommissionMessageFragment.getInstance(5))
        // getItem hands back the instances already held in fragments instead of creating new ones
        // on each call.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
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

        // The limit equals the page count (4), so every page is kept alive next to the current one
        // rather than torn down when swiped away.
        viewPager.offscreenPageLimit = fragments.size
        // Tabs are built from the adapter's getPageTitle, so the adapter has to be set before this
        // call.
        tabLayout.setupWithViewPager(viewPager)
    }
}
