/*
 * Shows an asset summary: three totals at the top and a two-column grid of four cells below.
 * initVariables wires the back and help buttons, registers a callback with the shared model, then
 * builds the grid. When the model's showData callback runs, it writes the totals, rewrites each
 * cell's info and content in place, and refreshes the grid. Tapping a cell picks its destination
 * by the cell's title.
 */
package com.cyvilor.cmlive.ui.asset

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AssetItemBean
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.databinding.FragmentAssetManageBinding
import com.cyvilor.cmlive.ui.withdrawals.WithdrawalsActivity
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetManageFragment : AbstractFragment<FragmentAssetManageBinding>() {

    /**
     * activityViewModels scopes the model to the host activity, so every fragment in that activity
     * that requests it gets the same instance.
     */
    protected val model: AssetManageModel by activityViewModels()

    /**
     * List order matters: showData fills cells by index 0–3, and click handling matches the
     * titles. Changing either the order or a title changes which value a cell shows or where a tap
     * goes. The initial info and content act only as placeholders until showData runs.
     */
    var data: MutableList<AssetItemBean> = mutableListOf(
            AssetItemBean(R.mipmap.ic_asset_storemoney, "店铺收支", "今日收入", "¥0"),
            AssetItemBean(R.mipmap.ic_asset_withdrawal, "推广收益", "昨日提现", "¥0"),
            AssetItemBean(R.mipmap.ic_asset_set, "积分明细", "剩余", "0"),
            AssetItemBean(R.mipmap.ic_money, "提现记录", "昨日提现", "¥0")
    )

    override fun resId(): Int {
        return R.layout.fragment_asset_manage
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.ivBack.setOnClickListener({
            requireActivity().finish()
        })

        dataBinding.tvHelp.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_help)
        }

        // If this callback runs before initAdapter, the adapter is still null and the ?. call
        // below skips the refresh. The edited cells are then read when the adapter is created.
        model.showData {
            dataBinding.tvPaymentSettled.text = it.restWithdraw.formatDecimal()
            dataBinding.tvWithdrawnPayment.text = it.cashedOutMoney.formatDecimal()
            dataBinding.tvPointBalance.text = it.beingSettledMoney.formatDecimal()

            data.forEach { cell ->
                when (data.indexOf(cell)) {
                    0 -> {
                        cell.info = "今日收入"
                        cell.content = "¥" + it.todayIncomeMoney.formatDecimal()
                    }
                    1 -> {
                        cell.info = "累计收益"
                        cell.content = it.promoteAmount.formatDecimal()
                    }
                    2 -> {
                        cell.info = "剩余额度"
                        cell.content = it.restCreditJifen.formatDecimal()
                    }
                    3 -> {
                        cell.info = "昨日提现"
                        cell.content = "¥" + it.yestdCashedOut.formatDecimal()
                    }
                }
            }

            // The cells were changed in place rather than replaced, so a full rebind is needed for
            // the new text to appear.
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }

        initAdapter()
    }

    private fun initAdapter() {
        // The adapter is given the same data list object that showData mutates, which is why the
        // notify call above can refresh it.
        dataBinding.recyclerView.adapter = object : CommonAdapter<AssetItemBean>(requireContext(), R.layout.layout_item_assetfragment, data) {
            override fun convert(holder: ViewHolder, bean: AssetItemBean) {
                // Left column gets a right margin, right column a left margin
                (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).leftMargin =
                        FastDisplayHelper.dp2px(if (this@AssetManageFragment.data.indexOf(bean) % 2 == 0) 0 else 6)
                (holder.itemView.layoutParams as GridLayoutManager.LayoutParams).rightMargin =
                        FastDisplayHelper.dp2px(if (this@AssetManageFragment.data.indexOf(bean) % 2 == 0) 6 else 0)
                holder.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(bean.icon)
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = bean.title
                holder.itemView.findViewById<TextView>(R.id.tvInfo1).text = bean.info
                holder.itemView.findViewById<TextView>(R.id.tvInfo2).text = bean.content

                holder.itemView.setOnClickListener {

                    // A title that matches no branch makes the tap do nothing.
                    when (bean.title) {
                        "店铺收支" -> {
                            findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_payment_details)
                        }
                        "推广收益" -> {
                            findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_promote)
                        }
                        "提现记录" -> {
                            // The application context is not an Activity, so starting an activity
                            // from it needs FLAG_ACTIVITY_NEW_TASK.
                            Intent(Fast4Android.CONTEXT, WithdrawalsActivity::class.java).let {
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                Fast4Android.CONTEXT.startActivity(it)
                            }
                        }
                        "积分明细" -> {
                            // Navigation happens only when the check returns true.
                            if (AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) {
                                findNavController().navigate(R.id.action_fragment_asset_manage_to_fragment_asset_integral_settings)
                            }
                        }
                    }
                }
            }
        }
        // A span count of 2 matches the even/odd margin rule in convert.
        dataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
    }
}
