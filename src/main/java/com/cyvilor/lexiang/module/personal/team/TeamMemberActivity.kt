/*
 * Shows the team member screen: two swipeable TeamMemberFragment tabs, exclusive fans first and
 * ordinary fans second, plus a search entry, a hint toast, an invite button and a member count.
 * initVariables wires everything once. It sets the pager adapter before attaching the tab
 * mediator, then requests team statistics and listens for a count broadcast. The invite button
 * only reacts after a statistics response that carries a referrer. The count text only changes
 * when a refresh_member_count broadcast arrives.
 */
package com.cyvilor.lexiang.module.personal.team

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.RespTeamStatistical
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

@StatusColor(value=R.color.ui_colorWhite,isTrans=true,isFitSystem=true,isDarkMode = true)
class TeamMemberActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    /**
     * Looked up on first access, which happens in initVariables when the statistics request is
     * made.
     */
    private val captainService by lazy {
        getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
    }
    private val tabLayout: TabLayout by FindViewById(R.id.tabLayout)
    private val viewPager: ViewPager2 by FindViewById(R.id.viewPager)
    private val inputLayout: FrameLayout by FindViewById(R.id.inputLayout)
    private val tvMyInvite by FindViewById<TextView>(R.id.tvMyInvite)
    private val tvQuestion by FindViewById<TextView>(R.id.tvQuestion)
    private val tvMemberCount by FindViewById<TextView>(R.id.tvMemberCount)
    override fun getResId() = R.layout.activity_my_team_member

    override fun initVariables(savedInstanceState: Bundle?) {

        // The order must match the tab titles below: index 0 is the feature type, titled 专属粉丝, and
        // index 1 is the common type, titled 普通粉丝.
        val fragmentsCreator = listOf(
            { TeamMemberFragment.newInstance(TeamMemberFragment.MEMBER_TYPE_FEATURE) },
            { TeamMemberFragment.newInstance(TeamMemberFragment.MEMBER_TYPE_COMMON) }
        )
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentsCreator.size
            }

            override fun createFragment(position: Int): Fragment {
                // Invokes the creator to build a new fragment on every call, because
                // FragmentStateAdapter may recreate pages and must not receive a reused instance.
                return fragmentsCreator[position]()
            }
        }
        tvQuestion.setOnClickListener {
            ToastUtil.S("包含您的专属粉丝和普通粉丝")
        }
        // Must run after viewPager.adapter is set, because TabLayoutMediator.attach fails when the
        // pager has no adapter.
        TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = if (position == 0) "专属粉丝" else "普通粉丝"
        }).attach()

        inputLayout.setOnClickListener {
            route(TeamMemberSearchActivity::class.java)
        }
        captainService.queryStatistical(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<RespTeamStatistical>>() {
                override fun onSuccess(resp: BaseResponse<RespTeamStatistical>) {
                    super.onSuccess(resp)
                    // With a null referrer no listener is set, so tapping tvMyInvite does nothing.
                    // A failed request leaves it the same way.
                    resp.data.referrer?.let { referrer ->
                        tvMyInvite.setOnClickListener {
                            MyInviteFragment.newInstance(referrer)
                                .show(supportFragmentManager, MyInviteFragment::class.java.simpleName)
                        }
                    }
                }
            })
        RxBroadcast(this)
            .register("refresh_member_count")
            .subscribe {
                // A broadcast without the EXTRA_TITLE string shows "0" rather than leaving the
                // text empty.
                tvMemberCount.text = it.getStringExtra(Intent.EXTRA_TITLE) ?: "0"
            }
    }
}
