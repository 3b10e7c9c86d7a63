/*
 * Shows a paged goods list for one tag. newInstance stores the tag id and a list type in the
 * arguments. init copies both into the shared TagListModel. lazyLoad resets the pager and asks the
 * model for the first page. adapterClass reads the same list type to pick the adapter that renders
 * model.goodList, so the model's request branch and the adapter stay matched.
 */
package com.cyvilor.lexiang.module.search.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.CategoryRecommendGoodAdapter
import com.cyvilor.lexiang.module.vlayout.SelfGoodListAdapter
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class TagListFragment : AbstractSearchListFragment<TagListModel>() {

  private val sortViewResId = R.layout.include_layout_common_sort

  override fun onCreateModel(): TagListModel {
    return ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(
      TagListModel::class.java
    )
  }

  override fun getSortViewResId() = sortViewResId

  override fun init() {
    // Missing arguments fall back to tag 0 and "good_list", the same default adapterClass uses, so
    // the model and the chosen adapter agree on the list type.
    model.tagId = arguments?.getInt("tag_id") ?: 0
    model.listType = arguments?.getString("type_search") ?: "good_list"
    recyclerView.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ui_undefined_F7F7F7))
  }

  override fun lazyLoad(container: View?) {
    super.lazyLoad(container)
    // Resetting the pager before onLoad makes every lazy load request the first page again instead
    // of continuing from pages loaded earlier.
    creator.refreshLoadMoreAdapter.pager.reset()
    model.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
  }

  override fun adapterClass(): AbstractSubAdapter {
    // requireArguments throws if the fragment was built without arguments. Only "self_good_list"
    // gets SelfGoodListAdapter; "good_list" and any unknown string get
    // CategoryRecommendGoodAdapter.
    return when (requireArguments().getString("type_search") ?: "good_list") {
      "good_list" -> {
        CategoryRecommendGoodAdapter(model.goodList)
      }
      "self_good_list" -> {
        SelfGoodListAdapter(requireContext(), model.goodList)
      }
      else -> {
        CategoryRecommendGoodAdapter(model.goodList)
      }
    }
  }

  companion object {

    /**
     * The keys written here are the ones init and adapterClass read back.
     */
    fun newInstance(tagId: Int, listType: String): TagListFragment = TagListFragment().apply {
      arguments = Bundle().apply {
        putInt("tag_id", tagId)
        putString("type_search", listType)
      }
    }

  }

}
