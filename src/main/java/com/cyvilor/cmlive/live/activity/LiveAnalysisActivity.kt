/*
 * Builds the data analysis screen around a RecyclerView and a ListBinder, and uses the
 * activity-scoped LiveAnalysisModel for both loading and page state. initData wires the adapter,
 * the page-state layout, swipe refresh and the binder, then starts the first load. The model
 * reports results through mRefreshDataListLiveData, and the observer copies each emission into the
 * adapter. requestAnalysisList depends on mListBinder, which is lateinit and assigned only inside
 * initData. Calling it before that assignment throws.
 */
package com.cyvilor.cmlive.live.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.utils.BarUtil
import com.cyvilor.cmlive.live.adapter.AnalysisListAdapter
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import com.cyvilor.cmlive.live.model.LiveAnalysisModel
import com.cyvilor.cmlive.pomelo.pager.Refreshable
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PomeloPageStateLayout
import java.util.ArrayList

/**
 * @Description: 数据分析页
 */
class LiveAnalysisActivity : BaseActivity<ViewDataBinding>() {
    /**
     * The viewModels delegate scopes the model to this activity, so the same instance survives
     * configuration changes and keeps its page state and LiveData.
     */
    private val mLiveAnalysisModel: LiveAnalysisModel by viewModels()
    private lateinit var mAnalysisListAdapter: AnalysisListAdapter
    private lateinit var mListBinder: ListBinder

    override fun getLayoutResId(): Int {
        return R.layout.activity_live_analysis
    }

    override fun initData() {
        BarUtil.setStatusBarColor(this, Color.WHITE)
        BarUtil.setStatusBarLightMode(this, true)

        // The adapter starts empty; rows appear only after the model's LiveData emits.
        val datas = ArrayList<AnalysisListBean>()
        //初始化recyclerView
        mAnalysisListAdapter = AnalysisListAdapter(datas)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = mAnalysisListAdapter

        val pageStateLayout = findViewById<PomeloPageStateLayout>(R.id.pageStateLayout)
        // Binds the model's page state to this layout, which lets the model switch the visible
        // state without touching the views.
        mLiveAnalysisModel.mPageState.setupWithPageStateLayout(pageStateLayout)

        // The safe calls skip the hint text when the layout has no empty-data view or that view
        // lacks tvHintMessage.
        pageStateLayout.getPageStateView(PageState.EMPTY_DATA)?.findViewById<TextView>(R.id.tvHintMessage)?.run {
            text = "当前暂无数据哦~"
        }

        val refreshable: Refreshable = SwipeRefreshAble(findViewById<SwipeRefreshLayout>(R.id.refreshLayout))

        // The model is the LoadListener: swipe refresh and loading on the list both report to it.
        mListBinder = ListBinder(recyclerView, refreshable, null)
                .addSubAdapter(mAnalysisListAdapter)
                .setLoadListener(mLiveAnalysisModel)
                .bind() as ListBinder

        //请求列表
        requestAnalysisList()
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener { finish() }
    }

    override fun initObserver() {

        mLiveAnalysisModel.mRefreshDataListLiveData.observe(this, Observer<List<AnalysisListBean>> {
            // Clearing before addAll replaces the contents instead of appending, so each emission
            // shows exactly the emitted list. An empty emission leaves the list empty.
            mAnalysisListAdapter.dataList.clear()
            mAnalysisListAdapter.dataList.addAll(it)

            // A full rebind follows because the whole list may have changed.
            mAnalysisListAdapter.notifyDataSetChanged()
        })

    }

    /**
     * 加载分析列表
     */
    private fun requestAnalysisList() {
        mListBinder.load()
    }
}
