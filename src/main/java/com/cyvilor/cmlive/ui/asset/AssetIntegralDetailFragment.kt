/*
 * Lists the shop's points entries with paging and pull-to-refresh, under a title bar whose back
 * arrow pops the navigation stack. ListBinder calls onLoad with a page number, the activity-scoped
 * model fetches that page through detailList, and LoadSubscriber returns the reply, which fills
 * items for the inline adapter.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.DetailListBean
import com.cyvilor.cmlive.common.bean.DetailListItemBean
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralDetailBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshWrapper
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadSubscriber
import io.github.evnevan.fast4android.arch.AbstractFragment

/** 积分明细 (the points settings' detail row): the shop's points entries, a page at a time (AssetManageModel.detailList). */
class AssetIntegralDetailFragment : AbstractFragment<FragmentAssetIntegralDetailBinding>() {

    /**
     * Activity-scoped model, the same instance the asset tab fragments obtain.
     */
    private val model: AssetManageModel by activityViewModels()

    /**
     * Entries of every page loaded so far; the adapter binds title, points and time from it by
     * position.
     */
    private var items: List<DetailListItemBean> = emptyList()

    override fun resId(): Int = R.layout.fragment_asset_integral_detail

    override fun initVariables(savedInstanceState: Bundle?) {
        // Returns to the previous destination in the navigation graph rather than finishing the
        // activity.
        requireView().findViewById<android.view.View>(R.id.ivBack).setOnClickListener { findNavController().popBackStack() }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "积分明细"
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_item_integral_record, parent, false)) {}

            override fun getItemCount(): Int = items.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = items[position].title
                holder.itemView.findViewById<TextView>(R.id.tvMoney).text = items[position].integrals
                holder.itemView.findViewById<TextView>(R.id.tvTime).text = items[position].createTime
            }
        }
        // Both views are looked up by id on the inflated view rather than through dataBinding.
        ListBinder(requireView().findViewById(R.id.rlContent), SwipeRefreshWrapper(requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)))
            .addSubAdapter(adapter)
            .setLoadListener(object : LoadListener {
                override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
                    val page = pagerValue as Int
                    // An empty reply list is what LoadSubscriber is told to treat as an empty
                    // page.
                    model.detailList("", page, LoadSubscriber<DetailListBean>(controller, { it.list.isEmpty() }, null) {
                        // When isLoadDefault(page) holds, the rows replace items; otherwise they
                        // are appended, e.g. 10 held plus 10 new gives 20. An empty page changes
                        // nothing and skips intInc, and the explicit notify redraws the list.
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
