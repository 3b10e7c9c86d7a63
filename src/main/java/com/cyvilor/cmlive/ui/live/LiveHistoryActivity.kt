/*
 * Shows the user's history list of AnnounceListBean items in a RecyclerView inside a
 * pull-to-refresh container, loading it through LiveCreateModel.queryHistoryList. Only the first
 * load creates the layout manager and HistroyAdapter. Later loads, from pull-to-refresh and
 * onResume, pass the new list to that existing adapter. setEmpty then switches between the empty
 * view and the list.
 */
package com.cyvilor.cmlive.ui.live

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.ActivityLiveHistoryBinding
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity
import kotlinx.android.synthetic.main.activity_live_history.*

class LiveHistoryActivity : AbstractActivity<ActivityLiveHistoryBinding>() {
    val model by viewModels<LiveCreateModel>()
    override fun resId() = R.layout.activity_live_history
    override fun initVariables(savedInstanceState: Bundle?) {
        translucent(this)
        setStatusBarLight(this)
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isRefreshing = false
        }
        ivBack.setOnClickListener {
            finish()
        }
        tvTitle.text = "历史记录"
        // Initial load. The callback casts the list to ArrayList, so it assumes the model delivers
        // an ArrayList.
        model.queryHistoryList(this) {
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = HistroyAdapter(this, it as ArrayList<AnnounceListBean>)
            setEmpty(it)
        }
        // Replaces the listener above: pull-to-refresh reloads the history list
        swipeRefresh.setOnRefreshListener {
            model.queryHistoryList(this) {
                // Until the initial load has set the adapter, a refresh result is dropped and the
                // spinner is not stopped here.
                if (recyclerView.adapter != null) {
                    (recyclerView.adapter as HistroyAdapter).refrshData(it)
                    swipeRefresh.isRefreshing = false
                    setEmpty(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If this load finishes before the initial one, the adapter is still null and the result
        // is ignored.
        model.queryHistoryList(this) {
            if (recyclerView.adapter != null) {
                (recyclerView.adapter as HistroyAdapter).refrshData(it)
                swipeRefresh.isRefreshing = false
                setEmpty(it)
            }
        }
    }

    // With an empty list, the whole swipe container, including the list, is hidden behind llEmpty.
    fun setEmpty(it: List<AnnounceListBean>) {
        if (it.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
            swipeRefresh.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            swipeRefresh.visibility = View.VISIBLE
        }
    }
}
