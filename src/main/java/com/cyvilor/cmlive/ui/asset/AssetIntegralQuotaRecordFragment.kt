/*
 * Lists quota records that AssetManageModel delivers through a callback and shows an empty
 * placeholder when none arrive. Setup sets the fixed title, then requests the list. The reply
 * decides whether the RecyclerView or llEmpty is visible. A non-empty reply gets a fresh adapter
 * whose rows show amount, time and a status text coloured by its value.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ApplyedQuotaListItemBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralQuotaRecordBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralQuotaRecordFragment : AbstractFragment<FragmentAssetIntegralQuotaRecordBinding>() {

    protected val model: AssetManageModel by activityViewModels()

    override fun resId(): Int = R.layout.fragment_asset_integral_quota_record

    override fun initVariables(savedInstanceState: Bundle?) {
        // view!! assumes initVariables runs after the fragment's view exists; a null view would
        // throw here.
        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener { findNavController().popBackStack() }
        view!!.findViewById<TextView>(R.id.tvTitle).text = "调额记录"
        // Visibility is switched in both branches so the list and the placeholder are never shown
        // together, whichever state the previous reply left.
        model.applyedQuotaList {
            if (it.list.isEmpty()) {
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.llEmpty.visibility = View.VISIBLE
            } else {
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.llEmpty.visibility = View.GONE
                // Each non-empty reply replaces the whole adapter rather than updating the old
                // one.
                initAdapter(dataBinding.recyclerView, it.list)
            }
        }
    }

    /**
     * convert is called per row with that row's bean and fills the item views looked up by id.
     */
    private fun initAdapter(view: RecyclerView, data: List<ApplyedQuotaListItemBean>) {
        view.adapter = object : CommonAdapter<ApplyedQuotaListItemBean>(requireContext(), R.layout.layout_item_integral_record, data) {
            override fun convert(holder: ViewHolder, bean: ApplyedQuotaListItemBean) {
                holder.itemView.findViewById<TextView>(R.id.tvMoney).text = bean.applyQuota
                holder.itemView.findViewById<TextView>(R.id.tvTime).text = bean.applyTime
                holder.itemView.findViewById<TextView>(R.id.tvStatus).text = bean.statusText
                // The colour follows an exact text match: "审核中" gives color_FA9742, "审核成功" gives
                // color_C7C7C7, and any other text, including unexpected ones, falls back to
                // live_colorPrimary.
                holder.itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(ContextCompat.getColor(requireContext(),
                    when (bean.statusText) {
                        "审核中" -> R.color.color_FA9742
                        "审核成功" -> R.color.color_C7C7C7
                        else -> R.color.live_colorPrimary
                    }))
            }
        }
        // LinearLayoutManager with its defaults lays rows out in a single vertical list.
        view.layoutManager = LinearLayoutManager(requireContext())
    }
}
