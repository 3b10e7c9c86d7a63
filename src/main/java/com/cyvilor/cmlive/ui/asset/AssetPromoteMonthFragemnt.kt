/*
 * Shows this month's promotion orders for `model.month`, fetched through the activity-scoped
 * `AssetManageModel`. Data loads once during setup and again on every pull-to-refresh. Each
 * callback refills the shared `data` list in place and toggles the empty-state layout. The first
 * non-empty result creates the adapter, and later results only notify it.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.IncomeMonthDetailListBeanData
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentAssetPromoteMonthBinding
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_asset_promote_month.*
import kotlinx.android.synthetic.main.layout_item_asset_promote_month.view.*

class AssetPromoteMonthFragemnt:AbstractFragment<FragmentAssetPromoteMonthBinding>(){
  // Scoped to the activity, so `month` is whatever value other screens in that activity last set
  // on the shared model.
  val model:AssetManageModel by activityViewModels()
  // The adapter keeps a reference to this exact list, so it is cleared and refilled rather than
  // replaced.
  val data = ArrayList<IncomeMonthDetailListBeanData>()
  override fun initVariables(savedInstanceState: Bundle?) {
      ivBack.setOnClickListener {
          findNavController().popBackStack()
      }

      getData()
      swipeRefresh.setOnRefreshListener {
          getData()
      }
      tvTitle.text = "本月推广订单"
  }

  private fun getData(){
         model.incomeMonthDetailList(model.month){
             // The response can arrive after the view is destroyed, and the synthetic view lookups
             // would then fail.
             if (view == null) return@incomeMonthDetailList
             swipeRefresh.isRefreshing = false
             data.clear()
             data.addAll(it.list)
             if (data.isNotEmpty()){
                 llEmpty.visibility = View.GONE
                 // The adapter is only built once a non-empty result arrives, so after an empty
                 // first load the `notifyDataSetChanged` calls do nothing.
                 if (recyclerView.adapter == null){
                     recyclerView.layoutManager = LinearLayoutManager(requireContext())
                     recyclerView.adapter = object : CommonAdapter<IncomeMonthDetailListBeanData>(context, R.layout.layout_item_asset_promote_month, data) {

                         override fun convert(holder: ViewHolder, bean: IncomeMonthDetailListBeanData) {
                             holder.itemView.tvName.text = bean.name
                             holder.itemView.tvTime.text = bean.dayTime
                             holder.itemView.tvNum.text = bean.shareAmount + "元"

                         }

                     }
                 }else{
                     recyclerView.adapter?.notifyDataSetChanged()
                 }
             }else{
                 // An empty result shows the empty-state layout and clears any existing rows.
                 llEmpty.visibility = View.VISIBLE
                 recyclerView.adapter?.notifyDataSetChanged()
             }



         }
  }


  override fun resId(): Int = R.layout.fragment_asset_promote_month


}
