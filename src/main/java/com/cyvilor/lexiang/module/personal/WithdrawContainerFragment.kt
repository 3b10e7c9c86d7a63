/*
 * Hosts two WithdrawRecordFragment pages in a ViewPager, with two tab TextViews and an underline
 * view, tvLine, that slides under the selected tab. Page 0 is created with type 1 and page 1 with
 * type 3, the same values as TYPE_VIP_REWARD and TYPE_CAPTION_AMOUNT in WithdrawActivity. Swipes,
 * via onPageSelected, and tab clicks both end in bindSelector. bindSelector marks one tab selected
 * and calls transferLine to animate the underline.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.FindViewById

class WithdrawContainerFragment : AbstractFragment<ViewDataBinding>() {

    private lateinit var shopCommissionFragment: WithdrawRecordFragment
    private lateinit var promotionRewardFragment: WithdrawRecordFragment

    private val viewPager by FindViewById<ViewPager>(R.id.viewPager)

    private val tvShopCommission by FindViewById<TextView>(R.id.tvShopCommission)
    private val tvPromotionReward by FindViewById<TextView>(R.id.tvPromotionReward)
    private val tvLine by FindViewById<TextView>(R.id.tvLine)
    private val fragments = arrayListOf<WithdrawRecordFragment>()

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        shopCommissionFragment = WithdrawRecordFragment.getInstance(1)
        promotionRewardFragment = WithdrawRecordFragment.getInstance(3)

        // Cleared first so a repeated initVariables call does not add the pages twice.
        fragments.clear()
        fragments.add(shopCommissionFragment)
        fragments.add(promotionRewardFragment)

        initView()

        bindSelector(tvShopCommission)
        viewPager.currentItem = 0
        // With two pages, a limit of 2 keeps both record fragments alive instead of recreating
        // them on swipes.
        viewPager.offscreenPageLimit = fragments.size
    }

    private fun initView() {
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Page positions map directly to list order: 0 is shop commission and 1 is
                // promotion reward.
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Only positions 0 and 1 exist, matching the two fragments.
                when (position) {
                    0 -> {
                        bindSelector(tvShopCommission)
                    }

                    1 -> {
                        bindSelector(tvPromotionReward)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })

        tvShopCommission.setOnClickListener {
            viewPager.currentItem = 0
            bindSelector(tvShopCommission)
        }

        tvPromotionReward.setOnClickListener {
            viewPager.currentItem = 1
            bindSelector(tvPromotionReward)
        }
    }

    /**
     * Both tabs are cleared before one is set, so at most one tab is selected; a view with any
     * other id leaves neither selected and the line in place.
     */
    private fun bindSelector(view: View) {
        tvShopCommission.isSelected = false
        tvPromotionReward.isSelected = false

        when (view.id) {
            R.id.tvShopCommission -> {
                tvShopCommission.isSelected = true
                transferLine(tvShopCommission)
            }

            R.id.tvPromotionReward -> {
                tvPromotionReward.isSelected = true
                transferLine(tvPromotionReward)
            }
        }
    }

    /**
     * The move is computed from screen positions. Example: tvLine at x=100 with width 40 and a tab
     * at x=300 with width 200 give a target of 300 + 100 − 20 = 380 and a distance of 280. Because
     * translationXBy adds to the current offset, each call moves the line relative to wherever it
     * is now.
     */
    private fun transferLine(view: View) {
        val oldPosition = intArrayOf(0, 0)
        tvLine.getLocationOnScreen(oldPosition)
        val oldPositionX = oldPosition[0]

        val newPosition = intArrayOf(0, 0)
        view.getLocationOnScreen(newPosition)
        val newPositionX = newPosition[0] + view.width / 2 - tvLine.width / 2

        val distanceX = newPositionX - oldPositionX

        tvLine.animate()
                .translationXBy(distanceX.toFloat())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200L)
                .start()
    }

    override fun getResId() = R.layout.framgent_withdraw_record_container

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun getInstance(): WithdrawContainerFragment {
            return WithdrawContainerFragment()
        }
    }
}
