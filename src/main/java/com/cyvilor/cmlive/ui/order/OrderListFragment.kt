/*
 * Shows one filtered page of orders in a pull-to-refresh list and sends taps to the order detail
 * or delivery detail screen. newInstance puts the filter type in the arguments and keeps the
 * callback on the instance. initVariables copies that type into OrderModel.state, then initAdapter
 * builds a ListBinder over the RecyclerView, backed by model.list, with the model as load
 * listener. Each row's status text, colour and buttons come from expressStatus, typeWay and
 * refundInfo. The resulting visibility of tvDeliverGoods then picks the flag given to the callback
 * when the row is clicked.
 */
package com.cyvilor.cmlive.ui.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderListItemBean
import com.cyvilor.cmlive.common.ext.refundStatus
import com.cyvilor.cmlive.databinding.FragmentOrderListBinding
import com.cyvilor.cmlive.databinding.LayoutOrderlistItemBinding
import com.cyvilor.cmlive.pomelo.pager.SwipeRefreshAble
import com.cyvilor.cmlive.pomelo.pager.adapter.AbstractSubListAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import com.cyvilor.cmlive.pomelo.pager.load.BaseBinder
import com.cyvilor.cmlive.pomelo.pager.load.ListBinder
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

class OrderListFragment : AbstractFragment<FragmentOrderListBinding>() {

    val model by viewModels<OrderModel>()

    /**
     * Filter values passed to newInstance and stored as model.state.
     */
    companion object {
        const val TYPE_All = ""
        const val TYPE_NOT_SEND = "not_send"//待发货
        const val TYPE_NOT_RECEIVE = "not_receive"//待收获
        const val TYPE_FINISHED = "finished"//已完成
        const val TYPE_REFUND = "refund"//退货/售后

        // Only the type travels in the arguments, under the key "type" that initVariables reads
        // back; the callback is set directly on the new instance.
        fun newInstance(type: String,callBack: OnNavDetailCallBack): OrderListFragment {
            val fragment = OrderListFragment()
            fragment.setOnNavDetailCallBack(callBack)
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun resId(): Int = R.layout.fragment_order_list

    override fun initVariables(savedInstanceState: Bundle?) {
        // Becomes null when there are no arguments or no "type" key.
        model.state = arguments?.getString("type")
        initAdapter()
    }

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        // Connects the model's page state to the layout that shows loading, empty and error views.
        model.pageState.setupWithPageStateLayout(dataBinding.pageStateLayout)
        // This pool is handed to the binder through setViewPool below.
        val pool = RecyclerView.RecycledViewPool()

        binder = ListBinder(
            dataBinding.rlContent,
            SwipeRefreshAble(dataBinding.refreshLayout)
        ).addSubAdapter(
            object : AbstractSubListAdapter<OrderListItemBean>(model.list) {
                override fun onInflateLayoutId(parent: ViewGroup, viewType: Int): Int =
                    R.layout.layout_orderlist_item

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecyclerViewHolder {
                    val holder = super.onCreateViewHolder(parent, viewType)
                    // Attaches the item binding to itemView so render can get it back with
                    // DataBindingUtil.findBinding; without this, findBinding returns null and the
                    // !! in render throws.
                    LayoutOrderlistItemBinding.bind(holder.itemView)
                    return holder
                }

                @SuppressLint("SetTextI18n")
                override fun render(holder: RecyclerViewHolder, item: OrderListItemBean, position: Int) {
                    val binding = DataBindingUtil.findBinding<ViewDataBinding>(holder.itemView)!! as LayoutOrderlistItemBinding
                    binding.tvOrderId.text = "订单号${item.otherOrderNo}"
                    // Every branch resets the status colour and both button visibilities, so a
                    // recycled row keeps nothing from its previous item. For example, "1" gives
                    // yellow "待收货" with only the delivery-detail button, and "2" gives
                    // primary-coloured "已完成". Any other value, including "0", gives "待发货", with
                    // the ship button shown only when typeWay is 0.
                    when (item.expressStatus) {
                        "1" -> {//商家已发货 买家待收货
                            binding.tvStatus.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.color_E6BB31)
                            )
                            binding.tvDeliverGoods.visibility = View.GONE
                            binding.tvLookDeliverDetail.visibility = View.VISIBLE
                            binding.tvStatus.text = "待收货"
                        }
                        "2" -> {//买家收货
                            binding.tvStatus.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.live_colorPrimary
                                )
                            )
                            binding.tvDeliverGoods.visibility = View.GONE
                            binding.tvLookDeliverDetail.visibility = View.VISIBLE
                            binding.tvStatus.text = "已完成"
                        }
                        else -> {//已提交
                            binding.tvStatus.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.color_E6BB31)
                            )
                            if (item.typeWay == 0) {//商户发货
                                binding.tvDeliverGoods.visibility = View.VISIBLE
                            } else {
                                binding.tvDeliverGoods.visibility = View.GONE
                            }
                            binding.tvLookDeliverDetail.visibility = View.GONE
                            binding.tvStatus.text = "待发货"
                        }
                    }
                    // A committed refund overrides the express-based result: red status, a visible
                    // refund label and text from the refundStatus extension. For example,
                    // refundStatus 3 with expressStatus "1" passes the outer test but not the 0–2
                    // test, so the ship button is shown and the delivery-detail button hidden.
                    // refundStatus 0 with expressStatus "1" fails the outer test, so the ship
                    // button is hidden.
                    if (item.refundInfo != null && item.refundInfo.hasCommit != 0) {//有退款
                        binding.tvStatus.setTextColor(Color.parseColor("#F54851"))
                        binding.tvRefund.visibility = View.VISIBLE
                        binding.tvStatus.refundStatus(item.refundInfo.refundStatus,item.expressStatus)
                        if (item.refundInfo.refundStatus >= 1 || item.expressStatus == "0"){
                            if (item.refundInfo.refundStatus == 1 || item.refundInfo.refundStatus == 0 || item.refundInfo.refundStatus == 2){
                                binding.tvDeliverGoods.visibility = View.GONE
                            }else{
                                binding.tvDeliverGoods.visibility = View.VISIBLE
                                binding.tvLookDeliverDetail.visibility = View.GONE
                            }

                        }else{
                            binding.tvDeliverGoods.visibility = View.GONE
                        }
                    } else {
                        // Hides the refund label that a recycled row may still show from an
                        // earlier refunded order.
                        binding.tvRefund.visibility = View.GONE
                    }
                    // The load is tied to this fragment's lifecycle, is centre-cropped and then
                    // rounded by 3dp, and shows the default icon while loading and on failure.
                    Glide.with(this@OrderListFragment)
                        .load(item.coverImg)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(CenterCrop(), RoundedCorners(FastDisplayHelper.dp2px(3)))
                            )
                        )
                        .into(binding.ivIcon)
                    binding.tvGoodsName.text = item.productName
                    binding.tvGoodsPrice.text = "￥${item.price}"
                    binding.tvPrice.text = "￥${item.realAmount}"
                    binding.tvGoodsNum.text = "x${item.count}"
                    binding.tvTime.text = item.payTime
                    binding.tvGoodsInfo.text = item.skuAttrName
                    // Replaced on every bind, so it always refers to the current item. Stores
                    // item.integrals on the model before navigating. Both branches open the same
                    // detail destination and differ only in the flag, which follows the ship
                    // button's visibility as set by the last render of this row.
                    binding.root.setOnClickListener {
                        model.integrals = item.integrals
                        if (binding.tvDeliverGoods.visibility == View.VISIBLE) {
                            // 发货
                            if (callBack!=null) {
                                callBack?.OnNavDetailCallBack(item,true)
                            }
                            findNavController().navigate(R.id.action_fragment_order_to_fragment_order_detail)
                        } else {
                            if (callBack!=null) {
                                callBack?.OnNavDetailCallBack(item,false)
                            }
                            // 其他
                            findNavController().navigate(R.id.action_fragment_order_to_fragment_order_detail)
                        }
                    }
                    // The ship button always reports true to the callback and opens order detail.
                    binding.tvDeliverGoods.setOnClickListener {
                        model.integrals = item.integrals
                        if (callBack!=null) {
                            callBack?.OnNavDetailCallBack(item,true)
                        }
                        findNavController().navigate(R.id.action_fragment_order_to_fragment_order_detail)
                    }
                    // Unlike the other two listeners, this one does not set model.integrals, and
                    // it opens the delivery-detail destination instead.
                    binding.tvLookDeliverDetail.setOnClickListener {
                        if (callBack!=null) {
                            callBack?.OnNavDetailCallBack(item,false)
                        }
                        findNavController().navigate(R.id.action_fragment_order_to_fragment_order_delivery_detail)
                    }
                }

            }
        ).setLoadListener(model).setViewPool(pool)
            .bind()
        // Starts the first page load once the adapter, load listener and view pool are bound.
        binder.load()
    }

    /**
     * Assigned only in initAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binder: BaseBinder

    /**
     * Set only through newInstance; every listener checks it for null before use.
     */
    var callBack: OnNavDetailCallBack? = null;

    private fun setOnNavDetailCallBack(callBack: OnNavDetailCallBack) {
        this.callBack = callBack
    }

    /**
     * Reloads the list on every resume, so a return from a detail screen shows current data; this
     * needs binder to be assigned already.
     */
    override fun onResume() {
        super.onResume()
        binder.reload()
    }

    /**
     * isDeliverGoods is true when the ship button was tapped, or the row was tapped while the ship
     * button was visible.
     */
    interface OnNavDetailCallBack {
        fun OnNavDetailCallBack(item: OrderListItemBean,isDeliverGoods: Boolean)
    }
}
