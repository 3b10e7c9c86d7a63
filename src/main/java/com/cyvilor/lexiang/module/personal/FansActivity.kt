/*
 * Shows a fan list in three tabs (all, direct and indirect), each backed by a FansFragment page in
 * a NoScrollViewPager. Tapping a tab label marks it selected, slides the tvLine underline beneath
 * it and switches the pager to the matching page. The fragment list order must match the page
 * indices 0 to 2 used by the click handlers. The view model's fan-count request fills the direct
 * and indirect labels with their counts.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.AllFansEntity
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.widget.UITitleBar

import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.NoScrollViewPager
import io.github.evnevan.pomelo.AndroidSubscriber

class FansActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val titleBar by FindViewById<UITitleBar>(R.id.titleBar)
    private val tvLine by FindViewById<TextView>(R.id.tvLine)
    /**
     * These views are bound to ids with other names, and bindSelector matches on the same ids, so
     * the two must stay in step.
     */
    private val tvTypeAll by FindViewById<TextView>(R.id.tvShopCommission)
    private val tvTypeDirect by FindViewById<TextView>(R.id.tvPromotionReward)
    private val tvTypeIndirect by FindViewById<TextView>(R.id.tvStatueExpired)
    private val viewPager by FindViewById<NoScrollViewPager>(R.id.viewPager)

    private lateinit var allFansFragment: FansFragment
    private lateinit var directFansFragment: FansFragment
    private lateinit var indirectFansFragment: FansFragment

    /**
     * The order of this list fixes the page index each tab switches to.
     */
    private val fragments = arrayListOf<FansFragment>()

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        subscribeOnUI()
    }

    private fun subscribeOnUI() {
        model.requestFansCount().subscribe(object : AndroidSubscriber<BaseResponse<AllFansEntity>>(){
            override fun onSuccess(resp: BaseResponse<AllFansEntity>) {
                super.onSuccess(resp)
                // Only the direct and indirect labels get counts; the all label keeps its layout
                // text.
                tvTypeDirect.text = "直邀(${resp.data.directCount})"
                tvTypeIndirect.text = "推荐(${resp.data.indirectCount})"
            }
        })
    }

    private fun initView() {
        titleBar.initHeight()
        setStateTextColor(true)

        // Sets the all tab as selected and moves the underline toward it as the initial state.
        bindSelector(tvTypeAll)

        allFansFragment = FansFragment.getInstance(FansFragment.TYPE_ALL)
        directFansFragment = FansFragment.getInstance(FansFragment.TYPE_DIRECT)
        indirectFansFragment = FansFragment.getInstance(FansFragment.TYPE_INDIRECT)

        fragments.add(allFansFragment)
        fragments.add(directFansFragment)
        fragments.add(indirectFansFragment)

        // A limit of 3 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild pages.
        viewPager.offscreenPageLimit = fragments.size

        tvTypeAll.setOnClickListener {
            bindSelector(it)

            viewPager.currentItem = 0
        }

        tvTypeDirect.setOnClickListener {
            bindSelector(it)

            viewPager.currentItem = 1
        }

        tvTypeIndirect.setOnClickListener {
            bindSelector(it)

            viewPager.currentItem = 2
        }

        // getItem returns the prebuilt instances, so each position always maps to the same
        // fragment.
        viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }

        viewPager.currentItem = 0
    }

    /**
     * Clears all three selections, then selects only the tab whose id matches; an unknown id
     * leaves none selected and the underline unmoved.
     */
    private fun bindSelector(view: View) {
        tvTypeAll.isSelected = false
        tvTypeDirect.isSelected = false
        tvTypeIndirect.isSelected = false

        when (view.id) {
            R.id.tvShopCommission -> {
                tvTypeAll.isSelected = true
                transferLine(tvTypeAll)
            }

            R.id.tvPromotionReward -> {
                tvTypeDirect.isSelected = true
                transferLine(tvTypeDirect)
            }

            R.id.tvStatueExpired -> {
                tvTypeIndirect.isSelected = true
                transferLine(tvTypeIndirect)
            }
        }
    }

    /**
     * Finds the screen x that centres the line under the target and moves by the gap from the
     * line's current left edge. For example, with the target at 300 and 120 wide and the line at
     * 100 and 40 wide, x = 300 + 60 - 20 = 340, so the move is 240.
     */
    private fun transferLine(view: View) {
        var startX = IntArray(2)
        tvLine.getLocationOnScreen(startX)

        val endX = IntArray(2)
        view.getLocationOnScreen(endX)
        val x = endX[0] + view.width / 2 - tvLine.width / 2

        // translationXBy adds to the current translation, so each 200 ms animation is relative to
        // wherever the line already sits.
        tvLine.animate().translationXBy((x - startX[0]).toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(200)
            .start()
    }

    override fun getResId(): Int {
        return R.layout.activity_fans
    }

    /**
     * FansModel is built through LifecycleViewModelFactory for this activity and is first accessed
     * in subscribeOnUI.
     */
    private val model by lazy {
        ViewModelProviders.of(this,LifecycleViewModelFactory(this)).get(FansModel::class.java)
    }
}
