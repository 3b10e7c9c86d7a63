/*
 * Shows the user's coupons in three tabs, using a ViewPager2 linked to a TabLayout. Each page is a
 * CouponListFragment created with status 1, 2 or 3. Its position matches the title at the same
 * index in tabTitles.
 */
package com.cyvilor.lexiang.module.coupon

import android.os.Bundle

import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2

import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractActivity
import com.cyvilor.lexiang.widget.bind
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MyCouponActivity : AbstractActivity<ViewDataBinding>() {

    val tabLayout by bind<TabLayout>(R.id.layout_tab)
    val viewPager by bind<ViewPager2>(R.id.vp_view)

    /**
     * The order must match pageCreators: position 0 uses status 1, position 1 uses status 2, and
     * position 2 uses status 3.
     */
    val tabTitles = arrayOf("未使用", "已使用", "已失效")

    override fun getResId(): Int {
        return R.layout.activity_my_coupon
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
        // tab position -> creator of the page shown at that position
        val pageCreators = mapOf(
            0 to { CouponListFragment.newInstance(1) },
            1 to { CouponListFragment.newInstance(2) },
            2 to { CouponListFragment.newInstance(3) }
        )
        // The adapter is set before attach, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter yet.
        viewPager.adapter = CouponPagerAdapter(this, pageCreators, this)
        TabLayoutMediator(tabLayout, viewPager, CouponTabConfigurationStrategy(this)).attach()
    }
}
