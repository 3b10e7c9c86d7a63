/*
 * Shows the coupons of one status tab as a list, with an empty-state view when there are none.
 * `newInstance` stores the tab type in the arguments, and `initVariables` copies it into the
 * fragment-scoped model before the first load. The initial load and each pull-to-refresh both go
 * through `model.couponsLista`. Each refills the shared `data` list and switches between `llEmpty`
 * and `rlContent`. Tapping a row adds that coupon's id and status to the same arguments bundle and
 * navigates to the create/edit screen.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.CouponsListaBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_marketing_coupons_list.*
import kotlinx.android.synthetic.main.layout_item_marketingcoupons_fragment.view.*

/**
 * 优惠券列表
 */
class MarketingCouponsListFragment : AbstractFragment<ViewDataBinding>() {
    companion object {
        /**
         * The "type" key written here is the one `initVariables` reads back, so build this
         * fragment through this method.
         */
        fun newInstance(type: Int): Fragment {
            val fragment = MarketingCouponsListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * These values are passed to `newInstance` and forwarded unchanged as `model.status`.
         */
        const val TYPE_DISTRIBUTED = 1
        const val TYPE_STOPPED = 2
    }

    // Scoped by `viewModels` to this fragment, so each tab instance holds its own status.
    private val model by viewModels<MarketingModel>()

    // The adapter is built over this same list object, so clearing and refilling it in place and
    // then calling `notifyDataSetChanged` updates the rows without a new adapter.
    var data = mutableListOf<CouponsListaBean>()

    override fun resId(): Int {
        return R.layout.fragment_marketing_coupons_list
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Without a "type" argument, `getInt` is reached through `?.` and yields null, and the
        // `!!` below throws.
        val type = arguments?.getInt("type")
        // This is assigned before either load call below is made.
        model.status = type!!
        swipeRefresh.setOnRefreshListener {
            model.couponsLista {
                // The callback can arrive after the view is destroyed, and the synthetic view
                // references would then fail, so late results are dropped.
                if (view == null) return@couponsLista
                data.clear()
                data.addAll(it.list)
                if (data.isEmpty()) {
                    llEmpty.visibility = View.VISIBLE
                    rlContent.visibility = View.GONE
                    // The adapter, if any, is notified even while hidden so it never holds stale
                    // positions for the cleared list.
                    rlContent.adapter?.notifyDataSetChanged()
                } else {
                    llEmpty.visibility = View.GONE
                    rlContent.visibility = View.VISIBLE
                    // The first load may have been empty, leaving no adapter set yet
                    rlContent.adapter?.notifyDataSetChanged() ?: initAdapter(rlContent, data)
                }
                // The spinner stops only when the view still exists, because the early return
                // above skips this line.
                swipeRefresh.isRefreshing = false
            }
        }
        // The initial load always sets a fresh adapter when the result is non-empty, whereas
        // refresh reuses the existing one.
        model.couponsLista {
            if (view == null) return@couponsLista
            data.clear()
            data.addAll(it.list)
            if (data.isEmpty()) {
                llEmpty.visibility = View.VISIBLE
                rlContent.visibility = View.GONE
            } else {
                llEmpty.visibility = View.GONE
                rlContent.visibility = View.VISIBLE
                initAdapter(rlContent,data)
            }
        }
    }

    private fun initAdapter(view: RecyclerView, data: List<CouponsListaBean>) {
        // `requireContext` inside the adapter throws when the fragment is detached, so the adapter
        // is only created while added.
        if (this.isAdded) {
            view.adapter = object :
                CommonAdapter<CouponsListaBean>(requireContext(), R.layout.layout_item_marketingcoupons_fragment, data) {
                override fun convert(holder: ViewHolder, bean: CouponsListaBean) {
                    val itemView = holder.itemView
                    // A status of 1 gets the primary-coloured ticket and the remaining-count
                    // label; every other status is drawn in grey with the count hidden.
                    when (bean.status.toInt()) {
                        1 -> {
                            itemView.tvCouponsCount.visibility = View.VISIBLE
                            itemView.ivBg.setImageResource(R.mipmap.ic_ticket_p)
                            itemView.tvTag1.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
                            itemView.tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
                            itemView.tvTag2.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
                            itemView.tvConditions.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
                            itemView.tvName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333))
                            itemView.tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                            itemView.tvGetConditions.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                            itemView.tvType.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                        }
                        else -> {
                            itemView.tvCouponsCount.visibility = View.GONE
                            itemView.ivBg.setImageResource(R.mipmap.ic_ticket_n)
                            itemView.tvTag1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                            itemView.tvPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                            itemView.tvTag2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                            itemView.tvConditions.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                            itemView.tvName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                            itemView.tvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                            itemView.tvGetConditions.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_CFCFCF))
                            itemView.tvType.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                        }
                    }
                    // A type of "1" is a full-reduction coupon (满减券) and shows `tvTag1`; any other
                    // type is treated as a discount coupon and shows `tvTag2`.
                    itemView.tvTag1.visibility = if (bean.type == "1") View.VISIBLE else View.INVISIBLE
                    itemView.tvTag2.visibility = if (bean.type != "1") View.VISIBLE else View.INVISIBLE

                    itemView.tvType.text = if (bean.type == "1") "满减券" else "折扣券"
                    // For a discount coupon the rate is divided by 10, for example a
                    // `discountRate` of "85" shows 8.5.
                    itemView.tvPrice.text = if (bean.type == "1") bean.reductionAmount else "${bean.discountRate.toDouble() / 10}"
                    itemView.tvConditions.text = "满${bean.threshold}可用"
                    itemView.tvName.text = bean.name
                    itemView.tvTime.text = if (bean.expireDays.isNotEmpty()) "有效期：自领取后${bean.expireDays}天内" else "有效期：不限制"
                    // For example, a count of "100" and a usedCount of "30" show 剩余70张, while an
                    // empty or "0" count shows 不限制; non-numeric strings make `toInt` throw.
                    itemView.tvCouponsCount.text = if (bean.count.isNullOrEmpty().not() && bean.count.toInt() > 0) "剩余${bean.count.toInt() - bean.usedCount.toInt()}张" else "不限制"
                    var forValue = "不限制"
                    // Any receiverCondition other than "0", "1" or "2" falls through to 直播间评论.
                    forValue = when (bean.receiverCondition) {
                        "0" -> "不限制"
                        "1" -> "关注店铺"
                        "2" -> "分享直播间"
                        else -> "直播间评论"
                    }
                    itemView.tvGetConditions.text = "领取人条件：${forValue}"
                    itemView.setOnClickListener {
                        // This writes into the fragment's own arguments, so the destination also
                        // receives the original "type", and a later tap overwrites the previous id
                        // and status.
                        arguments?.putInt("id", bean.id.toInt())
                        arguments?.putInt("status", bean.status.toInt())
                        findNavController().navigate(R.id.action_fragment_marketing_coupons_to_fragment_marketing_coupons_create_edit, arguments)
                    }
                }
            }
        }
        // A new LinearLayoutManager is assigned on every call.
        view.layoutManager = LinearLayoutManager(this.requireContext())
    }

}
