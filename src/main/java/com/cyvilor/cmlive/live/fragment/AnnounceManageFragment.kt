/*
 * Shows a list of live-stream announcements with pull-to-refresh, and lets the user open a screen
 * to create a new one. Loading goes through a ListBinder that has the fragment-scoped
 * AnnounceManageModel as its load listener. The model posts results to mRefreshDataListLiveData,
 * and the observer reorders them and refills the adapter in place. The list reloads when a
 * ChangeAnnounceEvent arrives on RxBus, or when AddAnnounceActivity returns a true result.
 */
package com.cyvilor.cmlive.live.fragment

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.base.BaseFragment
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.BarUtil
import com.cyvilor.cmlive.common.utils.TimeUtil
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.activity.ChangeAnnounceEvent
import com.cyvilor.cmlive.live.adapter.AnnounceListAdapter
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.live.model.AnnounceManageModel
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.state.PageState
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.rxresult.RxResult
import kotlinx.android.synthetic.main.fragment_announce_manage.*

class AnnounceManageFragment : BaseFragment<ViewDataBinding>() {
    override fun getLayoutResId() = R.layout.fragment_announce_manage

    private lateinit var mAnnounceListAdapter: AnnounceListAdapter

    private lateinit var mListBinder: ListBinder

    // Scoped to this fragment. It drives both the page-state layout and loading, as the
    // ListBinder's load listener.
    private val mAnnounceManageModel: AnnounceManageModel by viewModels()

    private val mLiveModel = ViewModelProvider(CmApplication.instance).get(LiveModel::class.java)

    // Lazy, so it is created on first use. Both the RxBus and RxResult subscriptions end at
    // ON_DESTROY through this provider.
    private val mScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    override fun initData() {
        BarUtil.setStatusBarColor(requireActivity(), Color.WHITE)
        BarUtil.setStatusBarLightMode(requireActivity(), true)

        val announceList = arrayListOf<AnnounceListBean>()
        mAnnounceListAdapter = AnnounceListAdapter(announceList)
        recyclerViewAnnounceList.adapter = mAnnounceListAdapter
        // The model's page state switches pageStateLayout between its views. The next line sets
        // the hint text shown in the empty-data view.
        mAnnounceManageModel.mPageState.setupWithPageStateLayout(pageStateLayout)
        pageStateLayout.getPageStateView(PageState.EMPTY_DATA)?.findViewById<TextView>(R.id.tvHintMessage)?.text =
            "当前暂无预告哦~"

        // The cast throws ClassCastException if bind() returns anything other than a ListBinder.
        // The listener and refresh actions below depend on this field being assigned.
        mListBinder =
            ListBinder(recyclerViewAnnounceList, SwipeRefreshAble(refreshLayout), null)
                .addSubAdapter(mAnnounceListAdapter)
                .setLoadListener(mAnnounceManageModel)
                .bind() as ListBinder

        requestAnnounceList()
    }

    override fun initListener() {
        // Any ChangeAnnounceEvent reloads the list; errors are ignored.
        RxBus.getInstance().toObservable(ChangeAnnounceEvent::class.java).`as`(AutoDispose.autoDisposable(mScopeProvider)).subscribe(
            AndroidSubscriber<ChangeAnnounceEvent> {
                onSuccess = {
                    mListBinder.reload()
                }
                onError = {
                }
            }
        )
        tvCreateAnnounce.setOnClickListener {
            turnToAddAnnounce()
        }
    }

    override fun initObserver() {
        // Take L = getDayStartTime(liveTime) and U = getMinuteStartTime(liveTime). With L=1000 and
        // U=5000, now=3000 puts an item in the first group, while now=6000 sends it to the second.
        // Filtering keeps the sorted order inside each group.
        mAnnounceManageModel.mRefreshDataListLiveData.observe(this) {
            val curTime = System.currentTimeMillis()
            val sortList = it.sortedBy { announce ->
                announce.liveTime
            }
            // announcements in progress first, then all others in liveTime order
            val inProgressList = sortList.filter { announce ->
                curTime >= TimeUtil.getDayStartTime(announce.liveTime) && curTime <= TimeUtil.getMinuteStartTime(announce.liveTime)
            }
            // This is the exact negation of the filter above, using the same curTime, so every
            // item lands in exactly one group.
            val otherList = sortList.filter { announce ->
                !(curTime >= TimeUtil.getDayStartTime(announce.liveTime) && curTime <= TimeUtil.getMinuteStartTime(announce.liveTime))
            }
            val dataList = inProgressList + otherList
            // The adapter's own list is replaced in place, then fully redrawn.
            mAnnounceListAdapter.dataList.clear()
            mAnnounceListAdapter.dataList.addAll(dataList)
            mAnnounceListAdapter.notifyDataSetChanged()
        }
    }

    private fun requestAnnounceList() {
        mListBinder.load()
    }

    private fun turnToAddAnnounce() {
        // Opens AddAnnounceActivity and reloads only when the returned result is true.
        val rxResult = RxResult(this)
        rxResult.prepare(Intent(requireNotNull(rxResult.context), AddAnnounceActivity::class.java)).requestForResult().`as`(
            AutoDispose.autoDisposable(mScopeProvider)
        ).subscribe {
            if (it.result) {
                requestAnnounceList()
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use AnnounceManageFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = AnnounceManageFragment()
    }
}
