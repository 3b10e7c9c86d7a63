/*
 * Shows one order's details from an order number passed in the intent extra "orderNum".
 * initVariables asks CaptainOrderModel to load that order, sets placeholder labels, then registers
 * a property-changed callback on model.orderDetail. Each time that observable changes, the
 * callback rebinds every text line and rebuilds the goods list from the current entity. The
 * callback object is kept in a field so onDestroy can unregister that same instance.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.CaptainOrderDetailEntity
import com.cyvilor.lexiang.data.entity.captian.GoodsListItem
import com.cyvilor.lexiang.module.common.ui.GoodDetailsAdapter
import com.cyvilor.lexiang.module.common.ui.OrderListLayout
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.formatEncryptionAddress
import com.cyvilor.lexiang.utilities.routeLogisticsInfoActivity
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.widget.UITitleBar

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

@StatusColor(R.color.ui_colorWhite, isTrans = true, isDarkMode = true, isFitSystem = true)
class OrderDetailsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Views are looked up by id in R.layout.activity_captain_order_details through the
     * FindViewById delegate.
     */
    private val titleBar by FindViewById<UITitleBar>(R.id.titleBar)
    private val line by FindViewById<View>(R.id.line)
    private val tvReceiver by FindViewById<TextView>(R.id.tvReceiver)
    private val tvLocation by FindViewById<TextView>(R.id.tvLocation)
    private val tvAddress by FindViewById<TextView>(R.id.tvAddress)
    private val line2 by FindViewById<View>(R.id.line2)
    private val ivHead by FindViewById<MiddlewareView>(R.id.ivHead)
    private val tvUserName by FindViewById<TextView>(R.id.tvUserName)
    private val tvCaptainId by FindViewById<TextView>(R.id.tvCaptainId)
    private val tvOrderStatue by FindViewById<TextView>(R.id.tvOrderStatue)
    private val tvOrderCountdown by FindViewById<TextView>(R.id.tvOrderCountdown)
    private val orderGoods by FindViewById<OrderListLayout>(R.id.orderGoods)
    private val tvPriceExp by FindViewById<TextView>(R.id.tvPriceExp)
    private val tvPrice by FindViewById<TextView>(R.id.tvPrice)
    private val tvCouponExp by FindViewById<TextView>(R.id.tvCouponExp)
    private val tvCoupon by FindViewById<TextView>(R.id.tvCoupon)
    private val tvTotalExp by FindViewById<TextView>(R.id.tvTotalExp)
    private val tvTotal by FindViewById<TextView>(R.id.tvTotal)
    private val line4 by FindViewById<View>(R.id.line4)
    private val tvOrderCodeExp by FindViewById<TextView>(R.id.tvOrderCodeExp)
    private val tvCreateDate by FindViewById<TextView>(R.id.tvCreateDate)
    private val tvLogistic by FindViewById<TextView>(R.id.tvLogistic)

    /**
     * Image loader instance, used only to load the avatar into ivHead.
     */
    private val imgManager: ImageLoader = ImageLoaderManager.getInstance()

    /**
     * Holds the exact object that subscribeOnUI registered, because removal needs that instance.
     * It stays null until subscribeOnUI runs.
     */
    private var orderDetailCallback: Observable.OnPropertyChangedCallback? = null

    /**
     * The callback is removed before super.onDestroy. The ViewModel can outlive this activity, and
     * the anonymous callback would otherwise keep the activity and its views reachable.
     */
    override fun onDestroy() {
        orderDetailCallback?.let { model.orderDetail.removeOnPropertyChangedCallback(it) }
        orderDetailCallback = null
        super.onDestroy()
    }

    override fun getResId(): Int {
        return R.layout.activity_captain_order_details
    }

    /**
     * Built on first access from ViewModelProviders with a LifecycleViewModelFactory. That first
     * access happens in initVariables.
     */
    val model: CaptainOrderModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(CaptainOrderModel::class
                .java)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The extra may be absent, in which case null is passed on to requestOrderDetails
        // unchanged.
        var orderNum = intent.getStringExtra("orderNum")
        model.requestOrderDetails(orderNum)
        initView()
        subscribeOnUI()
    }

    /**
     * Shows bare labels until data arrives. The goods list stays hidden until a detail with goods
     * is bound, and the head id is blanked.
     */
    private fun initView() {
        orderGoods.visibility = View.GONE
        tvReceiver.text = "收货人："
        tvLocation.text = "自提点："
        tvAddress.text = "自提地址"
        tvCaptainId.text = ""
        tvOrderCodeExp.text = "订单编号："
        tvCreateDate.text = "下单时间："
        tvLogistic.text = "物流信息："
    }

    private fun subscribeOnUI() {
        // Ignores sender and propertyId and reads the current value with !!, so setting
        // orderDetail to null would throw here.
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                t@ model.orderDetail.get()!!.also {
                    bindOrderCommonInfo(it)

                    // A new adapter is created on every change notification. It is given its own
                    // ArrayList copy of goodsList rather than the entity's list.
                    if (!it.goodsList.isNullOrEmpty()) {
                        orderGoods.visibility = View.VISIBLE
                        var goods = arrayListOf<GoodsListItem>().apply {
                            addAll(it.goodsList)
                        }
                        var adapter = GoodDetailsAdapter(goods)
                        orderGoods.adapter = adapter
                    } else {
                        orderGoods.visibility = View.GONE
                    }
                }
            }
        }
        orderDetailCallback = callback
        model.orderDetail.addOnPropertyChangedCallback(callback)
    }

    /**
     * Rebuilds every span on each call, so repeated notifications replace the previous text rather
     * than appending to it.
     */
    private fun bindOrderCommonInfo(detail: CaptainOrderDetailEntity) {
        tvReceiver.text = "收货人：${detail.receMember}"
        // LinkMovementMethod is what lets the ClickableSpans receive taps. A transparent highlight
        // keeps the pressed span from being tinted.
        tvLocation.movementMethod = LinkMovementMethod.getInstance()
        tvLocation.highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
        // The site line is built as: site name in content colour, an 8dp gap, the mobile number in
        // 14sp blue, a 4dp gap, then a phone icon. The number and the icon each get their own
        // click span, and both open the dialer.
        tvLocation.text = SpanUtils(Fast4Android.CONTEXT).append("自提点：${detail.siteName}").setForegroundColor(ContextCompat.getColor(applicationContext, (R.color.ui_text_content))).appendSpace(dp2px(8))
                .append(detail.mobile).setFontSize(14.sp().toInt()).setForegroundColor(ContextCompat.getColor(applicationContext, (R.color.ui_undefined_FF4A90E2)))
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(applicationContext, R.color.ui_undefined_FF4A90E2)
                        ds.isUnderlineText = false
                    }

                    override
                    fun onClick(widget: View) {
                        // ACTION_DIAL with a tel: URI only pre-fills the dialer with the number;
                        // it does not place a call.
                        var intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${detail.mobile}"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }).appendSpace(dp2px(4)).appendImage(R.drawable.ui_ic_blue_telephone, 2).setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(applicationContext, R.color.ui_undefined_FF4A90E2)
                        ds.isUnderlineText = false
                    }

                    override
                    fun onClick(widget: View) {
                        var intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${detail.mobile}"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }).create()
        // sendWay 1 means the order is picked up at the site, so no logistics line
        when ((detail.sendWay).toInt()) {
            1 -> {
                tvAddress.text = "自提地址：${detail.address}"
                tvLogistic.visibility = View.GONE
            }
            else -> {
                // Passes a range covering the last eight characters to formatEncryptionAddress.
                // For example, a 20-character address gives 12 to 20. Addresses shorter than eight
                // characters give a negative start, and their handling is left to
                // formatEncryptionAddress.
                tvAddress.text = "收货地址：${formatEncryptionAddress(detail.receAddress.length - 8, detail.receAddress.length,
                        detail.receAddress)}"
                tvLogistic.visibility = View.VISIBLE
                // The line shows the logistics text in grey plus a blue "查看物流" link. Tapping the
                // link with empty logistics shows a toast; otherwise it routes to the logistics
                // screen by orderNo.
                tvLogistic.text = SpanUtils(Fast4Android.CONTEXT).append("物流信息：${detail.logistics}").setForegroundColor(ContextCompat.getColor(applicationContext, (R.color.ui_undefined_999999)))
                        .appendSpace(dp2px(4)).append("查看物流").setFontSize(14.sp().toInt()).setForegroundColor(ContextCompat.getColor(applicationContext, (R.color.ui_undefined_FF4A90E2)))
                        .setClickSpan(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(applicationContext, R.color.ui_undefined_FF4A90E2)
                                ds.isUnderlineText = false
                            }

                            override
                            fun onClick(widget: View) {
                                if (TextUtils.isEmpty(detail.logistics)) {
                                    ToastUtil.S("暂无物流信息")
                                } else {
                                    routeLogisticsInfoActivity(detail.orderNo)
                                }
                            }
                        }).create()
            }
        }

        // Prices are shown as received with a ¥ prefix. The coupon amount also gets a leading
        // minus sign.
        tvPrice.text = "¥${detail.totalPrice}"
        tvCoupon.text = "-¥${detail.couponsPrice}"
        tvTotal.text = "¥${detail.payPrice}"
        tvOrderCodeExp.movementMethod = LinkMovementMethod.getInstance()
        tvOrderCodeExp.highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
        // The order number is followed by a blue "复制" link. Tapping it copies only orderNo to the
        // clipboard, not the label.
        tvOrderCodeExp.text = SpanUtils(Fast4Android.CONTEXT).append("订单编号：${detail.orderNo}").setForegroundColor(ContextCompat.getColor(applicationContext, (R.color.ui_undefined_999999)))
                .appendSpace(dp2px(8))
                .append("复制").setFontSize(14.sp().toInt()).setForegroundColor(ContextCompat.getColor(applicationContext, (R.color.ui_undefined_FF4A90E2)))
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(applicationContext, R.color.ui_undefined_FF4A90E2)
                        ds.isUnderlineText = false
                    }

                    override
                    fun onClick(widget: View) {
                        detail.orderNo.copyTextToClipboard()
                    }
                }).create()
        tvCreateDate.text = "下单时间：${detail.createtime}"
        // Enables taps on the logistics link built above. For pickup orders this has no visible
        // effect because the view is hidden.
        tvLogistic.movementMethod = LinkMovementMethod.getInstance()
        tvLogistic.highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
        tvUserName.text = detail.userName
        // The avatar is drawn as a circle, center-cropped to the view.
        imgManager.showImageView(ivHead, detail.photo) {
            setCircleImage(true)
            setScaleType(ImageLoaderOptions.ScaleType.CENTER_CROP)
        }
        tvCaptainId.text = "团ID：${detail.headId}"
        // Maps "1" to awaiting payment, "2" to awaiting pickup and "3" to picked up. Any other
        // value, including an unknown code, is shown as cancelled.
        tvOrderStatue.text = when (detail.orderStatus) {
            "1" -> "待付款"
            "2" -> "待提货"
            "3" -> "已提货"
            else -> "已取消"
        }
    }
}
