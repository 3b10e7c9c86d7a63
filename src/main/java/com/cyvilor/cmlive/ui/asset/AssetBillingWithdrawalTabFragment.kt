/*
 * Lists the promotion cash-outs with paging and pull-to-refresh: ListBinder calls onLoad with a
 * page number, the activity-scoped model fetches that page, and LoadSubscriber hands the reply
 * back to fill items, which the inline adapter binds as time, amount and state. Rows have no tap
 * action.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.CashoutListBean
import com.cyvilor.cmlive.common.bean.CashoutListBeanData
import com.cyvilor.cmlive.databinding.FragmentAssetBillingTabBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshWrapper
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import io.github.evnevan.fast4android.arch.AbstractFragment

/** 提现详情 tab of the billing page: the promotion cash-outs, a page at a time, with their state. */
class AssetBillingWithdrawalTabFragment : AbstractFragment<FragmentAssetBillingTabBinding>() {

    /**
     * Activity-scoped, so it is the same model instance the sibling asset fragments get from
     * activityViewModels.
     */
    private val model: AssetManageModel by activityViewModels()

    /**
     * Every page loaded so far, in load order; replaced when a load starts over.
     */
    private var items: List<CashoutListBeanData> = emptyList()

    override fun resId(): Int = R.layout.fragment_asset_billing_tab

    override fun initVariables(savedInstanceState: Bundle?) {
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_item_asset_income, parent, false)) {}

            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.tvTime).text = item.createTime
                // The price text is shown as the server sends it, with no decimal formatting
                // applied here.
                holder.itemView.findViewById<TextView>(R.id.tvMoney).text = item.price
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text = item.statusText
            }
        }
        ListBinder(dataBinding.rlContent, SwipeRefreshWrapper(dataBinding.refreshLayout))
            .addSubAdapter(adapter)
            .setLoadListener(object : LoadListener {
                override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
                    val page = pagerValue as Int
                    // The predicate marks a reply with no rows as an empty page for
                    // LoadSubscriber.
                    model.cashoutList(page, LoadSubscriber<CashoutListBean>(controller, { it.list.isEmpty() }, null) {
                        // When isLoadDefault(page) holds, the rows replace items; otherwise they
                        // are appended, e.g. 15 held plus 15 new makes 30, and intInc runs only
                        // when the page brought rows, so an empty page never reaches it.
                        onSuccess = { bean ->
                            items = if (controller.isLoadDefault(page)) bean.list else items + bean.list
                            adapter.notifyDataSetChanged()
                            if (bean.list.isNotEmpty()) controller.intInc()
                        }
                    })
                }
            })
            .startLoading()
    }
}
