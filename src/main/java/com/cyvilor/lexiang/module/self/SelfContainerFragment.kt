/*
 * Hosts the self-run home page, which has a search entry placed below the status bar and a
 * ViewPager2 whose pages and tabs come from the categories held by SelfContainerModel. lazyLoad
 * asks the model for the category list. Each change to categoriesCount then tells the adapter that
 * its data changed, and TabLayoutMediator follows that to rebuild the tab titles. Page 0 always
 * shows the featured page. Every later page is an item fragment built from that category's id.
 */
package com.cyvilor.lexiang.module.self

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.route
import io.github.evnevan.android.core.AbstractFragment
import com.cyvilor.lexiang.widget.WaveView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/**
 * 自营主页
 */
class SelfContainerFragment : AbstractFragment<ViewDataBinding>() {

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so the category list survives
     * configuration changes of this fragment.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(requireContext(),this))
            .get(SelfContainerModel::class.java)
    }

    private val tvSearch by FindViewById<View>(R.id.tvSearch)
    private val waveView : WaveView by FindViewById(R.id.waveview)
    private val tabLayout by FindViewById<TabLayout>(R.id.tabLayout)
    private val viewPager by FindViewById<ViewPager2>(R.id.viewPager)

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView()
        subscribeOnUI()

        initOnClickListener()
    }

    private fun initView() {
        // The top margin equals the status bar height, so the search view is not drawn under the
        // status bar.
        val layoutParams = tvSearch.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(requireActivity())
        tvSearch.layoutParams = layoutParams


        viewPager.adapter = object :FragmentStateAdapter(this){
            override fun getItemCount(): Int {
                return model.categories.size
            }

            override fun createFragment(position: Int): Fragment {
                // Position 0 uses categories[0] only for its tab name and shows the featured page
                // instead of a category list.
                return if(position == 0){
                    SelfFeaturedFragment()
                }else{
                    SelfContainerItemFragment.newInstance(model.categories[position].id.toInt())
                }
            }

        }

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = model.categories[position].name
        }.attach()
    }

    private fun initOnClickListener() {
        tvSearch.setOnClickListener {
            route(SelfSearchActivity::class.java)
        }
    }

    override fun lazyLoad(container: View?) {
        super.lazyLoad(container)
        model.requestAllCategoryList()
    }

    private fun subscribeOnUI() {
        model.categoriesCount.observe(this, Observer {
            viewPager.adapter?.notifyDataSetChanged()
            // Every category page is kept as offscreen, so switching tabs does not recreate the
            // page fragments.
            viewPager.offscreenPageLimit = model.categories.size
        })
    }

    /**
     * Gives callers the waveView, typed as WaveView.
     */
    fun providerViewPagerChangeListener() : WaveView{
        return waveView
    }

    override fun getResId(): Int {
        return R.layout.fragment_self
    }
}
