/*
 * Shows team statistics: a tab pager of five child fragments, plus header views that are filled
 * whenever the model's statistical data changes. initVariables sets up the pager, then subscribes,
 * then asks the model to load, so the observer is attached before loading starts. Clicks on count
 * views go through typeMap to open a member list with a type code, and tvTeamOrder opens the team
 * order screen. The first fragment gets a seven-day series, and the other four each get one count
 * with a caption.
 */
package com.cyvilor.lexiang.module.personal.team

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.MyTeamActivityBinding
import com.cyvilor.lexiang.data.entity.captian.RespTeamStatistical
import com.cyvilor.lexiang.utilities.ActivityLauncher
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.dp
import io.github.evnevan.pineapple.ImageLoaderManager

@StatusColor(isTrans = true, value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true)
class MyTeamActivity : AbstractSwipeBackActivity<MyTeamActivityBinding>(), View.OnClickListener {
    /**
     * Created on first access, which here is subscribeOnUi reading statistical.
     */
    val model by lazy {
        MyTeamModel()
    }

    // Pages are the activity's own fragments, so data pushed in updateUI reaches the displayed pages
    class MyTeamPagerAdapter(private val activity: MyTeamActivity, fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        /**
         * Page count and order come straight from fragments, and getPageTitle indexes titles at
         * the same position, so both lists must stay the same length.
         */
        override fun getCount(): Int = activity.fragments.size

        override fun getItem(position: Int): Fragment = activity.fragments[position]

        override fun getPageTitle(position: Int): CharSequence = activity.titles[position]
    }

    /**
     * Index 0 is the graph page and indices 1 to 4 are text pages. updateUI casts by these
     * positions and fills the text pages in this order: login, not login, order, not order.
     * Reordering or retyping entries breaks those casts.
     */
    val fragments = mutableListOf(
        MyTeamGraphChildFragment(),
        MyTeamTextChildFragment(),
        MyTeamTextChildFragment(),
        MyTeamTextChildFragment(),
        MyTeamTextChildFragment()
    )
    /**
     * Each label holds a line break so every tab title shows on two lines.
     */
    val titles = mutableListOf<String>("新增\n会员", "有登陆\n会员", "未登录\n会员", "有出单\n会员", "未出单\n会员")
    /**
     * Maps each count view's id to the type code passed to openMemberList. The codes do not follow
     * view order: the partner view maps to 2 and today's view to 3.
     */
    val typeMap = mapOf(
        R.id.vlvUserTotalCount to 0,
        R.id.vlvInvitedBusinessmanTotalCount to 1,
        R.id.vlvInvitedTodayTotalCount to 3,
        R.id.vlvInvitedYesterdayTotalCount to 4,
        R.id.vlvInvitedMemberTotalCount to 5,
        R.id.vlvNotInvitedMemberTotalCount to 6,
        R.id.vlvInvitedPartnerTotalCount to 2
    )

    override fun getResId(): Int = R.layout.activity_my_team

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        subscribeOnUi()
        model.loadData()
    }

    private fun initView() {
        dataBinding.apply {
            // A limit equal to the page count keeps every created page retained instead of
            // destroyed when it scrolls off screen.
            viewPager.offscreenPageLimit = fragments.size
            viewPager.adapter = MyTeamPagerAdapter(this@MyTeamActivity, this@MyTeamActivity.supportFragmentManager)
            // Tab labels come from the adapter's getPageTitle.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    private fun subscribeOnUi() {
        model.statistical.observe(this, Observer {
            updateUI(it)
        })
        dataBinding.tvTeamRank.setOnClickListener {
            ActivityLauncher.openActivity(MemberRankActivity::class.java)
        }

        dataBinding.vlvUserTotalCount.setOnClickListener(this)
        dataBinding.vlvInvitedBusinessmanTotalCount.setOnClickListener(this)
        dataBinding.vlvInvitedPartnerTotalCount.setOnClickListener(this)
        dataBinding.vlvInvitedTodayTotalCount.setOnClickListener(this)
        dataBinding.vlvInvitedYesterdayTotalCount.setOnClickListener(this)
        dataBinding.vlvInvitedMemberTotalCount.setOnClickListener(this)
        dataBinding.vlvNotInvitedMemberTotalCount.setOnClickListener(this)
        dataBinding.tvTeamOrder.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // tvTeamOrder is checked first because its id is not in typeMap. Any other clicked view is
        // looked up, and an unmapped id falls back to type 0.
        if (v.id == dataBinding.tvTeamOrder.id) {
            ActivityLauncher.openTeamOrder()
        } else {
            ActivityLauncher.openMemberList(typeMap[v.id] ?: 0)
        }
    }

    private fun updateUI(statistical: RespTeamStatistical) {
        statistical.apply {
            // With no referrer, the recommender heading and block are hidden. Otherwise both are
            // shown and filled with name, avatar, level icon and phone.
            statistical.referrer.let {
                if (it == null) {
                    dataBinding.tvMyRecommend.visibility = View.GONE
                    dataBinding.consRecommendUser.visibility = View.GONE
                } else {
                    dataBinding.tvMyRecommend.visibility = View.VISIBLE
                    dataBinding.consRecommendUser.visibility = View.VISIBLE
                    dataBinding.tvUsername.text = it.nickname
                    ImageLoaderManager.getInstance().showImageView(
                        dataBinding.imageView,
                        it.photo
                    ) {
                        isCircleImage = true
                        borderOverlayColor = Color.WHITE
                        placeHolderRes = R.mipmap.defaults_error_head_portrait
                    }
                    val drawable = ContextCompat.getDrawable(
                        applicationContext,
                        when (it.levelId) {
                            1 -> {//普通会员
                                R.mipmap.ic_team_member_icon
                            }
                            4 -> {//经营者
                                R.mipmap.ic_team_operator_icon
                            }
                            5 -> {//合伙人
                                R.mipmap.ic_team_partner_icon
                            }
                            else -> {
                                R.mipmap.ui_ic_vip_tag
                            }
                        }
                    )
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // here to a 17dp square.
                    drawable!!.setBounds(0, 0, 17.dp, 17.dp)
                    dataBinding.tvUserLevelLabel.setCompoundDrawables(drawable, null, null, null)
                    dataBinding.tvUserLevelLabel.text = it.levelName
                    // An 11-character number keeps its first three and last three characters, with
                    // five asterisks in between, so 13812345678 becomes 138*****678. Numbers of
                    // any other length are shown as given.
                    dataBinding.tvUserPhone.text = it.mobile.let {
                        if (it.length == 11) {
                            val sb = StringBuilder()
                            sb.append(it.substring(0, 3))
                            sb.append("*****")
                            sb.append(it.subSequence(8, 11))
                            sb.toString()
                        } else {
                            it
                        }
                    }
                }
            }

            dataBinding.vlvUserTotalCount.firstTextView.text = this.totalMembers.toString()
            dataBinding.vlvInvitedBusinessmanTotalCount.firstTextView.text = this.directOperators.toString()
            dataBinding.vlvInvitedPartnerTotalCount.firstTextView.text = this.directPartners.toString()
            dataBinding.vlvInvitedTodayTotalCount.firstTextView.text = this.todayNewMembers.toString()
            dataBinding.vlvInvitedYesterdayTotalCount.firstTextView.text = this.yesterdayNewMembers.toString()
            dataBinding.vlvInvitedMemberTotalCount.firstTextView.text = this.directVips.toString()
            dataBinding.vlvNotInvitedMemberTotalCount.firstTextView.text = this.notDirectVips.toString()


            val withinDaysRegisteredMembers = statistical.withinDaysRegisteredMembers
            // The graph is only updated when there are exactly seven entries; otherwise it keeps
            // its earlier data. Each point pairs an entry's time with its member count as text.
            if (!withinDaysRegisteredMembers.isNullOrEmpty() && statistical.withinDaysRegisteredMembers.size == 7) {
                (this@MyTeamActivity.fragments[0] as MyTeamGraphChildFragment).setData(
                    withinDaysRegisteredMembers.map {
                        Pair(it.time, it.members.toString())
                    }
                )
            }

            // This local list shadows the activity's titles property. These are captions for the
            // text pages, not tab labels.
            val titles = listOf(
                "7日内有登陆会员",
                "7日内未登录会员",
                "7日内有出单会员",
                "7日内未出单会员"
            )
            // i is incremented inside the index expression, so titles[i - 1] reads the caption for
            // the same pass. The first pass fills fragment 1, at sublist index 0, with the login
            // count and titles[0].
            var i = 0
            listOf(
                this.withinDaysLoginMembers,
                this.withinDaysNotLoginMembers,
                this.withinDaysOrderMembers,
                this.withinDaysNotOrderMembers
            ).forEach {
                (this@MyTeamActivity.fragments.subList(
                    1,
                    this@MyTeamActivity.fragments.size
                )[i++] as MyTeamTextChildFragment).setData(it.toString(), titles[i - 1])
            }
        }
    }
}
