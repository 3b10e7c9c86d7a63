/*
 * Shows two pages of host feature lists in a classic ViewPager with a TabLayout. The fragment list
 * and the titles list are paired by index, so fragments[0] gets titles[0] and fragments[1] gets
 * titles[1].
 */
package com.cyvilor.lexiang.module.host

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractFragment
import com.cyvilor.lexiang.widget.UITitleBar
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/**
 * <pre>
 *     desc  : 达人特征码页面
 * </pre>
 */
class HostFeatureActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    val titleBar: UITitleBar by FindViewById(R.id.titleBar)
    val tabLayout: TabLayout by FindViewById(R.id.tabLayout)
    val viewPager: ViewPager by FindViewById(R.id.viewPager)

    val titles = arrayListOf("有效", "失效")
    val fragments = ArrayList<AbstractFragment<ViewDataBinding>>()
    /**
     * The model is created on first access and scoped to this activity through ViewModelProviders
     * with a lifecycle-aware factory.
     */
    val model: HostModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(HostModel::class.java)
    }

    override fun getResId(): Int {
        return R.layout.activity_host_feature
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)

        // Page order here must match titles: index 0 is built with argument 0 and index 1 with
        // argument 1.
        fragments.add(HostFeatureListFragment.getInstance(0))
        fragments.add(HostFeatureListFragment.getInstance(1))

        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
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

        // This call must run after the adapter is set, because the tabs are built from the
        // adapter's count and from getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
    }
}
