/*
 * Shows one paged list of captain flow records, whose type comes from the int passed to
 * newInstance. CaptainFlowListModel holds the list, the filter date and the load listener.
 * FastListCreator wires the adapter, RecyclerView and SmartRefreshLayout to that listener. The
 * first load runs in lazyLoad. Later reloads come from the page-state retry action, from a date
 * change on a hosting CaptainWithdrawFlowActivity while this page is visible, or from becoming
 * visible while the model's month differs from the activity's. Each reload resets the pager first,
 * so paging restarts from the first page.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.vlayout.CaptainFlowAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import io.github.evnevan.android.core.AbstractFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.PageStateLayout
import java.util.Calendar

class CaptainFlowFragment : AbstractFragment<ViewDataBinding>() {

  private lateinit var creator: FastListCreator

  private lateinit var adapter: CaptainFlowAdapter

  private val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)

  private val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)

  private val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)

  private val root by FindViewById<ConstraintLayout>(R.id.root)

  /**
   * Kept so onDestroyView can unregister this exact callback from the activity's currentDate.
   * Otherwise the activity would keep calling into this fragment after its view is gone.
   */
  private var dateCallback: Observable.OnPropertyChangedCallback? = null

  /**
   * Scoped to this fragment, so the list, date and flow type live as long as the fragment
   * instance.
   */
  val model by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this))
        .get(CaptainFlowListModel::class.java)
  }

  override fun initVariables(container: View, savedInstanceState: Bundle?) {
    initView()
    subscribeOnUI()
  }

  private fun initView() {
    root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_undefined_F4F4F4))
    // Relies on arguments set by newInstance; a fragment built any other way throws here.
    var flowType = arguments!!.getInt(FLOW_TYPE)
    model.initFlowType(flowType)
    model.init(pageStateLayout)
    // The adapter shares model.flowList, so rows the model loads into that list are what the
    // RecyclerView shows.
    adapter = CaptainFlowAdapter(
        requireContext(),
        model.flowList,
        flowType
    )

    creator = FastListCreator.createCommonAdapter(applicationContext).addAdapter(adapter)
        .setOnLoadListener(model.flowListRefresh)
        .useWrapperLayoutManager()
        .setViewMaxCount(262, 10)
        .setViewMaxCount(10001, 1)
    creator.bind(recyclerView, refreshLayout)

    // Retry from an error or empty page restarts paging and reloads from the first page.
    pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
      creator.refreshLoadMoreAdapter.pager.reset()
      model.flowListRefresh.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }
  }

  private fun subscribeOnUI() {
    val flowActivity = requireActivity()
    if (flowActivity is CaptainWithdrawFlowActivity) {
      val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
          // Only the visible page reloads at once; hidden pages catch up in setUserVisibleHint by
          // comparing months.
          if (userVisibleHint) {
            model.date = flowActivity.currentDate.get()!!
            creator.refreshLoadMoreAdapter.pager.reset()
            model.flowListRefresh.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
          }
        }
      }
      dateCallback = callback
      flowActivity.currentDate.addOnPropertyChangedCallback(callback)
    }
  }

  override fun onDestroyView() {
    val flowActivity = activity
    val callback = dateCallback
    // activity can already be null here; the type check also covers null.
    if (flowActivity is CaptainWithdrawFlowActivity && callback != null) {
      flowActivity.currentDate.removeOnPropertyChangedCallback(callback)
    }
    dateCallback = null
    super.onDestroyView()
  }

  override fun getResId(): Int {
    return R.layout.fragment_captain_flow
  }

  override fun lazyLoad(container: View?) {
    super.lazyLoad(container)
    // creator is set in initView, so this must run after initVariables or the lateinit access
    // throws.
    model.flowListRefresh.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)

    // isAdded guards requireActivity, which throws if the hint is set before the fragment is
    // attached.
    if (isVisibleToUser && isAdded) {
      val activity = requireActivity()
      if (activity is CaptainWithdrawFlowActivity) {
        val date1 = Calendar.getInstance().also { it.time = model.date }
        val date2 = Calendar.getInstance().also { it.time = activity.currentDate.get()!! }
        // Only the year and month are compared. A model at month 3 with the activity at month 4 of
        // the same year reloads, while a different day in the same month does not.
        if (date1.get(Calendar.YEAR) != date2.get(Calendar.YEAR) || date1.get(Calendar.MONTH) != date2.get(Calendar.MONTH)) {
          model.date = activity.currentDate.get()!!
          creator.refreshLoadMoreAdapter.pager.reset()
          model.flowListRefresh.onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
        }
      }
    }
  }

  companion object {

    private const val FLOW_TYPE = "flow_type"

    fun newInstance(type: Int): CaptainFlowFragment {
      val fragment = CaptainFlowFragment()
      val bundle = Bundle()
      bundle.putInt(FLOW_TYPE, type)
      fragment.arguments = bundle
      return fragment
    }
  }

}
