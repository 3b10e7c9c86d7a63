/*
 * Builds a tabbed brand pager. It pads the title below the status bar, then attaches a
 * state-saving pager adapter and a tab strip that read the fragments and titles lists. After that
 * it requests the brand categories. On success both lists are rebuilt from the response in the
 * same order, with one BrandShopFragment per category id and one title per name, and the pager and
 * tabs are told to refresh. The adapter reads the lists live, so they must stay the same length
 * and index-aligned.
 */
package com.cyvilor.lexiang.module.brand

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.brand.BrandSortName
import com.cyvilor.lexiang.data.remote.BrandService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import com.cyvilor.lexiang.widget.CustomTabLayout
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class BrandSaleFragment : AbstractAgentFragment<ViewDataBinding>() {

    /**
     * Pages for the pager, matched by index with titles; empty until the request succeeds, so the
     * pager starts with zero pages.
     */
    val fragments = arrayListOf<Fragment>()

    private val brandService: BrandService by lazy {
        getComponentService(NetworkManager::class.java).getService(BrandService::class.java)
    }

    val titles = arrayListOf<String>()

    private val resId: Int = R.layout.fragment_brand_sale

    override fun getResId(): Int = resId

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // Adds the status bar height to the title's existing top padding so its text is not drawn
        // under the bar.
        requireView().findViewById<TextView>(R.id.title).setPadding(
            0,
            requireView().findViewById<TextView>(R.id.title).paddingTop + ImmersionBar
                .getStatusBarHeight(requireActivity()),
            0,
            0
        )

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment = fragments[position]
                override fun getCount(): Int = fragments.size

                // Indexes titles with the pager's position, which only works while titles is as
                // long as fragments.
                override fun getPageTitle(position: Int): CharSequence? = titles[position]
            }

        requireView().findViewById<CustomTabLayout>(R.id.tabLayout)
            .setViewPager(requireView().findViewById(R.id.viewPager))

        brandService
            .queryBrandSort(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<BrandSortName>>>() {
                // Only success rebuilds the lists; if the request fails, fragments stays as it
                // was, empty on first load.
                override fun onSuccess(resp: BaseResponse<List<BrandSortName>>) {
                    super.onSuccess(resp)
                    fragments.clear()
                    for (name in resp.data) {
                        fragments.add(BrandShopFragment.getInstance(name.id))
                    }

                    titles.clear()
                    titles.addAll(resp.data.map { it.name })

                    // The pager adapter is notified before the tab strip so the tabs rebuild from
                    // the new page count and titles.
                    requireView().findViewById<ViewPager>(R.id.viewPager).adapter?.notifyDataSetChanged()
                    requireView().findViewById<CustomTabLayout>(R.id.tabLayout).notifyDataSetChanged()
                    // Sets the pages kept alive on each side to the page count, for example 5 for
                    // 5 categories, so switching tabs does not destroy loaded shop pages.
                    requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit =
                        fragments.size

                }
            })
    }
}
