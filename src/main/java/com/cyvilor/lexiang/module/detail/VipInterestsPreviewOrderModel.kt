/*
 * Holds a preview of a pending order and turns it into a payment order. initPreviewOrderEntity
 * stores the preview and copies its order lines into an observable list. createOrder then sends
 * those lines, the chosen pay way and the preview's total amount. On success it stores the
 * returned PayOrderEntity and hands it to payByPayOrderEntity to start payment.
 * initPreviewOrderEntity has to run first, because createOrder reads the preview with a non-null
 * assertion.
 */
package com.cyvilor.lexiang.module.detail

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.Order
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.data.entity.good.PreviewOrderEntity
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.utilities.payByPayOrderEntity
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.pomelo.ProgressDialogSubscriber

class VipInterestsPreviewOrderModel(owner: LifecycleOwner) : LifeCycleViewModule(
  Fast4Android.CONTEXT.applicationContext as Application, owner
) {
  /**
   * Resolved lazily, so the network service is looked up on the first createOrder call rather than
   * at construction.
   */
  private val alibabaService: AlibabaService by lazy {
    getComponentService(NetworkManager::class.java).getService(
      AlibabaService::class.java
    )
  }

  // 待支付相关信息
  val payOrderEntity = ObservableField<PayOrderEntity>()
  val orderList = ObservableArrayList<Order>()

  var previewOrderEntity = ObservableField<PreviewOrderEntity>()

  fun initPreviewOrderEntity(previewOrderEntity: PreviewOrderEntity) {
    this.previewOrderEntity.set(previewOrderEntity)

    // Clearing before addAll makes a repeated init replace the lines instead of appending
    // duplicates.
    orderList.clear()
    orderList.addAll(previewOrderEntity.orderList)
  }

  fun createOrder(payWay: Int, activity: FragmentActivity) {
    // The total amount comes from the stored preview; if initPreviewOrderEntity was never called,
    // get() is null and the !! throws before any request is sent.
    alibabaService.createOrder(
      NetworkServiceProvider.buildRequest(
        "order_data" to orderList, "pay_way" to payWay,
        "total_amount" to previewOrderEntity.get()!!.totalAmount
      )
    )
      .compose(observableBindLifecycleWithSwitchSchedule())
      .subscribe(object : ProgressDialogSubscriber<BaseResponse<PayOrderEntity>>(
        activity,
        BeeLoadingController()
      ) {
        override fun onSuccess(resp: BaseResponse<PayOrderEntity>) {
          super.onSuccess(resp)

          // The pending order is published to observers before payment starts, so bound views see
          // it even if the payment flow leaves the screen.
          payOrderEntity.set(resp.data)

          resp.data.payByPayOrderEntity()
        }
      })
  }
}
