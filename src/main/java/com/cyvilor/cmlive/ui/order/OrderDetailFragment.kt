/*
 * Shows one order's details from the activity-shared OrderModel. In deliver-goods mode it also
 * lets the user enter express info and ship the order. initVariables sets up views, click handlers
 * and observers, then calls model.orderDetail(). Each orderDetailBean emission runs initView,
 * which fills the fields, picks the title from expressStatus and, for a committed refund, shows
 * approve and reject actions. The ship button is active only while expressNo and expressName are
 * both non-empty; setButtonStatus rechecks this whenever either value changes.
 */
package com.cyvilor.cmlive.ui.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.ext.refundStatus
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.databinding.FragmentOrderDetailBinding
import io.github.evnevan.base.Toaster
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class OrderDetailFragment : AbstractFragment<FragmentOrderDetailBinding>() {
    /**
     * Activity-scoped, so the address edit, express picker and delivery detail screens reached
     * from here read and write the same state.
     */
    private val model: OrderModel by activityViewModels()

    // Set once the ship form fields have been cleared for this fragment instance.
    private var expressFieldsReset = false

    override fun resId() = R.layout.fragment_order_detail

    @SuppressLint("SetTextI18n")
    override fun initVariables(savedInstanceState: Bundle?) {
        requireActivity().translucent()
        requireActivity().setStatusBarLight()
        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        if (model.isDeliverGoods) {
            // The flag limits clearing to the first pass for this instance. Any later pass keeps
            // the express number and company entered or picked since then.
            if (!expressFieldsReset) {
                model.expressNo.value=""
                model.expressName.value=""
                expressFieldsReset = true
            }
            dataBinding.flBottom.visibility = View.VISIBLE
            dataBinding.clExpress.visibility = View.VISIBLE
            model.getExpressType()
            // Restores the previously picked express company by index, after a 300 ms delay rather
            // than immediately. It needs a non-negative index and a non-empty list.
            if (model.expressPosion > -1 && model.express != null && model.express!!.isNotEmpty()) {
                dataBinding.etExpress.postDelayed({
                    dataBinding.etExpress.setText(model.express!![model.expressPosion])
                }, 300)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvTitle).text="订单待收货"
            dataBinding.flBottom.visibility = View.GONE
            dataBinding.clExpress.visibility = View.GONE
        }
        dataBinding.model = model
        // The observer is registered before orderDetail() is requested and is bound to the view
        // lifecycle, so only the current view is updated.
        model.orderDetailBean.observe(viewLifecycleOwner, Observer { orderBean ->
            initView(orderBean)
        })
        model.orderDetail()

        dataBinding.clAddressEdit.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_order_detail_to_fragment_address_edit)
        }
        dataBinding.viewExpressClick.setOnClickListener {
            // Opens the picker only after the express list has been loaded.
            if (model.express != null) {
                findNavController().navigate(R.id.action_fragment_order_detail_to_fragment_order_express)
            }
        }

        // setButtonStatus signals enabled or disabled through alpha, so the press effect must not
        // change alpha.
        dataBinding.tvDeliverGoods.setChangeAlphaWhenPress(false)
        dataBinding.tvDeliverGoods.setOnClickListener {
            // Runs only on success, which shows a toast and returns to the previous screen.
            model.ship {
                Toaster.s("发货成功")
                findNavController().popBackStack()
            }
        }
        model.expressNo.observe(viewLifecycleOwner, Observer {
            setButtonStatus()
        })
        model.expressName.observe(viewLifecycleOwner, Observer {
            setButtonStatus()
        })
        dataBinding.clSendInfo.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_order_detail_to_fragment_order_delivery_detail)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView(orderBean: OrderDetailBean) {
        //物流信息
        dataBinding.tvSendInfo.text = if (orderBean.lastestExpress.status.length > 0) orderBean.lastestExpress.status else "暂无物流信息"
        dataBinding.tvSendTime.text = orderBean.lastestExpress.time
        //收货地址信息
        dataBinding.tvShopInfo.text = "${orderBean.receiverName} ${orderBean.receiverMobile}"
        dataBinding.tvShopAddress.text = "${orderBean.receiverAddress}${orderBean.receiverDetailedAddress}"
        // Uses an empty string when no user is stored.
        dataBinding.tvShopName.text = UserRepository.getInstance().user?.shopName ?: ""
        //商品信息
        Glide.with(this)
            .load(orderBean.coverImg)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop()
                        , RoundedCorners(FastDisplayHelper.dp2px(3))
                    )
                )
            )
            .into(dataBinding.ivGoodsIcon)
        dataBinding.tvGoodsName.text = orderBean.productName
        dataBinding.tvGoodsNum.text = "x${orderBean.count}"
        dataBinding.tvGoodsInfo.text = orderBean.specification
        //数字
        dataBinding.tvPrice.text = "￥${formatDecimal(if (orderBean.promotionPrice.isNullOrEmpty()) orderBean.price else (orderBean.promotionPrice.toDouble() / orderBean.count.toInt()).toString())}"
        // The total takes promotionPrice when present, otherwise price.
        dataBinding.tvAllPrice.text = "￥${formatDecimal(if (orderBean.promotionPrice.isNullOrEmpty()) orderBean.price else orderBean.promotionPrice)}"
        dataBinding.tvYouhuiPrice.text = "￥${orderBean.reducedAmount}"
        dataBinding.tvKuaiDiPrice.text = "￥${orderBean.expressAmount}"
        dataBinding.tvRealPrice.text = "￥${formatDecimal(orderBean.realAmount)}"
        // Parsed as a double, then truncated, so "12.8" shows 12.
        dataBinding.tvJiFen.text = "赠送积分 ${orderBean.integrals.toDouble().toInt()}"
        //其他信息
        dataBinding.tvOrderInfo.text=orderBean.otherOrderNo
        dataBinding.tvCreatTime.text=orderBean.payTime
        dataBinding.tvPayTime.text=orderBean.expressSendTime
        dataBinding.tvKuaidi.text=orderBean.expressName
        dataBinding.tvYunDan.text=orderBean.expressNo
        // Status "1" and "2" show the logistics block with their own labels. Any other value is
        // shown as awaiting shipment and hides the logistics, courier, tracking number and
        // send-time rows.
        dataBinding.tvTitle.text=when (orderBean.expressStatus) {
            "1" -> {
                dataBinding.clSendInfo.visibility = View.VISIBLE
                dataBinding.tvZhuangTai.text="待收货"
                "订单待收货"
            }
            "2" -> {
                dataBinding.clSendInfo.visibility = View.VISIBLE
                dataBinding.tvZhuangTai.text="已完成"
                "订单已完成"
            }
            else -> {
                dataBinding.clSendInfo.visibility = View.GONE
                dataBinding.tvZhuangTai.visibility=View.GONE
                dataBinding.tvZhuangTaiInfo.visibility=View.GONE
                dataBinding.tvYunDan.visibility=View.GONE
                dataBinding.tvYunDanInfo.visibility=View.GONE
                dataBinding.tvKuaidi.visibility=View.GONE
                dataBinding.tvKuaidiInfo.visibility=View.GONE
                dataBinding.tvPayTime.visibility=View.GONE
                dataBinding.tvPayTimeInfo.visibility=View.GONE
                "订单待发货"
            }
        }


        // The refund UI applies only when refundInfo exists and hasCommit is non-zero.
        // refundStatus then overwrites the title and status texts set above.
        if (orderBean.refundInfo!=null&&orderBean.refundInfo.hasCommit!=0){
            val refundInfo=orderBean.refundInfo
            dataBinding.tvTitle.refundStatus(orderBean.refundInfo.refundStatus,orderBean.expressStatus)
            dataBinding.tvZhuangTai.refundStatus(orderBean.refundInfo.refundStatus,orderBean.expressStatus)


            // Bottom bar rules: refundStatus below 1 with expressStatus other than "0" hides it.
            // Any status other than 0 or 1 shows it, e.g. 2, even outside deliver-goods mode.
            // Status 1, or 0 with expressStatus "0", hides it.
            if (orderBean.refundInfo.refundStatus<1&&orderBean.expressStatus!="0"){
                view!!.findViewById<FrameLayout>(R.id.flBottom).visibility=View.GONE
            }else if (orderBean.refundInfo.refundStatus!=1&&orderBean.refundInfo.refundStatus!=0){
                view!!.findViewById<FrameLayout>(R.id.flBottom).visibility=View.VISIBLE
            }else{
                view!!.findViewById<FrameLayout>(R.id.flBottom).visibility=View.GONE
            }

            // Visibility is decided from the text refundStatus just wrote into tvTitle. Renaming
            // those labels in refundStatus would stop this row from appearing.
            view!!.findViewById<LinearLayout>(R.id.llRefund).visibility=
                if (dataBinding.tvTitle.text.toString()=="退款中"||dataBinding.tvTitle.text.toString()=="部分退款中"){
                    View.VISIBLE
                }else{
                    View.GONE
                }

            //不同意退款
            view!!.findViewById<FastAlphaRoundTextView>(R.id.tvNotRefund).setOnClickListener {
                // Passes code 3 for the reject button, using the refund_Id captured above. On
                // success the screen closes.
                model.refundConfirm(refundInfo.refund_Id,3){
                    Toaster.s("退款申请已拒绝")
                    findNavController().popBackStack()
                }
            }
            //同意退款
            view!!.findViewById<FastAlphaRoundTextView>(R.id.tvRefund).setOnClickListener {
                // Passes code 1 for the agree button. On success the screen closes.
                model.refundConfirm(refundInfo.refund_Id,1){
                    Toaster.s("退款申请已同意")
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun setButtonStatus() {
        // Uses !! on both values, so each must be non-null when this runs. In deliver-goods mode
        // initVariables first sets both to "", giving alpha 0.5 and a non-clickable button until
        // both are filled.
        if (model.expressNo.value!!.isNotEmpty()&&model.expressName.value!!.isNotEmpty()){
            dataBinding.tvDeliverGoods.alpha=1F
            dataBinding.tvDeliverGoods.isClickable=true
        }else{
            dataBinding.tvDeliverGoods.alpha=0.5F
            dataBinding.tvDeliverGoods.isClickable=false
        }
    }
}
