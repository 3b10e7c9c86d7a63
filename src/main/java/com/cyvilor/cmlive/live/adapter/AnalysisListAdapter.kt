/*
 * Binds each AnalysisListBean in the list to one item_analysis_list row showing title, time range,
 * duration, audience, fan and buyer counts and income. The row count is the list size and render
 * indexes the same list by position.
 */
package com.cyvilor.cmlive.live.adapter

import android.view.ViewGroup
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.cmlive.common.utils.TimeUtil
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import com.cyvilor.cmlive.pomelo.pager.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import java.util.ArrayList

class AnalysisListAdapter(val dataList: ArrayList<AnalysisListBean>) : AbstractSubAdapter() {
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int {
        return R.layout.item_analysis_list
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = dataList[position]

        // Both ends use the same MM/dd HH:mm pattern and are joined with a tilde.
        val timeRange = "${TimeUtil.formatTime(item.startTime, "MM/dd HH:mm")} ~ ${TimeUtil.formatTime(
            item.endTime,
            "MM/dd HH:mm"
        )}"
        // Counts are shown as plain numbers, while amount is divided by 100 as a Float before the
        // 0.## pattern is applied, so 12345 is passed on as 123.45.
        holder.setText(R.id.tvLiveTitle, item.liveTitle)
            .setText(R.id.tvLiveTimeRange, timeRange)
            .setText(R.id.tvLiveDuration, item.liveDuration.toString())
            .setText(R.id.tvLiveWatchCount, item.watchCount.toString())
            .setText(R.id.tvLiveFollowCouht, item.fansCount.toString())
            .setText(R.id.tvBuyerCount, item.buyerCount.toString())
            .setText(R.id.tvLiveIncome, DecimalUtil.format("0.##", item.amount / 100f))
    }
}
