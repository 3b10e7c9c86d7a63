/*
 * Hosts two swipeable tabs in a ViewPager2, each backed by a community list fragment, under a
 * title bar pushed below the status bar. It also shows a button that opens the live-start screen.
 * Tab content and tab labels are looked up by the same index constants. The button's visibility
 * follows isHostVerification both at setup and whenever the fragment is shown again.
 */
package com.cyvilor.lexiang.module.host

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.cmlive.ui.live.LiveStartActivity
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.community.AbstractCommunityItemFragment
import com.cyvilor.lexiang.utilities.isHostVerification
import com.cyvilor.lexiang.utilities.route
import io.github.evnevan.android.core.AbstractFragment
import com.cyvilor.lexiang.widget.UITitleBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.TextViewPlus

class HostContainerFragment : AbstractFragment<ViewDataBinding>() {
    companion object {
        const val FOLLOW_INDEX = 0
        const val LIVE_INDEX = 1
    }

    val tabLayout: TabLayout by FindViewById(R.id.tabLayout)
    val viewPager: ViewPager2 by FindViewById(R.id.viewPager)
    val titleBar: UITitleBar by FindViewById(R.id.titleBar)
    val tvOpenLive: TextViewPlus by FindViewById(R.id.tvOpenLive)

    /**
     * The map holds lambdas rather than instances because FragmentStateAdapter asks for a new
     * fragment each time a page is created or recreated.
     */
    private val tabFragmentsCreators = mapOf(
        FOLLOW_INDEX to { AbstractCommunityItemFragment.newFollowInstance() },
        LIVE_INDEX to { AbstractCommunityItemFragment.newFeaturedInstance() }
    )

    private val tabTextMap = mapOf(FOLLOW_INDEX to "关注", LIVE_INDEX to "直播")

    override fun getResId(): Int {
        return R.layout.fragment_host
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        val titleBarLayoutParams = titleBar.layoutParams as ConstraintLayout.LayoutParams
        // The title bar is offset by the status bar height so it is not drawn underneath the
        // status bar.
        titleBarLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(requireActivity())
        titleBar.layoutParams = titleBarLayoutParams

        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // A position missing from the map throws, so getItemCount must not exceed the
                // number of entries in tabFragmentsCreators.
                return tabFragmentsCreators[position]?.invoke()
                    ?: throw IndexOutOfBoundsException()
            }

            override fun getItemCount(): Int {
                // This count is fixed and must stay equal to the size of both tabFragmentsCreators
                // and tabTextMap.
                return 2
            }

        }

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTextMap[position] ?: throw IndexOutOfBoundsException()
        }.attach()

        if (isHostVerification()) {
            tvOpenLive.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the button appears.
            tvOpenLive.visibility = View.INVISIBLE
        }

        tvOpenLive.setOnClickListener {
            route(LiveStartActivity::class.java)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Visibility is re-checked on every show because initVariables sets it only once; hiding
        // the fragment leaves it untouched.
        if (!hidden) {
            if (isHostVerification()) {
                tvOpenLive.visibility = View.VISIBLE
            } else {
                tvOpenLive.visibility = View.INVISIBLE
            }
        }
    }
}
