/*
 * Shows a paged, pull-to-refresh list of fans, filtered by the type passed to getInstance. The
 * type is written into FansModel, and FansAdapter is built over model.fansList. FastListCreator
 * wires the adapter, the load listener model.fansLoad, the RecyclerView and the refresh layout
 * together. The first page is requested in lazyLoad, and a retry from the page-state layout resets
 * the pager before loading again.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.FansAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import io.github.evnevan.android.core.AbstractFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout

class FansFragment : AbstractFragment<ViewDataBinding>() {

  companion object {
    /**
     * These values are stored under the "fansType" argument; TYPE_ALL is the fallback when the
     * argument is missing.
     */
    const val TYPE_ALL = 0
    const val TYPE_DIRECT = 1
    const val TYPE_INDIRECT = 2

    fun getInstance(type: Int): FansFragment {
      val fragment = FansFragment()
      val args = Bundle()
      args.putInt("fansType", type)
      fragment.arguments = args
      return fragment
    }
  }

  private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

  private val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)

  private val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)

  /**
   * Both lateinit fields are assigned in initView, which must run before lazyLoad or a page-state
   * refresh reads creator.
   */
  private lateinit var adapter: FansAdapter

  /**
   * Scoped to this fragment, so it is created on first access and reused for the fragment's
   * lifetime.
   */
  private val model: FansModel by lazy {
    ViewModelProviders.of(this,
      LifecycleViewModelFactory(this)).get(FansModel::class.java)
  }

  private lateinit var creator: FastListCreator

  override fun getResId(): Int {
    return com.cyvilor.lexiang.R.layout.fragment_fans
  }

  override fun initVariables(container: View, savedInstanceState: Bundle?) {
    // Runs first because the refresh action bound below and lazyLoad both use creator.
    initView()

    model.init(pageStateLayout)

    pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
      // Resets the pager so a retry starts again from the first page instead of continuing from
      // the last page loaded.
      creator.refreshLoadMoreAdapter.pager.reset()
      model.fansLoad.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }
  }

  private fun initView() {
    // Expects the arguments set by getInstance.
    val type = arguments!!.getInt("fansType", TYPE_ALL)
    // The type is set before any load call is made.
    model.fansType = type

    adapter =
        FansAdapter(requireContext(), model.fansList)

    // cap the recycled view pool per view type
    creator = FastListCreator.createCommonAdapter(requireContext().applicationContext)
      .addAdapter(adapter)
      .setOnLoadListener(model.fansLoad)
      .useWrapperLayoutManager()
      .setViewMaxCount(258, 10)
      .setViewMaxCount(10001, 1)
    // After binding, refresh and load-more on these views go through model.fansLoad.
    creator.bind(recyclerView, refreshLayout)

    adapter.onItemClickListener = { _, position ->

    }
  }

  override fun lazyLoad(container: View?) {
    // Requests the first page with the pager the creator owns.
    model.fansLoad.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
  }

}
