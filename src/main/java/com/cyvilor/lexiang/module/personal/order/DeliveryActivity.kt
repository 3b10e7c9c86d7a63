/*
 * Shows one order's detail screen: price, freight, shipping info, a payment countdown and the
 * buttons for paying, confirming receipt, returns and after-sales. Startup reads the order id from
 * the intent and asks the model for the order detail, the delivery data and the logistics
 * companies. Results come back through LiveData observers and an observable order-detail callback
 * that calls bindView. hideView resets every status view first, and bindView then only reveals
 * what the current order state needs, so a refresh must always run hideView before it. Broadcasts
 * from other screens close, refresh or redirect this one.
 */
package com.cyvilor.lexiang.module.personal.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.LogisticsCompany
import com.cyvilor.lexiang.data.entity.good.OrderDetail
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.databinding.ActivityDeliveryBinding
import com.cyvilor.lexiang.module.detail.QueryPayResultActivity
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.module.order.ApplySaleOutActivity
import com.cyvilor.lexiang.module.order.ConfirmReceivedActivity
import com.cyvilor.lexiang.module.order.SaleOutDetailActivity
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.module.vlayout.DeliveryItemAdapter
import com.cyvilor.lexiang.utilities.CountDownTimerPausable
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.getScreenHeight
import com.cyvilor.lexiang.utilities.route
import com.google.gson.Gson
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtil
import java.text.SimpleDateFormat

/**
 * 订单信息
 */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class DeliveryActivity : AbstractSwipeBackActivity<ActivityDeliveryBinding>() {

    /**
     * Layout inflated by the base activity through getResId.
     */
    private val resId: Int = R.layout.activity_delivery

    /**
     * Built lazily, so the first access, in initView, creates or reuses the model tied to this
     * activity.
     */
    val model: DeliveryModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(DeliveryModel::class.java)
    }

    /**
     * Stays null until a detail awaiting payment arrives; bindView cancels the previous timer
     * before it replaces this one.
     */
    private var timer: TimerCount? = null

    override fun getResId(): Int = resId

    /**
     * Views are reset and observers attached before the id is set and the queries start, so the
     * first results already reach bound views.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        hideView()
        initView()
        subscribeOnUI()

        // The order id comes from the intent extra "order_ID" and is what the three queries below
        // use.
        model.orderId.value = intent.getStringExtra("order_ID")

        model.queryOrderDetail()
        model.queryDelivery()
        model.queryLogisticCompany()
    }

    private fun initView() {
        // One subscription handles three broadcasts: payment done closes the screen, a refresh
        // reloads everything, and a status query opens the pay-result screen.
        RxBroadcast(this).register(
                "action_pay_finish",
                "action_query_order_status",
                "action_refresh_order_details"
        ).subscribe {
            when (it.action) {
                "action_pay_finish" -> {
                    finish()
                }

                "action_refresh_order_details" -> {
                    // The views are reset first, so sections from the old state don't stay visible
                    // when bindView reveals the new state.
                    hideView()
                    // Any running or paused timer is cancelled here; bindView starts a new one
                    // if the order still awaits payment.
                    timer?.cancel()
                    model.queryOrderDetail()
                    model.queryDelivery()
                    model.queryLogisticCompany()
                }
                "action_query_order_status" -> {
                    // Relies on the order id and the loaded detail both being set, because both
                    // are force-unwrapped; the entity is sent to the next screen as a Gson JSON
                    // string.
                    route(
                            QueryPayResultActivity::class.java,
                            "payOrderEntity" to Gson().toJson(PayOrderEntity(model.orderId.value!!, 0, model.orderDetail.get()!!.price, "")),
                            "isWaitPayOrder" to true
                    )
                }
            }
        }

        // Copies the tracking number only when it is non-empty; otherwise a toast says there is no
        // tracking number yet.
        dataBinding.tvCopy.setOnClickListener {
            if (!TextUtils.isEmpty(model.deliveryNo.value)) {
                copyTextToClipboard(model.deliveryNo.value ?: "")
            } else {
                ToastUtil.S("暂无快递单号")
            }
        }

        // The list reads model.deliveryList directly, and nested scrolling is off so the list
        // scrolls with its parent instead of on its own.
        dataBinding.recyclerView.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = DeliveryItemAdapter(this@DeliveryActivity, model.deliveryList)
        }
    }

    private fun subscribeOnUI() {
        // Stop pauses the countdown, and every resume, the first one included, asks for the order
        // detail again; the new detail then goes through bindView and restarts the timer.
        this.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onStop() {
                timer?.pause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                model.queryOrderDetail()
            }
        })
        model.orderId.observe(this, Observer {
            dataBinding.tvOrderNum.text = "订单号：$it"
        })

        // Both this observer and the tracking-number one below set the visibility of the same
        // list, line and spacer, so whichever value arrives last decides them. An empty company
        // shows the placeholder text and shrinks the spacer to 6dp.
        model.deliveryCompany.observe(this, Observer {
            if (TextUtils.isEmpty(it)) {
                dataBinding.tvLogisticsInfo.text = SpanUtils(this)
                        .append("物流信息：")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append("暂无")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create()
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.line2.visibility = View.GONE
                dataBinding.space3.layoutParams = (dataBinding.space3.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = dp2px(6)
                }
            } else {
                dataBinding.tvLogisticsInfo.text = SpanUtils(this)
                        .append("物流信息：")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(it)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create()
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.line2.visibility = View.VISIBLE
                dataBinding.space3.visibility = View.VISIBLE
            }
        })

        // Same layout rule as the company observer, keyed on the tracking number: empty means the
        // placeholder text, the tracking list is hidden and the spacer shrinks.
        model.deliveryNo.observe(this, Observer {
            if (TextUtils.isEmpty(it)) {
                dataBinding.tvLogisticsNum.text = SpanUtils(this)
                        .append("快递单号：")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append("暂无")
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create()
                dataBinding.recyclerView.visibility = View.GONE
                dataBinding.space3.layoutParams = (dataBinding.space3.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = dp2px(6)
                }
                dataBinding.line2.visibility = View.GONE
            } else {
                dataBinding.tvLogisticsNum.text = SpanUtils(this)
                        .append("快递单号：")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(it)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create()
                dataBinding.recyclerView.visibility = View.VISIBLE
                dataBinding.line2.visibility = View.VISIBLE
                dataBinding.space3.visibility = View.VISIBLE
            }
        })

        // Shows the company picked in the popup; a null selection sets the text to null.
        model.selectorLogisticsCompany.observe(this, Observer {
            dataBinding.tvLogic.text = it?.companyName
        })
        // Each loaded detail shows the order's state.
        val orderDetailCallback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                model.orderDetail.get()?.let { bindView(it) }
            }
        }
        // The callback holds this activity, and the model can outlive it, so it is removed on
        // destroy; otherwise the model would keep calling bindView on a destroyed screen.
        model.orderDetail.addOnPropertyChangedCallback(orderDetailCallback)
        this.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                model.orderDetail.removeOnPropertyChangedCallback(orderDetailCallback)
            }
        })
    }

    /**
     * Fills the price texts and sets every click listener on each call, replacing the previous
     * listeners, then reveals the status sections that match the order's flags.
     */
    private fun bindView(order: OrderDetail) {
        // Each label is grey and the value is darker; the total adds a ¥ prefix and a pink-red
        // colour.
        dataBinding.tvTransportPrice.text = SpanUtils(this)
                .append("运费总计：")
                .setForegroundColor(Color.parseColor("#999999"))
                .append(order.sumCarriage)
                .setForegroundColor(Color.parseColor("#333333"))
                .create()

        dataBinding.tvAmount.text = SpanUtils(this)
                .append("合计：")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("¥" + order.price)
                .setForegroundColor(Color.parseColor("#F43363"))
                .create()
        dataBinding.tvGoodTitle.text = order.title

        dataBinding.tvLogisticDetail.setOnClickListener {
            route(
                    LogisticsActivity::class.java,
                    "order_id" to model.orderId.value
            )
        }

        dataBinding.tvLogic.setOnClickListener {
            showPopupWindow()
        }

        dataBinding.tvSaleOutDetail.setOnClickListener {
            route(
                    SaleOutDetailActivity::class.java,
                    "order_id" to model.orderId.value!!
            )
        }

        // The after-sale and return buttons open the same screen with the same order id; which one
        // shows depends on refundApply further down.
        dataBinding.tvApplySale.setOnClickListener {
            route(
                    ApplySaleOutActivity::class.java,
                    "order_id" to model.orderId.value!!
            )
        }

        dataBinding.tvApplyReturn.setOnClickListener {
            route(
                    ApplySaleOutActivity::class.java,
                    "order_id" to model.orderId.value!!
            )
        }

        dataBinding.tvPay.setOnClickListener {
            val dialogSelectorPayWay = DialogSelectorPayWay.newInstance()
            dialogSelectorPayWay.onSureClick = { _, _ ->

            }
            dialogSelectorPayWay.show(supportFragmentManager, DialogSelectorPayWay::class.java.simpleName)
        }
        // Sends the current detail as JSON and does nothing if no detail has loaded yet.
        dataBinding.tvSureReceive.setOnClickListener {
            val order = model.orderDetail.get() ?: return@setOnClickListener
            route(
                    ConfirmReceivedActivity::class.java,
                    "order" to Gson().toJson(order)
            )
        }
        // Both a tracking number and a company are needed before the return-code dialog opens with
        // the typed number.
        dataBinding.tvApplyLogic.setOnClickListener {
            if (TextUtils.isEmpty(dataBinding.etLogicId.text.toString()) || model.selectorLogisticsCompany.value == null) {
                ToastUtil.S("请选择快递公司并填写快递单号")
                return@setOnClickListener
            }
            ApplyReturnCodeDialog.getInstance(dataBinding.etLogicId.text.toString())
                    .show(supportFragmentManager, ApplyReturnCodeDialog::class.java.simpleName)
        }

        // The click listeners above are attached for every order. When isInvalid is set (the
        // order was cancelled or left unpaid past its time), the status sections below are
        // skipped and stay as hideView left them.
        if (order.isInvalid != 0) return

        // Only isVipGoods == 1 hides this group; any other value shows it.
        if (order.isVipGoods == 1) {
            dataBinding.group1.visibility = View.GONE
        } else {
            dataBinding.group1.visibility = View.VISIBLE
        }

        // Awaiting payment: the countdown and pay button show and the logistics block stays
        // invisible. payEndTime is in seconds, so 900 s after now becomes 900000 ms and the first
        // tick reads "15:00".
        if (order.isPay == 1) {
            dataBinding.tvLastTimeExp.visibility = View.VISIBLE
            dataBinding.tvLastTime.visibility = View.VISIBLE
            dataBinding.tvPay.visibility = View.VISIBLE
            timer?.cancel()
            timer = TimerCount(order.payEndTime * 1000 - System.currentTimeMillis())
            timer?.start()
            dataBinding.conLogistic.visibility = View.INVISIBLE
        } else {
            // Not awaiting payment: the logistics block shows, and the after-sale buttons are laid
            // out depending on whether the confirm-receipt button shows.
            dataBinding.conLogistic.visibility = View.VISIBLE
            //是否展示确认收货按钮，变更按钮布局
            if (order.receivegoodsShow == 1) {
                dataBinding.tvSureReceive.visibility = View.VISIBLE

                // Tying each button's right edge to the confirm button's left edge places it
                // beside that button instead of at the parent's edge.
                dataBinding.tvApplyReturn.layoutParams =
                        (dataBinding.tvApplyReturn.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.rightToLeft = R.id.tvSureReceive
                        }
                dataBinding.tvApplySale.layoutParams =
                        (dataBinding.tvApplySale.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.rightToLeft = R.id.tvSureReceive
                        }
                dataBinding.tvSaleOutDetail.layoutParams =
                        (dataBinding.tvSaleOutDetail.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.rightToLeft = R.id.tvSureReceive
                        }
            } else {
                // The confirm button stays invisible and the three buttons are tied to the
                // parent's right edge.
                dataBinding.tvSureReceive.visibility = View.INVISIBLE
                dataBinding.tvApplyReturn.layoutParams =
                        (dataBinding.tvApplyReturn.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                dataBinding.tvApplySale.layoutParams =
                        (dataBinding.tvApplySale.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                dataBinding.tvSaleOutDetail.layoutParams =
                        (dataBinding.tvSaleOutDetail.layoutParams as ConstraintLayout.LayoutParams).apply {
                            this.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        }
            }
            // Exactly one of these three buttons shows, chosen by refundApply; any other value
            // leaves all three as hideView set them.
            when (order.refundApply) {
                0 -> {
                    dataBinding.tvApplyReturn.visibility = View.VISIBLE
                }
                1 -> {
                    dataBinding.tvApplySale.visibility = View.VISIBLE
                }
                2 -> {
                    dataBinding.tvSaleOutDetail.visibility = View.VISIBLE
                }
            }
        }

        // With isReturnGoods == 0 both return sections are hidden. Otherwise the "already
        // returned" section shows only when the refund id, return bill number and company name are
        // all non-empty, and in every other case the entry form shows.
        if (order.isReturnGoods == 0) {
            dataBinding.conReturnID.visibility = View.GONE
            dataBinding.conHadReturn.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(order.refundId) && !TextUtils.isEmpty(order.freightBillNo) && !TextUtils.isEmpty(order.logisticsCompanyname)) {
                dataBinding.conReturnID.visibility = View.GONE
                dataBinding.conHadReturn.visibility = View.VISIBLE
                dataBinding.tvReturnExp.text = SpanUtils(this)
                        .append("退货单号：")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(order.freightBillNo)
                        .setForegroundColor(Color.parseColor("#333333"))
                        .create()
            } else {
                dataBinding.conReturnID.visibility = View.VISIBLE
                dataBinding.conHadReturn.visibility = View.GONE
            }
        }
    }

    /**
     * A popup below the company field lists the logistics companies; choosing one stores it in the
     * model and closes the popup.
     */
    private fun showPopupWindow() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popup_logis, null)
        val popupWindow = PopupWindow(this)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.contentView = contentView
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_logic)
        // The adapter registers itself on the company list when it is built, so the dismiss
        // listener below must remove it, or every popup opened would leave a callback behind.
        val adapter = LogisCompanyAdapter().apply {
            this.onItemClickListener = { _, position ->
                model.selectorLogisticsCompany.value = model.logisticsCompanyList[position]
                popupWindow.dismiss()
            }
        }
        recyclerView.adapter = adapter
        popupWindow.setOnDismissListener {
            model.logisticsCompanyList.removeOnListChangedCallback(adapter.listChangedCallback)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)

        val location = IntArray(2)
        dataBinding.tvLogic.getLocationOnScreen(location)

        // The popup fills the space from below the field to the bottom of the screen: on a 2000 px
        // screen with the field's top at 600 px and a height of 80 px, that is 1320 px.
        popupWindow.height = getScreenHeight() - location[1] - dataBinding.tvLogic.height
        popupWindow.width = dp2px(78)
        popupWindow.isOutsideTouchable = true
        // Not focusable and touchable outside, so a tap elsewhere dismisses it without the popup
        // taking input focus.
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(dataBinding.tvLogic)
    }

    /**
     * Sets the starting state that bindView reveals from: buttons become INVISIBLE and keep their
     * space, while the return sections, logistics group and group1 are removed from the layout or
     * hidden.
     */
    private fun hideView() {
        dataBinding.tvPay.visibility = View.INVISIBLE
        dataBinding.tvSureReceive.visibility = View.INVISIBLE
        dataBinding.tvApplyReturn.visibility = View.INVISIBLE
        dataBinding.tvApplySale.visibility = View.INVISIBLE
        dataBinding.tvSaleOutDetail.visibility = View.INVISIBLE

        dataBinding.tvLastTime.visibility = View.INVISIBLE
        dataBinding.tvLastTimeExp.visibility = View.INVISIBLE
        dataBinding.conReturnID.visibility = View.GONE
        dataBinding.conHadReturn.visibility = View.GONE
        dataBinding.conLogistic.visibility = View.INVISIBLE
        dataBinding.group1.visibility = View.GONE
    }

    /**
     * An inner class, so it reads the activity's model; the item count and rows come straight from
     * model.logisticsCompanyList.
     */
    inner class LogisCompanyAdapter : AbstractSubAdapter() {

        /**
         * Forwards changes in the company list to this adapter so the popup updates when the list
         * loads.
         */
        val listChangedCallback = RecyclerViewChangeAdapter<LogisticsCompany>(this)

        init {
            model.logisticsCompanyList.addOnListChangedCallback(
                    listChangedCallback
            )
        }

        override fun getItemCount(): Int = model.logisticsCompanyList.size

        override fun getLayoutId(): Int = R.layout.item_logistics_compoy

        var onItemClickListener: ((View, Int) -> Unit)? = null

        /**
         * The row position is captured when the row is bound and passed to onItemClickListener,
         * which looks up the company at that index.
         */
        override fun render(holder: RecyclerViewHolder, position: Int) {
            holder.setText(R.id.tvLogisticCompany, model.logisticsCompanyList[position].companyName)
            holder.itemView.setOnClickListener {
                onItemClickListener?.invoke(it, position)
            }
        }
    }

    /**
     * Counts down time milliseconds in 1000 ms steps, updating the remaining-time text on each
     * tick.
     */
    inner class TimerCount(val time: Long) : CountDownTimerPausable(time, 1000) {

        /**
         * Formats the remaining milliseconds as minutes and seconds: 125000 ms becomes "02:05".
         */
        val format = SimpleDateFormat("mm:ss")

        /**
         * When the payment window runs out, the screen closes.
         */
        override fun onFinish() = finish()

        override fun onTick(millisUntilFinished: Long) {
            dataBinding.tvLastTime.text = format.format(millisUntilFinished)
        }
    }
}
