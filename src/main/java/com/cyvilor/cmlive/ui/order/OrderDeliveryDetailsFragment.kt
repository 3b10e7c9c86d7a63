/*
 * Shows the tracking details of one order's shipment: a cover image, the carrier name, the waybill
 * number and a vertical timeline of progress entries. When the view is set up, the back arrow pops
 * the navigation stack and the title is set. The fragment then asks the shared OrderModel for the
 * express data and fills the header once the callback arrives. initAdapter binds the progress list
 * to the RecyclerView, styling each row by where it sits in the list.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ExpressProgres
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentOrderDeliveryDetailBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class OrderDeliveryDetailsFragment : AbstractFragment<FragmentOrderDeliveryDetailBinding>() {
    override fun resId() = R.layout.fragment_order_delivery_detail
    /**
     * Scoped to the host activity through activityViewModels, so this is the same OrderModel
     * instance that the activity's other fragments get.
     */
    private val model: OrderModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "物流详情"
        model.getOrderExpress {
            // The callback can run after the fragment has been detached. At that point requireView
            // and requireContext would throw, so nothing is bound unless the fragment is still
            // added.
            if (isAdded) {
                Glide.with(this)
                        .load(it.coverPic)
                        .error(R.mipmap.icon_default)
                        .placeholder(R.mipmap.icon_default)
                        .into(requireView().findViewById<ImageView>(R.id.ivDelivervy))
                requireView().findViewById<TextView>(R.id.tvShippingCompanies).text = "配送企业：${it.expressName}"
                requireView().findViewById<TextView>(R.id.tvWaybillNumber).text = "运单编号：${it.expressNo}"
                // A new adapter is built each time the callback fires, so every call replaces the
                // whole list.
                initAdapter(it.expressProgress)
            }
        }
    }

    private fun initAdapter(data: List<ExpressProgres>) {
        dataBinding.recyclerView.adapter =
                object : CommonAdapter<ExpressProgres>(requireContext(), R.layout.layout_item_order_delivery_details, data) {
                    override fun convert(holder: ViewHolder, bean: ExpressProgres) {
                        // Row position comes from indexOf on the list. With three entries, row 0
                        // has its top connector hidden and its bottom shown, row 1 shows both, and
                        // row 2 shows its top but hides its bottom. Each branch sets every colour,
                        // the arrow and both connectors, so a recycled holder keeps no styling
                        // from its previous row.
                        if (data.indexOf(bean) == 0) {
                            //处于物流详情第一个
                            holder.itemView.findViewById<TextView>(R.id.tvContent).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333))
                            holder.itemView.findViewById<TextView>(R.id.tvTime1).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333))
                            holder.itemView.findViewById<TextView>(R.id.tvTime2).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333))
                            holder.itemView.findViewById<ImageView>(R.id.ivArrow).setImageResource(R.mipmap.order_dev_arrow_red)
                            holder.itemView.findViewById<View>(R.id.viewTop).visibility = View.GONE
                            holder.itemView.findViewById<View>(R.id.viewBottom).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.tvContent).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_BEBEBE))
                            holder.itemView.findViewById<TextView>(R.id.tvTime1).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_BEBEBE))
                            holder.itemView.findViewById<TextView>(R.id.tvTime2).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_BEBEBE))
                            holder.itemView.findViewById<ImageView>(R.id.ivArrow).setImageResource(R.mipmap.order_dev_arrow)
                            holder.itemView.findViewById<View>(R.id.viewTop).visibility = View.VISIBLE
                            // Only non-first rows reach this check, so a one-entry list stays in
                            // the first branch and keeps its bottom connector visible.
                            if (data.indexOf(bean) == (data.size - 1)) {
                                holder.itemView.findViewById<View>(R.id.viewBottom).visibility = View.GONE
                            } else {
                                holder.itemView.findViewById<View>(R.id.viewBottom).visibility = View.VISIBLE
                            }
                        }
                        holder.itemView.findViewById<TextView>(R.id.tvContent).text = bean.status
                        // The time is split on spaces, and the first two parts go to the two time
                        // views. This expects at least one space, because time[1] needs a second
                        // part.
                        val time=bean.time.split(" ")
                        holder.itemView.findViewById<TextView>(R.id.tvTime1).text="${time[0]}"
                        holder.itemView.findViewById<TextView>(R.id.tvTime2).text="${time[1]}"


                    }
                }
        dataBinding.recyclerView.layoutManager =
                LinearLayoutManager(requireContext())

    }
}
