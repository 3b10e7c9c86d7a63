/*
 * Shows one order's details, fetched through the activity-scoped AssetManageModel, and lets the
 * user start a refund. On setup it sets the header and back navigation, then asks the model for
 * the order detail. The callback turns the order into label and value rows, binds them to a
 * RecyclerView and wires the refund button. getStatus both builds the status text and sets the
 * refund button's visibility. Confirming the refund dialog calls shopRefund with the paid amount,
 * and its callback then shows a toast and pops this screen.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.MineInfoItem
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class AssetOrderDetailsFragment : AbstractFragment<ViewDataBinding>() {

    /**
     * Scoped to the host activity, so this fragment gets the same AssetManageModel instance as
     * other fragments of that activity that use activityViewModels.
     */
    protected val model:AssetManageModel by activityViewModels()
    override fun resId(): Int {
        return R.layout.fragment_asset_order_details
    }


    /**
     * Assigned only inside the orderDetail callback; reading it before that callback runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ArrayList<MineInfoItem>

    override fun initVariables(savedInstanceState: Bundle?) {
        view!!.findViewById<TextView>(R.id.tvTitle).text="订单详情"
        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        model.orderDetail {
            // The callback may arrive after the view is destroyed; returning here keeps the view!!
            // lookups below from throwing.
            if (view == null) return@orderDetail
            // Ten rows in a fixed order: amounts pass through formatDecimal, while text fields are
            // shown as received.
            data = arrayListOf(
                MineInfoItem(null, rightText = it.productName, leftText = "商品标题"),
                MineInfoItem(null, rightText = getStatus(it), leftText = "交易状态"),
                MineInfoItem(null, rightText = it.otherOrderNo, leftText = "订单号"),
                MineInfoItem(null, rightText = it.payTime, leftText = "支付时间"),
                MineInfoItem(null, rightText = formatDecimal(it.orderAmount) , leftText = "订单金额(元)"),
                MineInfoItem(null, rightText = formatDecimal(it.reducedAmount), leftText = "优惠总额(元)"),
                MineInfoItem(null, rightText = formatDecimal(it.realAmount), leftText = "实付金额(元)"),
                MineInfoItem(null, rightText = formatDecimal(it.jifenFee), leftText = "积分服务费(元)"),
                MineInfoItem(null, rightText = formatDecimal(it.zfServiceCharge), leftText = "提现手续费(元)"),
                MineInfoItem(null, rightText = formatDecimal(it.obtainPrice), leftText = "结算金额(元)")
            )
            val content = view!!.findViewById<RecyclerView>(R.id.rlContent)
            initAdapter(content, data)

            // The listener captures this order, so the refund amount matches the formatted
            // paid-amount row above.
            view!!.findViewById<FastAlphaRoundTextView>(R.id.tvRefund).setOnClickListener { _ ->
                showGoodsFunction(formatDecimal(it.realAmount))
            }
        }
    }

    /**
     * For example, expressStatus "1" with a committed refund whose refundStatus is -1 first makes
     * the button visible, then hides it and returns the rejected label followed by the label for
     * "1".
     */
    internal fun getStatus(it:OrderDetailBean):String{
        view!!.findViewById<FastAlphaRoundTextView>(R.id.tvRefund).visibility = if(it.expressStatus == "1"||it.expressStatus=="0"){
            View.VISIBLE
        }else{
            View.GONE
        }
        val information = it.refundInfo
        // A committed refund record overrides the visibility set above. An unlisted refundStatus
        // such as 0 yields the same text as 2.
        if (information != null&&information.hasCommit != 0) {
            view!!.findViewById<FastAlphaRoundTextView>(R.id.tvRefund).visibility = View.GONE
            return when (information.refundStatus) {
                -2 -> {
                    "退款关闭" + when (it.expressStatus) {
                        "2" -> "已完成"
                        "1" -> "待收货"
                        "0" -> "待发货"
                        else -> ""
                    }
                }
                -1 -> {
                    "退款驳回" + when (it.expressStatus) {
                        "2" -> "已完成"
                        "1" -> "待收货"
                        "0" -> "待发货"
                        else -> ""
                    }
                }
                1 -> {
                    "退款成功"
                }
                2 -> {
                    "退款中"
                }
                3 -> {
                    "退款失败"
                }
                else -> {
                    "退款中"
                }
            }
        }else{
            // With no committed refund, any expressStatus other than "0" or "1", including "2",
            // null and unknown values, gets the completed label.
            return when (it.expressStatus) {
                "0" -> "待发货"
                "1" -> "待收货"
                else -> "已完成"
            }
        }

    }

    /**
     * The parameter named view shadows Fragment.view. The adapter is created only while the
     * fragment is added, but the layout manager is set in every case.
     */
    internal fun initAdapter(view: RecyclerView, data: List<MineInfoItem>) {
        if (isAdded) {
            view.adapter = object :
                CommonAdapter<MineInfoItem>(requireContext(), R.layout.layout_item_mineinfo_fragment, data) {
                override fun convert(holder: ViewHolder, bean: MineInfoItem) {
                    // Rows are recycled, so the colour and both texts are set again on every bind.
                    holder.itemView.findViewById<TextView>(R.id.tvLeft).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333))
                    holder.itemView.findViewById<TextView>(R.id.tvLeft).text = bean.leftText
                    holder.itemView.findViewById<TextView>(R.id.tvRight).text = bean.rightText
                }
            }
        }
        view.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Takes the already formatted amount and passes it unchanged to shopRefund.
     */
    fun showGoodsFunction(formatDecimal:String) {
        try {
            val bodyView = View.inflate(requireActivity(), R.layout.dialog_refundapplication, null)
            // The dialog is shown centred, at 0.83 of the available width, through the parent
            // fragment manager.
            val circeDialogFragment = CircleDialog.Builder()
                .configDialog {
                    it.gravity = Gravity.CENTER
                }
                .setBodyView(bodyView, null)
                .setWidth(0.83f)
                .show(parentFragmentManager)

            bodyView.findViewById<TextView>(R.id.tvRefundCacle).setOnClickListener {
                circeDialogFragment.dismissAllowingStateLoss()
            }

            bodyView.findViewById<TextView>(R.id.tvRefundConfim).setOnClickListener {
                // The toast, the dismiss and the pop happen only if shopRefund invokes this
                // callback.
                model.shopRefund(formatDecimal){
                    Toaster.s("主动退款成功")
                    circeDialogFragment.dismissAllowingStateLoss()
                    findNavController().popBackStack()
                }
            }
        } catch (e: Exception) {
            // Any exception while inflating or showing the dialog is printed and swallowed, so no
            // dialog appears.
            e.printStackTrace()
        }
    }

}
