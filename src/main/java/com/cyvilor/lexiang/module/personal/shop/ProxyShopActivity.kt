/*
 * Builds an agent shop screen that fills a header with the current user's avatar, name and role,
 * and shows one or two ShopFragment tabs depending on the user's role. initVariables runs the
 * setup in a fixed order: views and pages first, then the subscription to agent info events from
 * AgentModel, then the first request. Later requests come from an action_withdraw broadcast.
 * Various controls open other screens through ActivityLauncher, and a spring animation runs on
 * each resume.
 */
package com.cyvilor.lexiang.module.personal.shop

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.user.UserHelper
import com.cyvilor.lexiang.databinding.ProxyShopBinding
import com.cyvilor.lexiang.module.personal.AgentModel
import com.cyvilor.lexiang.module.personal.ActionReceiver
import com.cyvilor.lexiang.module.personal.ShopFragment
import com.cyvilor.lexiang.utilities.ActivityLauncher
import com.cyvilor.lexiang.utilities.UserRoleHelper
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.core.AbstractActivity

class ProxyShopActivity : AbstractActivity<ProxyShopBinding>() {

    /**
     * Both are assigned in initView, but only this one is paged for every role.
     */
    private lateinit var shopCommissionFragment: ShopFragment
    private lateinit var promotionRewardFragment: ShopFragment

    /**
     * Created lazily on first use, which is in subscribeOnUI.
     */
    val model: AgentModel by lazy { ViewModelProviders.of(this).get(AgentModel::class.java) }

    /**
     * Filled in initView in the same order as mTabTitle, so page i pairs with title i.
     */
    val fragments: ArrayList<Fragment> = ArrayList()

    var mTabTitle = ArrayList<String>()


    // Spring animation replayed every time the page is resumed
    private fun startSpringAnimation() {

        val springXForward = androidx.dynamicanimation.a.v(0f).apply {
            a(0.3f)
            c(800f)
        }

        androidx.dynamicanimation.a.u(
            dataBinding.springView,
            androidx.dynamicanimation.a.r.b
        ).apply {
            a(springXForward)
            b(-200f)
            c(200f)
        }.b()
    }

    private fun initEvent() {
        // Each action_withdraw event requests agent info again, and the result comes back through
        // the subscription made in subscribeOnUI.
        ActionReceiver(this)
            .setTouchActions(arrayOf("action_withdraw"))
            .setCallback {
                model.requestAgentInfo()
            }
    }

    private fun initView() {
        // Grows the header by the status bar height, so it extends under the bar. For example, a
        // 200 px header with a 72 px bar becomes 272 px.
        dataBinding.conUserInfo.layoutParams.height += ImmersionBar.getStatusBarHeight(this)

        // Moves the back button down by the same bar height. Its right and bottom margins are
        // reset to 0.
        val lp = dataBinding.ivBack.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(
            lp.leftMargin, lp.topMargin + ImmersionBar.getStatusBarHeight(this),
            0, 0
        )
        dataBinding.ivBack.layoutParams = lp
        dataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // User info is read once here, so later profile changes are not shown until the screen is
        // recreated.
        val userInfo = UserHelper.getInstance().userInfo
        io.github.evnevan.pineapple.ImageLoaderManager.getInstance().showImageView(dataBinding.ivHead, userInfo.avatar) { }
        dataBinding.tvName.text = userInfo.nickname
        dataBinding.tvIdentity.text = UserRoleHelper.getIdentityName()

        shopCommissionFragment = ShopFragment.newInstance(0)
        promotionRewardFragment = ShopFragment.newInstance(1)

        // Role 2 only gets the commission tab and a reduced layout
        if (UserRoleHelper.getRole() == 2) {
            mTabTitle = arrayListOf("代理商佣金")

            // Clearing first keeps a repeated initView from adding duplicate pages.
            fragments.clear()
            fragments.add(shopCommissionFragment)

            dataBinding.tvShopDetails.visibility = View.GONE
            dataBinding.ivAd.visibility = View.GONE
            dataBinding.tabLayout.layoutParams = (dataBinding.tabLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                f = dataBinding.guideline2.id
            }
            dataBinding.tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.ui_text_content))


            // The params are assigned back to the view so it requests a new layout with the
            // changed constraints.
            dataBinding.tvHistoryOrder.layoutParams = (dataBinding.tvHistoryOrder.layoutParams as ConstraintLayout.LayoutParams).apply {
                e = dataBinding.line4.id
                f = dataBinding.line2.id
            }
        } else {
            mTabTitle = arrayListOf("商户佣金", "推广奖励")

            fragments.clear()
            fragments.add(shopCommissionFragment)
            fragments.add(promotionRewardFragment)

            dataBinding.tvShopDetails.visibility = View.VISIBLE
            dataBinding.ivAd.visibility = View.VISIBLE
        }

        dataBinding.viewPager.adapter = ShopPagerAdapter(this, supportFragmentManager)
        // With autoRefresh set to false, the tabs are not rebuilt if the adapter changes later.
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager, false)

        dataBinding.llShopMode.setOnClickListener {
            // The role is read at click time: role 2 passes 2, and any other role passes 1.
            if (UserRoleHelper.getRole() == 2) {
                ActivityLauncher.toShopMode(2)
            } else {
                ActivityLauncher.toShopMode(1)
            }
        }

        dataBinding.tvShopDetails.setOnClickListener {
            ActivityLauncher.toShopDetails()
        }

        dataBinding.ivAd.setOnClickListener {
            ActivityLauncher.toAdPage()
        }

        dataBinding.tvHistoryOrder.setOnClickListener {
            ActivityLauncher.toHistoryOrder()
        }

        dataBinding.llAgentCenter.setOnClickListener {
            ActivityLauncher.toAgentCenter()
        }

        dataBinding.llTeam.setOnClickListener {
            ActivityLauncher.toAgentCenter()
        }
    }

    private fun subscribeOnUI() {
        // Only loading and error events are handled; every other event falls through the when and
        // is ignored.
        model.getAgentInfo().subscribe { event ->
            when (event) {
                is UIEvent.loading -> showLoading()
                is UIEvent.error -> showException(event.message)
            }
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        subscribeOnUI()
        // The subscription is made before this first request is sent.
        model.requestAgentInfo()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        startSpringAnimation()
    }

    override fun getResId(): Int = R.layout.activity_proxy_shop
}
