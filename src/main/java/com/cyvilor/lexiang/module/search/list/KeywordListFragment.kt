/*
 * Shows keyword search results in a list. The fragment takes the keyword from its arguments and
 * puts it in the model's observable keyword. Each keyword change, whether the first one or a new
 * search from the host activity's search bar, resets the pager and reloads through model.onLoad.
 * The coupon-only switch in the sort layout also resets the pager and reloads. The layout ids,
 * adapter and model returned by the overrides are supplied to the base search list fragment.
 */
package com.cyvilor.lexiang.module.search.list

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.search.SearchListActivity
import com.cyvilor.lexiang.module.vlayout.SearchGoodAdapter
import com.cyvilor.lexiang.widget.UISwitchView
import com.cyvilor.lexiang.widget.serach.SearchBarUIAction
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.reactivex.functions.Consumer

class KeywordListFragment : AbstractSearchListFragment<KeywordListModel>() {

  companion object {
    /**
     * Stores the keyword under "keyword", the same key init reads back with requireArguments, so
     * the two keys must stay equal.
     */
    @JvmStatic
    fun newInstance(keyword: String): KeywordListFragment {
      val fragment = KeywordListFragment()
      val args = Bundle().apply {
        putString("keyword", keyword)
      }
      fragment.arguments = args
      return fragment
    }
  }

  override fun getResId(): Int {
    return R.layout.fragment_keyword_list
  }

  override fun getSortViewResId(): Int {
    return R.layout.include_layout_keyword_sort
  }

  override fun adapterClass(): AbstractSubAdapter {
    // The adapter shares the model's goodList, so goods the model puts in that list show in this
    // fragment.
    return SearchGoodAdapter(model.goodList)
  }

  override fun getEmptyDataLayoutId(): Int {
    return R.layout.empty_search_data
  }

  override fun onCreateModel(): KeywordListModel {
    return ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(KeywordListModel::class.java)
  }

  override fun init() {
    val switchView = sortLayout.findViewById<UISwitchView>(R.id.switchView)
    // Saves the new checked state in model.onlyShowCoupon before reloading, so the new request's
    // "coupon" parameter reflects the switch.
    switchView.setOnStateChangedListener(object : UISwitchView.OnStateChangedListener {
      override fun stateChange(v: UISwitchView, isChecked: Boolean) {
        switchView.toggleSwitch(isChecked)
        model.onlyShowCoupon = isChecked
        creator.refreshLoadMoreAdapter.pager.reset()
        model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
      }
    })
    // The value is set before the observer is registered; LiveData delivers the latest value once
    // the lifecycle is active, so the first load goes through the observer below.
    model.keyword.value = requireArguments().getString("keyword")

    // Fires for the initial keyword and for every later search, even a repeated one, resetting the
    // pager and loading again.
    model.keyword.observe(this, Observer {
      creator.refreshLoadMoreAdapter.pager.reset()
      model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    })

    val activity = requireActivity()
    // Search bar actions are only handled when the host is a SearchListActivity; under any other
    // host the bar is ignored.
    if (activity is SearchListActivity) {
      activity.searchBar.searchAction
        .compose(observableBindLifecycleWithSwitchSchedule())
        .subscribe(object : Consumer<SearchBarUIAction> {
          override fun accept(action: SearchBarUIAction) {
            when (action.action) {
              // BLACK closes the whole activity, not just this fragment.
              SearchBarUIAction.ActionType.BLACK                                                -> {
                activity.finish()
              }
              // Both search kinds only change the keyword; the keyword observer in init then does
              // the reload.
              SearchBarUIAction.ActionType.KEYBOARD_SEARCH, SearchBarUIAction.ActionType.BUTTON_SEARCH -> {
                model.keyword.value = action.input
              }
              else                                                                              -> {
                // do nothing
              }
            }
          }

        })
    }
  }

}
