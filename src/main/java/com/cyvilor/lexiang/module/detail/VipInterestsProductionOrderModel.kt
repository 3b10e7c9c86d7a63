/*
 * Holds the state of a VIP order form: the chosen VipInterestsEntity, receiver contact and address
 * fields bound to the view, and a list of extra pack goods with running price totals.
 * initVipInterestsEntity must run first, because requestPackGoods and buildPreviewOrderRequest
 * read the lateinit vipInterestsEntity. requestPackGoods loads pack goods and adds their cost to
 * both totals. previewVipOrder checks the receiver fields, posts the order data, and opens the
 * preview screen with the response as JSON. Both network calls pass through
 * observableBindLifecycleWithSwitchSchedule with the owner given to the constructor.
 */
package com.cyvilor.lexiang.module.detail

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.ApplyPreviewOrderEntity
import com.cyvilor.lexiang.data.entity.good.CargoX
import com.cyvilor.lexiang.data.entity.good.PreviewOrderEntity
import com.cyvilor.lexiang.data.entity.vip.PackGoodEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.utilities.route
import com.google.gson.Gson
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.pomelo.ProgressDialogSubscriber

class VipInterestsProductionOrderModel(owner: LifecycleOwner) :
  LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

  /**
   * Assigned only by initVipInterestsEntity; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var vipInterestsEntity: VipInterestsEntity

  private val alibabaService: AlibabaService by lazy {
    getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)
  }

  /**
   * Starts at 1 and is replaced by vipBugType in initVipInterestsEntity.
   */
  var bugVipType = ObservableInt(1)

  val receiverName = MutableLiveData<String>()
  val receiverPhone = MutableLiveData<String>()

  /**
   * Province, city and area must all be non-null before buildPreviewOrderRequest adds an order
   * entry.
   */
  val receiverProvince = ObservableField<String>()
  val receiverCity = ObservableField<String>()
  val receiverArea = ObservableField<String>()
  val receiverAddress = ObservableField<String>()
  val receiverLocal = MutableLiveData<String>()

  /**
   * Both hold a Double's string form; for example, salePrice "9.9" with count 2 gives "19.8".
   */
  val preliminaryStatistics = ObservableField<String>()
  val amount = ObservableField<String>()

  val packGoodsList = ObservableArrayList<PackGoodEntity>()

  fun initVipInterestsEntity(vipInterestsEntity: VipInterestsEntity) {
    this.vipInterestsEntity = vipInterestsEntity
    // Only childs[0] is priced here, so childs must be non-empty and its observableCount non-null,
    // or this throws. Other children are ordered in buildPreviewOrderRequest but not counted in
    // this total.
    preliminaryStatistics.set(
      (vipInterestsEntity.childs[0].salePrice.toDouble() * vipInterestsEntity.childs[0].observableCount!!.get()).toString()
    )

    bugVipType.set(vipInterestsEntity.vipBugType)
    amount.set((vipInterestsEntity.childs[0].salePrice.toDouble() * vipInterestsEntity.childs[0].observableCount!!.get()).toString())
  }

  fun requestPackGoods() {
    alibabaService.requestPackGoods(
      NetworkServiceProvider.buildRequest(
        "goods_id" to vipInterestsEntity.goodId,
        "uid" to vipInterestsEntity.selectedId,
        "token" to UserRepository.instance.user.token
      )
    )
      .compose(observableBindLifecycleWithSwitchSchedule())
      .subscribe(object : AndroidSubscriber<BaseResponse<List<PackGoodEntity>>>() {
        override fun onSuccess(resp: BaseResponse<List<PackGoodEntity>>) {
          super.onSuccess(resp)

          // Clearing first makes a repeated request replace the list rather than append to it;
          // null data leaves the list empty.
          packGoodsList.clear()
          packGoodsList.addAll(resp.data ?: emptyList())

          // reduce throws on an empty list, so totals are only recomputed when goods exist. For
          // example, goods at 5 x 2 and 3 x 1 give 13, plus 19.8 for the first child, giving 32.8.
          if (resp.data != null && !resp.data.isNullOrEmpty()) {

            // pack goods total plus the price of the selected vip item
            preliminaryStatistics.set(
              (
                packGoodsList.map { it -> it.totalPrice * it.num }.reduce { a, b -> a + b } + vipInterestsEntity.childs[0].salePrice.toDouble() * vipInterestsEntity.childs[0].observableCount!!.get()
                ).toString()
            )
            // amount takes the same combined total as preliminaryStatistics.
            amount.set(preliminaryStatistics.get())
          }
        }
      })
  }

  private fun buildPreviewOrderRequest(): ArrayList<ApplyPreviewOrderEntity> {
    val cargoX = arrayListOf<ApplyPreviewOrderEntity>()
    val goodItem = ArrayList<CargoX>()

    // Each child becomes one CargoX holding its offer id, its count as a string and its spec id.
    vipInterestsEntity.childs.forEach { vipInterestsChildEntity ->
      goodItem.add(CargoX(vipInterestsChildEntity.offerId, vipInterestsChildEntity.observableCount!!.get().toString(), vipInterestsChildEntity.specId
      ))
    }

    // The first failing check throws, the catch shows its message, and cargoX comes back empty.
    // previewVipOrder reads that as "do not submit". Only null is rejected, so an empty string
    // passes.
    try {
      if (receiverName.value == null) throw IllegalStateException("请填写收件人姓名")

      if (receiverPhone.value == null) throw IllegalStateException("请填写用户联系电话")

      if (receiverProvince.get() == null) throw IllegalStateException("请选择所在省市区")

      if (receiverCity.get() == null) throw IllegalStateException("请选择所在省市区")

      if (receiverArea.get() == null) throw IllegalStateException("请选择所在省市区")

      if (receiverProvince.get() == null) throw IllegalStateException("请选择所在省市区")

      if (receiverLocal.value == null) throw IllegalStateException("请填写详细地址")

      cargoX.add(
        (
          ApplyPreviewOrderEntity(
            receiverLocal.value!!,
            receiverArea.get()!!,
            goodItem,
            receiverCity.get()!!,
            receiverName.value!!,
            receiverPhone.value!!,
            receiverProvince.get()!!,
            vipInterestsEntity.selectedId
          )
          )
      )
    } catch (e: IllegalStateException) {
      ToastUtil.S(e.message)
    }
    // Contains one entry when every check passed, otherwise none.
    return cargoX
  }

  fun previewVipOrder(activity: FragmentActivity) {
    buildPreviewOrderRequest().let {
      // An empty list means a check failed and a toast was already shown, so no request is sent.
      if (it.isNotEmpty()) {
        alibabaService.previewOrder(
          NetworkServiceProvider.buildRequest(
            "order_data" to it
          )
        )
          .compose(observableBindLifecycleWithSwitchSchedule())
          .subscribe(object : ProgressDialogSubscriber<BaseResponse<PreviewOrderEntity>>(activity, BeeLoadingController()) {
            override fun onSuccess(resp: BaseResponse<PreviewOrderEntity>) {
              super.onSuccess(resp)

              // The response data is serialized with Gson under the "data" key, so the preview
              // activity must parse the PreviewOrderEntity shape.
              route(VipInterestsPreviewOrderActivity::class.java, "data" to Gson().toJson(resp.data))
            }
          })
      }
    }
  }
}
