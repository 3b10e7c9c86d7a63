/*
 * Shows one order's details and the actions allowed on it. The order id and a starting value from
 * the intent go into a shared DeliveryModel, which five section adapters chained in a vlayout
 * DelegateAdapter read to build the list. When model.orderDetail changes, a property callback
 * shows or hides the route, pay, receipt, return and revoke buttons from the returned flags.
 * Clicks act on the same model. An RxBroadcast with action action_refresh_order_details and the
 * page layout's refresh action both re-run queryOrderDetail. The detail callback is kept in a
 * field and detached in onDestroy.
 */
package com.cyvilor.lexiang.module.personal.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.module.dialog.DialogSelectorPayWay
import com.cyvilor.lexiang.module.order.ApplySaleOutActivity
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import com.cyvilor.lexiang.utilities.route
import com.cyvilor.lexiang.utilities.routeLogisticsInfoActivity
import com.cyvilor.lexiang.utilities.routeQueryPayResult
import com.cyvilor.lexiang.utilities.startAlipayActivity
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.reactivex.functions.Consumer

class OrderDetailActivity : AbstractActivity<ViewDataBinding>() {

  /**
   * Created once per activity and reused on every pay tap; its onSureClick is reassigned each time
   * before the dialog is shown.
   */
  private val paySelector = DialogSelectorPayWay.newInstance()

  val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)

  override fun getResId(): Int
    = R.layout.activity_order_detail

  val pageStateLayout:PageStateLayout by FindViewById(R.id.pageStateLayout)

  /**
   * Built lazily with a LifecycleViewModelFactory bound to this activity; every section adapter
   * gets this same instance, so they all render one order.
   */
  val model : DeliveryModel by lazy {
    ViewModelProviders.of(this,LifecycleViewModelFactory(this)).get(DeliveryModel::class.java)
  }

  private val tvRoute by FindViewById<TextView>(R.id.tvRoute)
  private val tvPay by FindViewById<TextView>(R.id.tvPay)
  private val tvReceipt by FindViewById<TextView>(R.id.tvReceipt)
  private val tvApplyReturn by FindViewById<TextView>(R.id.tvApplyReturn)
  private val tvRevokeReturn by FindViewById<TextView>(R.id.tvRevokeReturn)

  /**
   * Kept so that onDestroy can remove exactly the callback registered in subscribeOnUI.
   */
  private var orderDetailCallback: Observable.OnPropertyChangedCallback? = null

  override fun initVariables(savedInstanceState: Bundle?) {
    val orderId = intent.getStringExtra("order_id")
    // The id must be in the model before queryOrderDetail runs, because the query and the click
    // handlers read it from there.
    model.orderId.value = orderId

    val starting = intent.getStringExtra("starting")
    // Falls back to "all" when the intent has no starting extra.
    model.starting = starting ?: "all"

    pageStateLayout.noDataLayout(this,R.layout.include_empty_data)
    // A load error shows the same layout as the no-data state.
    pageStateLayout.loadErrorLayout(this,R.layout.include_empty_data)
    pageStateLayout.noNetworkLayout(this,R.layout.include_network_error)
    pageStateLayout.loadingLayout(this,R.layout.include_loading_layout)

    model.initPageLayout(pageStateLayout)

    // pageObservable is nullable; when it is null, no refresh action is bound to the page layout.
    model.pageObservable?.let {
      pageStateLayout.bindPageLayoutRefreshAction(it){
        model.queryOrderDetail()
      }
    }

    // limit recycled views per item view type
    val recycledPool = RecyclerView.RecycledViewPool()
    recycledPool.setMaxRecycledViews(552, 1)
    recycledPool.setMaxRecycledViews(553, 1)
    // View type 560 may keep up to 10 recycled views, and the other listed types keep one each;
    // types not listed keep the pool default of five.
    recycledPool.setMaxRecycledViews(
      560,
      10
    )
    recycledPool.setMaxRecycledViews(561, 1)
    recycledPool.setMaxRecycledViews(562, 1)

    val layoutManager = VirtualLayoutManager(applicationContext)
    val delegateAdapter = DelegateAdapter(layoutManager)
    // Sections appear top to bottom in the order they are added: title, goods, child, settlement,
    // info.
    delegateAdapter.addAdapter(OrderDetailTitleAdapter(this,model))
    delegateAdapter.addAdapter(OrderDetailGoodAdapter(model))
    delegateAdapter.addAdapter(OrderDetailChildAdapter(model))
    delegateAdapter.addAdapter(OrderDetailSettlementAdapter(model))
    delegateAdapter.addAdapter(OrderDetailInfoAdapter(model))

    recyclerView.setRecycledViewPool(recycledPool)
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = delegateAdapter

    // The buttons stay hidden, as subscribeOnUI leaves them, until this query changes orderDetail.
    model.queryOrderDetail()
    subscribeOnUI()
    subscribeClick()

    RxBroadcast(this).register("action_refresh_order_details").subscribe(object : Consumer<Intent> {
      override fun accept(intent: Intent) {
        // Only the refresh action re-queries the order; any other action delivered here is
        // ignored.
        when (intent.action) {
          "action_refresh_order_details" -> {
            model.queryOrderDetail()
          }
          else -> {

          }
        }
      }
    })
  }

  private fun subscribeClick(){
    tvRoute.setOnClickListener {
      // When the order id is null, tapping does nothing.
      model.orderId.value?.let {
        it.routeLogisticsInfoActivity()
      }
    }

    tvReceipt.setOnClickListener {
      val detail = model.orderDetail.get()
      // Only isRefundOrder equal to 0 confirms receipt directly. Any other value, or a null detail
      // (null == 0 is false), opens ConfirmReceiptDialog, with an empty order number when the id
      // is null.
      if(detail?.isRefundOrder == 0){
        model.confirmReceipt()
      }else{
        val orderNo = model.orderId.value?:""
        ConfirmReceiptDialog.getInstance(orderNo).show(supportFragmentManager,ConfirmReceiptDialog::class.java.simpleName)
      }
    }

    tvApplyReturn.setOnClickListener {
      val orderId = model.orderId.value
      if(orderId != null) {
        route(ApplySaleOutActivity::class.java, "order_id" to orderId)
      }
    }

    tvRevokeReturn.setOnClickListener {
      model.revokeSaleOut()
    }

    tvPay.setOnClickListener {
      // Position 0 only shows a toast and position 1 starts a repeat payment; any other position
      // does nothing.
      paySelector.onSureClick = { view, position ->
        when (position) {
          0 -> {
            ToastUtil.S("功能优化中")
          }
          1 -> {
            // The !! throws if the order id is null when this option is chosen.
            model.repeatPay(model.orderId.value!!)
              .subscribe(object : AndroidSubscriber<BaseResponse<PayOrderEntity>>() {
                override fun onSuccess(resp: BaseResponse<PayOrderEntity>) {
                  super.onSuccess(resp)
                  // An empty or null payUrl shows the not-available toast. Otherwise the pay
                  // result query screen is routed first, then the pay URL is opened in Alipay.
                  if (TextUtils.isEmpty(resp.data.payUrl)) {
                    ToastUtil.S("暂未开通")
                  } else {
                    routeQueryPayResult(resp.data.orderId)
                    resp.data.payUrl.startAlipayActivity()
                  }
                }

                override fun onError(throwable: Throwable) {
                  super.onError(throwable)
                  // A failed request shows the same toast as a missing payUrl.
                  ToastUtil.S("暂未开通")
                }
              })
          }
          else -> {
          }
        }
      }
      paySelector.show(
        supportFragmentManager,
        DialogSelectorPayWay::class.java.simpleName
      )
    }
  }

  private fun subscribeOnUI(){
    // INVISIBLE keeps each button's space until the first detail arrives; after that every button
    // is set to either GONE or VISIBLE.
    tvRoute.visibility = View.INVISIBLE
    tvPay.visibility = View.INVISIBLE
    tvReceipt.visibility = View.INVISIBLE
    tvApplyReturn.visibility = View.INVISIBLE
    tvRevokeReturn.visibility = View.INVISIBLE

    model.orderDetail.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val detail = model.orderDetail.get()

        detail?.let {
          // Each flag follows the same rule: 0 hides the button with GONE, and any other value
          // shows it. A null detail leaves all five buttons as they were.
          if(it.isShowPay == 0){
            tvPay.visibility = View.GONE
          }else{
            tvPay.visibility = View.VISIBLE
          }

          if(it.showAfterSales == 0){
            tvApplyReturn.visibility = View.GONE
          }else{
            tvApplyReturn.visibility = View.VISIBLE
          }

          if(it.showLogistics == 0){
            tvRoute.visibility = View.GONE
          }else{
            tvRoute.visibility = View.VISIBLE
          }

          if(it.showConfirmGoods == 0){
            tvReceipt.visibility = View.GONE
          }else{
            tvReceipt.visibility = View.VISIBLE
          }

          if(it.showRevoke == 0){
            tvRevokeReturn.visibility = View.GONE
          }else{
            tvRevokeReturn.visibility = View.VISIBLE
          }
        }
      }
    }.also { orderDetailCallback = it })
  }

  override fun onDestroy() {
    // Removes the same instance that was registered, so the model stops calling back into this
    // destroyed activity's views.
    orderDetailCallback?.let { model.orderDetail.removeOnPropertyChangedCallback(it) }
    orderDetailCallback = null
    super.onDestroy()
  }
}
