/*
 * Shows one home category page as a single scrolling list of tags, a sort bar and recommended
 * goods, with pull-to-refresh and load-more. The category id comes in through the fragment
 * arguments, and the view model is built once and shared by every part of the page. All loading
 * goes through `model.onLoad` with the refresh adapter's pager. Three things trigger it: the first
 * lazy load, a change of sort, and the page-state refresh action. The last two reset the pager
 * first. `initVariables` must run before `lazyLoad`, because `lazyLoad` reads `creator`.
 */
package com.cyvilor.lexiang.module.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.lexiang.module.vlayout.CategoryRecommendGoodAdapter
import com.cyvilor.lexiang.module.vlayout.HomeSortAdapter
import com.cyvilor.lexiang.module.vlayout.HomeTagAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.widget.AbstractAgentFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.addOnPropertyChangedCallback
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

class HomeContainerItemFragment : AbstractAgentFragment<ViewDataBinding>() {

  private val pageStateLayout by FindViewById<PageStateLayout>(R.id.psl)
  private val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)
  private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)
  private val ivTopButton by FindViewById<AppCompatImageButton>(R.id.ivTopButton)
  /**
   * Assigned only in `initVariables`. The sort callback, the refresh action and `lazyLoad` all
   * read it, so using any of them earlier throws `UninitializedPropertyAccessException`.
   */
  lateinit var creator: FastCommonListAdapter
  /**
   * Created on first access through a `ViewModelProvider` scoped to this fragment, so later
   * accesses get the same instance.
   */
  private val model: HomeContainerItemModel by lazy {
    ViewModelProviders.of(
        this,
        LifecycleViewModelFactory(this)
    ).get(HomeContainerItemModel::class.java)
  }

  override fun getResId(): Int = R.layout.fragment_item_home_container

  override fun initVariables(
    container: View,
    savedInstanceState: Bundle?
  ) {
    val adapter = HomeSortAdapter(
        model.sort,
        object : Observable.OnPropertyChangedCallback() {
          override fun onPropertyChanged(
            sender: Observable,
            propertyId: Int
          ) {
            // Resets the pager so the new sort order loads from the starting page instead of
            // continuing from the current one.
            creator.refreshLoadMoreAdapter.pager.reset()
            model.onLoad(
                creator.refreshLoadMoreAdapter,
                creator.refreshLoadMoreAdapter.pager
            )
          }

        })

    // A missing argument or missing arguments bundle falls back to category id 0.
    model.setCategoryId(arguments?.getInt("categoryId") ?: 0)

    // The page shows the loading state until the model changes it through `pageStateObservable`.
    model.init(pageStateLayout, PageState.LOADING)

    creator = FastListCreator.createCommonAdapter(applicationContext)

    recyclerView.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.ui_colorDivider))

    // The model is registered as the load listener, and the chain ends in `bind`, which attaches
    // the assembled adapter to `recyclerView` and `refreshLayout`.
    creator.addAdapter(HomeTagAdapter(model.categoryItems))
        .addAdapter(adapter)
        .addAdapter(CategoryRecommendGoodAdapter(model.goodList))
        .loadMoreClass(BeeLoadMoreAdapter::class.java)
        .setViewMaxCount(2, 16)
        .setViewMaxCount(3, 1)
        .setViewMaxCount(16, 1)
        .setViewMaxCount(4, 10)
        .setViewMaxCount(1, 20)
        .setViewMaxCount(5, 1)
        .setViewMaxCount(6, 2)
        .setViewMaxCount(10001, 1)
        .setViewMaxCount(32, 10)
        .setViewMaxCount(33, 30)
        .hasConsistItemType()
        .setOnLoadListener(model)
        .useWrapperLayoutManager()
        .bind(
            recyclerView,
            refreshLayout
        )
    (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    // Ties the layout to the model's page state. Its action resets the pager before reloading, the
    // same steps as a sort change.
    pageStateLayout.bindPageLayoutRefreshAction(
        model.pageStateObservable,
        {
          creator.refreshLoadMoreAdapter.pager.reset()
          model.onLoad(
              creator.refreshLoadMoreAdapter,
              creator.refreshLoadMoreAdapter.pager
          )
        }
    )

    // Registered with this fragment as owner. Only a change to true acts, scrolling the list back
    // to the first item. A change to false does nothing.
    model.isRefresh.addOnPropertyChangedCallback(this, object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(
        sender: Observable,
        propertyId: Int
      ) {
        if (model.isRefresh.get()) {
          recyclerView.scrollToPosition(0)
        }
      }

    })
  }

  /**
   * Unlike the sort and refresh paths, this does not reset the pager, so the load starts from the
   * pager's current state.
   */
  override fun lazyLoad(container: View?) {
    model.onLoad(
        creator.refreshLoadMoreAdapter,
        creator.refreshLoadMoreAdapter.pager
    )
  }

  companion object {
    @JvmStatic
    fun newInstance(categoryId: Int): HomeContainerItemFragment {
      val fragment = HomeContainerItemFragment()
      fragment.arguments = Bundle().apply {
        putInt("categoryId", categoryId)
      }
      return fragment
    }
  }
}
