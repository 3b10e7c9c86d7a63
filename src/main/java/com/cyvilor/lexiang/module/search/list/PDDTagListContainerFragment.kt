/*
 * Loads the category list through PDDTagListContainerModel and makes one ViewPager2 page and one
 * tab for each entry of model.categories. Because the pager adapter reads that list directly, new
 * categories appear only when categoriesSize changes and notifyDataSetChanged runs, after which
 * TabLayoutMediator renames the tabs from the same list. Retrying from a state layout requests the
 * categories again.
 */
package com.cyvilor.lexiang.module.search.list

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout

/**
 * PDD goods library (GoodLibraryActivity "pdd"): one tab per PDD category the server lists, each tab
 * the goods of that category (PDDTagListFragment, which also follows the library's search bar).
 */
class PDDTagListContainerFragment : AbstractFragment<ViewDataBinding>() {

    private val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)
    private val tabLayout by FindViewById<TabLayout>(R.id.tab)
    private val viewPager by FindViewById<ViewPager2>(R.id.viewPager)

    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(PDDTagListContainerModel::class.java)
    }

    override fun getResId(): Int = R.layout.fragment_tag_list_container

    override fun initVariables(container: View, savedInstanceState: Bundle?) {
        // Failed loads reuse the empty-data layout.
        pageStateLayout.loadingLayout(requireContext(), R.layout.include_loading_layout)
        pageStateLayout.noNetworkLayout(requireContext(), R.layout.include_network_error)
        pageStateLayout.noDataLayout(requireContext(), R.layout.include_empty_data)
        pageStateLayout.loadErrorLayout(requireContext(), R.layout.include_empty_data)
        // Runs before the next line reads model.pageStateObservable.
        model.initPageLayout(pageStateLayout)
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) { model.requestPDDCategory() }

        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = model.categories.size
            // Every page gets a new fragment for its category id and an empty keyword.
            override fun createFragment(position: Int): Fragment =
                PDDTagListFragment.newInstance(model.categories[position].id, keyword = "")
        }
        // The adapter is set first because TabLayoutMediator needs it at attach time.
        TabLayoutMediator(tabLayout, viewPager) { tab, i -> tab.text = model.categories[i].name }.attach()
        // Tied to the view's lifecycle, so the observer is dropped when the view is destroyed even
        // if the fragment remains.
        model.categoriesSize.observe(viewLifecycleOwner, Observer { viewPager.adapter?.notifyDataSetChanged() })
        // Initial request, issued once the pager and its observer exist.
        model.requestPDDCategory()
    }
}
