/*
 * Shows goods for a tag id and keyword passed in as fragment arguments, reloading from the first
 * page whenever the keyword changes. When hosted in SearchListActivity, it listens to the
 * activity's search bar. Back finishes the activity, and a keyboard or button search writes the
 * new keyword into the model. That assignment triggers the keyword observer, which resets the
 * pager and loads again. Items are rendered by SelfGoodListAdapter over the model's shared
 * goodList.
 */
package com.cyvilor.lexiang.module.search.list

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.search.SearchListActivity
import com.cyvilor.lexiang.module.vlayout.SelfGoodListAdapter
import com.cyvilor.lexiang.widget.serach.SearchBarUIAction
import com.cyvilor.lexiang.widget.serach.UIWithPlatformSearchBar
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.reactivex.functions.Consumer

class AliTagListFragment : AbstractSearchListFragment<AliTagListModel>() {

    /**
     * Replaces the base layout; it still needs the refreshLayout, recyclerView, pageStateLayout
     * and sortViewStub ids that the base class looks up.
     */
    private val resId =
        R.layout.fragment_keyword_list

    private val sortViewResId =
        R.layout.include_layout_common_sort

    var searchBar: UIWithPlatformSearchBar? = null

    override fun init() {
        // A missing id falls back to the string "-1". requireArguments throws if the fragment was
        // created without arguments, as newInstance always supplies them.
        model.tagId = requireArguments().getString("id") ?: (-1).toString()
        model.keyword.value = requireArguments().getString("keyword")

        // The observer dispatches the current keyword once the fragment is active, so the initial
        // value set above also triggers a first load.
        model.keyword.observe(this, Observer {
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        })

        if (requireActivity() is SearchListActivity) {
            val activity = (requireActivity() as SearchListActivity)
            activity.searchBar.searchAction
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : Consumer<SearchBarUIAction> {
                    override fun accept(action: SearchBarUIAction?) {
                        // A null action throws here; other action types are ignored.
                        when (action!!.action) {
                            SearchBarUIAction.ActionType.BLACK -> {
                                activity.finish()
                            }
                            SearchBarUIAction.ActionType.KEYBOARD_SEARCH,
                            SearchBarUIAction.ActionType.BUTTON_SEARCH -> {
                                // Only updates the keyword; the observer above performs the reset
                                // and reload.
                                model.keyword.value = action.input
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    override fun onCreateModel(): AliTagListModel =
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
            .get(AliTagListModel::class.java)

    override fun getResId() = resId

    override fun getSortViewResId(): Int = sortViewResId

    /**
     * Binds to the model's goodList instance, so items added by processGoodList appear in this
     * adapter.
     */
    override fun adapterClass(): AbstractSubAdapter = SelfGoodListAdapter(requireContext(), model.goodList)

    override fun getEmptyDataLayoutId(): Int = R.layout.empty_search_data

    override fun getListPlatform(): Int {
        return 5
    }

    companion object {

        @JvmStatic
        fun newInstance(id: String, keyword: String) = AliTagListFragment().apply {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("keyword", keyword)
            arguments = bundle
        }
    }
}
