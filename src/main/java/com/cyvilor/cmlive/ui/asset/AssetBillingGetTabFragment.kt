/*
 * Lists the promotion income month by month with paging and pull-to-refresh: ListBinder drives a
 * LoadController, whose onLoad asks the shared model for one page and hands the reply back through
 * LoadSubscriber. Replies fill items, which the inline adapter reads; a tap on a row writes its
 * month into the model, then navigates.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBeanData
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.databinding.FragmentAssetBillingTabBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshWrapper
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * 获取详情 tab of the billing page: the promotion income per month, a page at a time; a month
 * opens its promotion orders (AssetPromoteMonthFragemnt, which reads model.month).
 */
class AssetBillingGetTabFragment : AbstractFragment<FragmentAssetBillingTabBinding>() {

    /**
     * Scoped to the activity, so the month written here sits in the same model instance other
     * fragments of that activity obtain.
     */
    private val model: AssetManageModel by activityViewModels()

    /**
     * Rows of every page loaded so far; the adapter binds straight from this list by position.
     */
    private var items: List<IncomeMonthsListBeanData> = emptyList()

    override fun resId(): Int = R.layout.fragment_asset_billing_tab

    override fun initVariables(savedInstanceState: Bundle?) {
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_item_asset_income, parent, false)) {}

            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                holder.itemView.findViewById<TextView>(R.id.tvTime).text = item.month
                holder.itemView.findViewById<TextView>(R.id.tvMoney).text = item.shareAmount.toString().formatDecimal()
                holder.itemView.setOnClickListener {
                    // The model is the only way the month reaches the next screen, since navigate
                    // is called with no arguments.
                    model.month = item.month
                    findNavController().navigate(R.id.fragment_asset_promote_month)
                }
            }
        }
        ListBinder(dataBinding.rlContent, SwipeRefreshWrapper(dataBinding.refreshLayout))
            .addSubAdapter(adapter)
            .setLoadListener(object : LoadListener {
                override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
                    val page = pagerValue as Int
                    // A reply whose list is empty is what LoadSubscriber is told to treat as an
                    // empty page.
                    model.incomeMonthsList(page, LoadSubscriber<IncomeMonthsListBean>(controller, { it.list.isEmpty() }, null) {
                        // When isLoadDefault(page) holds, the rows replace items; otherwise they
                        // are appended, so 20 held plus 20 new gives 40, and an empty page leaves
                        // items as they were and skips intInc.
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
