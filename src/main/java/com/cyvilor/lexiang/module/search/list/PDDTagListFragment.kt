/*
 * Shows a paged list of goods for one tag, loaded through PDDTagListModel on top of the shared
 * search-list fragment. newInstance packs the tag id, column count, coupon flag and keyword into
 * arguments, and init copies the id and keyword into the model, wires the coupon switch and
 * watches the model's keyword. Every keyword change resets the pager and reloads. When hosted by
 * SearchListActivity or GoodLibraryActivity, search bar actions either close the activity or set
 * the keyword, which leads to that same reload.
 */
package com.cyvilor.lexiang.module.search.list

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.search.SearchListActivity
import com.cyvilor.lexiang.module.vlayout.CategoryRecommendGoodAdapter
import com.cyvilor.lexiang.module.vlayout.SearchGoodAdapter
import com.cyvilor.lexiang.widget.UISwitchView
import com.cyvilor.lexiang.widget.serach.SearchBarUIAction
import com.cyvilor.lexiang.widget.serach.UIWithPlatformSearchBar

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.reactivex.functions.Consumer

import kotlin.jvm.JvmStatic

/**
 * 拼多多标签推荐列表
 */
class PDDTagListFragment : AbstractSearchListFragment<PDDTagListModel>() {

    companion object {
        @JvmStatic
        fun newInstance(id: String, columns: Int = 2, isCoupon: Boolean = true, keyword: String): PDDTagListFragment {
            val fragment = PDDTagListFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("columns", columns)
            bundle.putBoolean("isCoupon", isCoupon)
            bundle.putString("keyword", keyword)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val resId: Int = R.layout.fragment_keyword_list

    private val sortViewResId: Int = R.layout.include_layout_pdd_sort

    private var needRefresh: Boolean = false

    private lateinit var switchView: UISwitchView

    var searchBar: UIWithPlatformSearchBar? = null

    /**
     * The model is scoped to this fragment, and the factory is given this fragment, which fits the
     * model's constructor taking a LifecycleOwner.
     */
    override fun onCreateModel(): PDDTagListModel {
        return ViewModelProviders
            .of(this, LifecycleViewModelFactory(this))
            .get(PDDTagListModel::class.java)
    }

    override fun getResId(): Int = resId

    override fun getSortViewResId(): Int = sortViewResId

    /**
     * A missing "columns" reads as 0, so only a count above 1 (default 2) gets the grid adapter;
     * both adapters share model.goodList, so the model's list updates reach whichever one is used.
     */
    override fun adapterClass(): AbstractSubAdapter {
        return if (requireArguments().getInt("columns") > 1) {
            CategoryRecommendGoodAdapter(model.goodList)
        } else {
            SearchGoodAdapter(model.goodList)
        }
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.empty_search_data
    }

    override fun init() {
        // Without arguments the tag id falls back to "-1" and the keyword to "", and an empty
        // keyword makes the model query by tag.
        model.tagId = requireArguments().getString("id") ?: "-1"
        model.keyword.value = requireArguments().getString("keyword") ?: ""

        switchView = sortLayout.findViewById(R.id.switchView)
        // Each toggle stores the flag, returns the pager to its first page and reloads; the flag
        // only affects keyword searches, since the tag query does not send it.
        switchView.setOnStateChangedListener(object : UISwitchView.OnStateChangedListener {
            override fun stateChange(view: UISwitchView, switchState: Boolean) {
                switchView.toggleSwitch(switchState)
                model.onlyShowCoupon = switchState
                creator.refreshLoadMoreAdapter.pager.reset()
                model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
            }
        })

        val couponLayout = sortLayout.findViewById<FrameLayout>(R.id.layout_coupon_sort)
        // "isCoupon" defaults to true in newInstance, so the coupon row is visible unless a caller
        // turns it off.
        if (arguments!!.getBoolean("isCoupon")) {
            couponLayout.visibility = View.VISIBLE
        } else {
            couponLayout.visibility = View.GONE
        }

        // LiveData hands its current value to a new observer once the fragment is active, so this
        // also does the first load with the keyword set above; setting the same keyword again
        // still reloads.
        model.keyword.observe(this, Observer<String> {
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(
                creator.refreshLoadMoreAdapter,
                creator.refreshLoadMoreAdapter.pager
            )
        })

        // Only actions with non-empty input get past the filter, so a back action is handled here
        // only when the search bar holds text.
        if (requireActivity() is SearchListActivity) {
            val activity = requireActivity() as SearchListActivity
            activity.searchBar
                .searchAction
                .filter { !TextUtils.isEmpty(it.input) }
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : Consumer<SearchBarUIAction> {
                    override fun accept(action: SearchBarUIAction) {
                        when (action.action) {
                            SearchBarUIAction.ActionType.BLACK  -> {
                                activity.finish()
                            }
                            SearchBarUIAction.ActionType.KEYBOARD_SEARCH,
                            SearchBarUIAction.ActionType.BUTTON_SEARCH -> {
                                // Setting the keyword fires the observer above, which resets the
                                // pager and reloads with the new text.
                                model.keyword.value = action.input
                            }
                            else -> {
                            }
                        }
                    }
                })
        }

        // This check is separate from the one above, and its handling is the same for
        // GoodLibraryActivity, a class from this package.
        if (requireActivity() is GoodLibraryActivity) {
            val activity = requireActivity() as GoodLibraryActivity
            activity.searchBar
                .searchAction
                .filter { !TextUtils.isEmpty(it.input) }
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : Consumer<SearchBarUIAction> {
                    override fun accept(action: SearchBarUIAction) {
                        when (action.action) {
                            SearchBarUIAction.ActionType.BLACK -> {
                                activity.finish()
                            }
                            SearchBarUIAction.ActionType.KEYBOARD_SEARCH,
                            SearchBarUIAction.ActionType.BUTTON_SEARCH -> {
                                model.keyword.value = action.input
                            }
                            else -> {
                            }
                        }
                    }
                })
        }
    }

    override fun getListPlatform(): Int = 3
}
