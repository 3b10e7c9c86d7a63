/*
 * Lists the shop's income per day or per month, chosen by the type argument, with paging and
 * pull-to-refresh. The activity-scoped model fetches each page for onLoad, LoadSubscriber reports
 * the result to the controller, and replies are written into IncomeAdapter, whose setter redraws
 * the list. Loading is started only from the model.time observer, so each new month value restarts
 * the list.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.BenefitListBean
import com.cyvilor.cmlive.common.bean.BenefitListItemBean
import com.cyvilor.cmlive.databinding.FragmentAssetIncomeTabBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshWrapper
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * One tab of the income summary: the shop's income per day ("type_date", time_type 1) or per month
 * ("type_month", time_type 2) of the month the summary shows (model.time), a page at a time;
 * picking another month reloads it.
 */
class AssetIncomeTabFragment : AbstractFragment<FragmentAssetIncomeTabBinding>() {

    private val model: AssetManageModel by activityViewModels()

    /**
     * Kept as a field, so it lives as long as the fragment instance and onLoad writes its items
     * directly.
     */
    private val adapter = IncomeAdapter()

    override fun resId(): Int = R.layout.fragment_asset_income_tab

    override fun initVariables(savedInstanceState: Bundle?) {
        // Only "type_month" gives 2; any other value or a missing type gives 1, the daily list.
        val timeType = if (requireArguments().getString("type") == "type_month") 2 else 1
        val binder = ListBinder(dataBinding.rlContent, SwipeRefreshWrapper(dataBinding.refreshLayout))
            .addSubAdapter(adapter)
            .setLoadListener(object : LoadListener {
                override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
                    val page = pagerValue as Int
                    model.benefitList(timeType, page, LoadSubscriber<BenefitListBean>(controller, { it.list.isEmpty() }, null) {
                        // Assigning items triggers notifyDataSetChanged in the setter; when
                        // isLoadDefault(page) holds the rows replace the list, otherwise they
                        // append, and intInc runs only for a page with rows.
                        onSuccess = { bean ->
                            adapter.items = if (controller.isLoadDefault(page)) bean.list else adapter.items + bean.list
                            if (bean.list.isNotEmpty()) controller.intInc()
                        }
                    })
                }
            })
        // No load starts until model.time delivers a value; each later value runs startLoading
        // again, so picking another month reloads this tab.
        model.time.observe(viewLifecycleOwner) { binder.startLoading() }
    }

    private class IncomeAdapter : RecyclerView.Adapter<IncomeAdapter.Holder>() {

        /**
         * Every assignment redraws the whole list, which is why onLoad needs no notify call of its
         * own.
         */
        var items: List<BenefitListItemBean> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val time: TextView = view.findViewById(R.id.tvTime)
            val amount: TextView = view.findViewById(R.id.tvMoney)
            val count: TextView = view.findViewById(R.id.tvCount)
            val status: TextView = view.findViewById(R.id.tvStatus)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_item_asset_income, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.time.text = item.time
            holder.amount.text = item.amount
            holder.count.text = item.countNum
            holder.status.text = item.statusText
        }
    }

    companion object {
        /**
         * Puts type into the arguments initVariables reads; a fragment created with no arguments
         * at all would make requireArguments throw.
         */
        fun newInstance(type: String) = AssetIncomeTabFragment().apply { arguments = Bundle().apply { putString("type", type) } }
    }
}
