/*
 * Shows the current user's announcement history as a paged list with pull-to-refresh, plus a
 * button that opens AddAnnounceActivity. initData connects the view model's pageState to the state
 * layout. It then builds a ListBinder over the RecyclerView with the view model as its load
 * listener and starts the first load. Later loads come from two sources: a ChangeAnnounceEvent on
 * RxBus triggers reload, and a true result from AddAnnounceActivity triggers load. Both
 * subscriptions are disposed at ON_DESTROY through mScopeProvider.
 */
package com.cyvilor.cmlive.live.fragment

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseFragment
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.BarUtil
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.activity.ChangeAnnounceEvent
import com.cyvilor.cmlive.live.adapter.AnnounceListItemAdapter
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble
import com.cyvilor.cmlive.pomelo.pager.load.BaseBinder
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.rxresult.RxResult

class AnnounceRecordListFragment:BaseFragment<ViewDataBinding>() {

  private val model: AnnounceRecordModel by viewModels()
  private lateinit var binder: BaseBinder

  override fun getLayoutResId(): Int {
    return R.layout.fragment_announce_record_list
  }

  override fun initData() {
    BarUtil.setStatusBarColor(requireActivity(), Color.WHITE)
    BarUtil.setStatusBarLightMode(requireActivity(), true)
    // The safe calls mean that if the empty-data view or its hint TextView is missing, the default
    // hint simply stays.
    requireView().findViewById<PomeloPageStateLayout>(R.id.pageStateLayout).getPageStateView(PageState.EMPTY_DATA)
      ?.findViewById<TextView>(R.id.tvHintMessage)?.text = "暂无历史记录"

    model.pageState.setupWithPageStateLayout(requireView().findViewById(R.id.pageStateLayout))
    val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
    val refreshAble = SwipeRefreshAble(requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout))

    // The adapter is given the view model's recordList itself, so updates the model applies to
    // that list reach the RecyclerView without further wiring.
    val announceListItemAdapter = AnnounceListItemAdapter(model.recordList, 1)
    // binder is lateinit and must be assigned here before either subscription below can call it,
    // and the !! throws if the fragment has no view yet.
    binder = ListBinder(recyclerView!!, refreshAble).addSubAdapter(announceListItemAdapter).setLoadListener(model).bind()
    binder.load()

    // Reload the list whenever an announcement is changed elsewhere
    val changeEvents = RxBus.getInstance().toObservable(ChangeAnnounceEvent::class.java)
    // Disposing at ON_DESTROY stops late events from calling reload on a binder whose views are
    // gone.
    changeEvents.`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe(AndroidSubscriber {
      setOnSuccess {
        binder.reload()
      }
    })
    requireView().findViewById<TextView>(R.id.tvCreateAnnounce).setOnClickListener { turnToAddAnnounce() }
  }

  private fun turnToAddAnnounce() {
    val rxResult = RxResult(this)
    rxResult.prepare(Intent(checkNotNull(rxResult.context), AddAnnounceActivity::class.java))
      .requestForResult()
      .`as`(AutoDispose.autoDisposable(mScopeProvider))
      .subscribe {
        // A false result, such as leaving the screen without saving, leaves the list as it is.
        if (it.result) {
          binder.load()
        }
      }
  }

  companion object {
    fun newInstance(): AnnounceRecordListFragment {
      return AnnounceRecordListFragment()
    }
  }

  /**
   * Lazy, so the scope provider is created on first use in initData and is tied to this fragment's
   * own lifecycle rather than the activity's.
   */
  private val mScopeProvider: ScopeProvider by lazy {
    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
  }
}
