/*
 * Shows a paged list of goods for one tag id or a search keyword, and reloads it from the first
 * page whenever the keyword or the coupon switch changes. init copies the bundle written by
 * newInstance into the JDTagListModel and wires up the sort bar's switch and the host activity's
 * search bar. It also observes model.keyword, so each new keyword resets the pager and calls
 * model.onLoad with the base class's refreshLoadMoreAdapter. adapterClass picks the row adapter
 * from the columns argument, and both choices render the model's goodList.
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
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class JDTagListFragment :
    AbstractSearchListFragment<JDTagListModel>() {

    override fun getSortViewResId(): Int = R.layout.include_layout_keyword_sort
    override fun getResId(): Int = R.layout.fragment_keyword_list

    private lateinit var switchView: UISwitchView

    override fun init() {
        // If there is no bundle or no id key, tagId becomes the string "-1". The keyword is read
        // with requireArguments, which throws when the fragment has no arguments, and it falls
        // back to an empty string.
        model.tagId = arguments?.getString("id") ?: (-1).toString()
        // The value is set before the observer below is registered, but it still triggers the
        // first load, because LiveData delivers its current value to a new observer once the
        // lifecycle is active.
        model.keyword.value = requireArguments().getString("keyword") ?: ""

        switchView = sortLayout.findViewById(R.id.switchView)
        switchView.setOnStateChangedListener(object : UISwitchView.OnStateChangedListener {
            override fun stateChange(view: UISwitchView?, switchState: Boolean) {
                // The switch is moved to the reported state, and the pager is reset so that the
                // reload asks for the first page again.
                switchView.toggleSwitch(switchState)

                // Only the keyword query sends this flag. With a blank keyword, flipping the
                // switch reloads the same tag list.
                model.onlyShowCoupon = switchState
                creator.refreshLoadMoreAdapter.pager.reset()
                model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
            }
        })
        val tvCouponSort = sortLayout.findViewById<FrameLayout>(R.id.layout_coupon_sort)
        // arguments!! throws when no bundle was set. A missing isCoupon key reads as false and
        // hides the coupon sort block.
        val isCoupon = arguments!!.getBoolean("isCoupon")
        if (isCoupon) {
            tvCouponSort.visibility = View.VISIBLE
        } else {
            tvCouponSort.visibility = View.GONE
        }

        // Every keyword change, including the one set from the arguments above, resets paging and
        // reloads. onLoad then picks the keyword or tag query depending on whether the value is
        // blank.
        model.keyword.observe(
            this,
            Observer {
                creator.refreshLoadMoreAdapter.pager.reset()
                model
                    .onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
            }
        )

        // In SearchListActivity every search action reaches the model. Submitting an empty input
        // therefore sets a blank keyword, and the list falls back to the tag query. BLACK finishes
        // the host activity.
        if (requireActivity() is SearchListActivity) {
            val activity = requireActivity() as SearchListActivity
            activity.searchBar.searchAction
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe { action ->
                    when (action.action) {
                        SearchBarUIAction.ActionType.KEYBOARD_SEARCH, SearchBarUIAction.ActionType.BUTTON_SEARCH -> {
                            model.keyword.value = action.input
                        }
                        SearchBarUIAction.ActionType.BLACK -> {
                            activity.finish()
                        }
                        else -> {
                            // 其他事件，不做处理
                        }
                    }
                }
        }

        if (requireActivity() is GoodLibraryActivity) {
            val activity = requireActivity() as GoodLibraryActivity
            // Here any event with empty input is dropped before the when, whatever its action
            // type, so only searches that carry text change the keyword.
            activity.searchBar.searchAction
                .filter { !TextUtils.isEmpty(it.input) }
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe { action ->
                    when (action.action) {
                        SearchBarUIAction.ActionType.KEYBOARD_SEARCH, SearchBarUIAction.ActionType.BUTTON_SEARCH -> {
                            model.keyword.value = action.input
                        }
                        SearchBarUIAction.ActionType.BLACK -> {
                            activity.finish()
                        }
                        else -> {
                            // 其他事件，不做处理
                        }
                    }
                }
        }
    }

    override fun onCreateModel(): JDTagListModel {
        return ViewModelProviders.of(
            this,
            LifecycleViewModelFactory(this)
        )[JDTagListModel::class.java]
    }

    override fun adapterClass(): AbstractSubAdapter {
        // getInt returns 0 when columns is absent, which selects the single-column
        // SearchGoodAdapter. The default of 2 in newInstance selects CategoryRecommendGoodAdapter.
        // Both adapters share model.goodList, so the model fills one list whichever layout is
        // chosen.
        return if (requireArguments().getInt("columns") > 1) {
            CategoryRecommendGoodAdapter(model.goodList)
        } else {
            SearchGoodAdapter(model.goodList)
        }
    }

    override fun getEmptyDataLayoutId(): Int {
        return R.layout.empty_search_data
    }

    override fun getListPlatform(): Int {
        return 4
    }

    companion object {
        /**
         * @param columns 列数，大于1时为多列布局
         * @param isCoupon true 优惠排序 false普通排序
         */
        @JvmStatic
        fun newInstance(
            id: String,
            columns: Int = 2,
            isCoupon: Boolean = true,
            keyword: String
        ): JDTagListFragment {
            // These bundle keys must match the ones read in init and adapterClass. keyword comes
            // after the defaulted parameters, so Kotlin callers that skip the defaults must pass
            // it by name. Without JvmOverloads, Java callers must pass all four arguments.
            return JDTagListFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putInt("columns", columns)
                    putBoolean("isCoupon", isCoupon)
                    putString("keyword", keyword)
                }
            }
        }
    }
}
