/*
 * Loads the refund details for one order and exposes them to the detail screen.
 * requestSaleOutDetail sends orderId to the remote service with the lifecycle-bound scheduling
 * transformer applied. On success it publishes the entity through saleOutDetail and refills images
 * with the voucher entries.
 */
package com.cyvilor.lexiang.module.order

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.SaleOutDetailEntity
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class SaleOutDetailModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

  private val alibabaService by lazy {
    getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
  }

  /**
   * Handed to the detail screen's image grid, and cleared and refilled on each successful load.
   */
  val images = ObservableArrayList<String>()

  val saleOutDetail = MutableLiveData<SaleOutDetailEntity>()

  var orderId: String = ""

  fun requestSaleOutDetail() {
    alibabaService.requestSaleOutDetail(NetworkServiceProvider.buildRequest("order_id" to orderId))
        .compose(observableBindLifecycleWithSwitchSchedule())
        .subscribe(object : AndroidSubscriber<BaseResponse<SaleOutDetailEntity>>() {

          override fun onSuccess(resp: BaseResponse<SaleOutDetailEntity>) {
            super.onSuccess(resp)
            saleOutDetail.value = resp.data
            // Cleared first so a repeated load replaces the previous vouchers instead of
            // appending; a null or empty voucher list leaves it empty.
            images.clear()
            if (!(null == resp.data.refundVouchers || resp.data.refundVouchers.isEmpty())) {
              images.addAll(resp.data.refundVouchers)
            }
          }
        })
  }
}
