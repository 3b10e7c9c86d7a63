/*
 * Holds the state for ordering selected goods and drives the two network calls behind it. initData
 * seeds the good detail, the chosen item list and a selected id. requestReceivesList loads the
 * receiver list and keeps only its first entry in receiverInfo. requestPreviewOrder turns that
 * receiver and the chosen items into a request, posts it, and on success routes to
 * PreviewOrderActivity with the response data as JSON. Until receiverInfo has been filled,
 * requestPreviewOrder sends nothing. Both calls are bound to the owner's lifecycle through
 * observableBindLifecycleWithSwitchSchedule.
 */
package com.cyvilor.lexiang.module.detail

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.good.AliGoodDetail
import com.cyvilor.lexiang.data.entity.good.ApplyPreviewOrderEntity
import com.cyvilor.lexiang.data.entity.good.CargoX
import com.cyvilor.lexiang.data.entity.good.Child
import com.cyvilor.lexiang.data.entity.good.PreviewOrderEntity
import com.cyvilor.lexiang.data.entity.good.ReceiverChild
import com.cyvilor.lexiang.data.entity.user.ReceiverInfo
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.utilities.route
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.pomelo.ProgressDialogSubscriber

class ProductionOrderModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {
    private val alibabaService: AlibabaService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(AlibabaService::class.java)
    }

    /**
     * Used only by requestReceivesList; it is resolved the same way as alibabaService.
     */
    private val aliService: AlibabaService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(AlibabaService::class.java)
    }

    val amount = ObservableDouble(0.00)

    val count = ObservableInt(0)

    val aliGoodDetail = ObservableField<AliGoodDetail>()

    val selectedChildList = ObservableArrayList<Child>()

    // "-1" means no id has been selected
    var selectedId = "-1"

    /**
     * Written by requestReceivesList and read by buildPreviewOrderRequest, which gives up while
     * this holds null.
     */
    var receiverInfo: ObservableField<ReceiverInfo> = ObservableField()

    /**
     * The list is cleared and refilled rather than replaced, so anything bound to
     * selectedChildList keeps observing the same instance.
     */
    fun initData(receiverChild: ReceiverChild, selectedId: String) {
        aliGoodDetail.set(receiverChild.goodDetail)
        selectedChildList.clear()
        selectedChildList.addAll(receiverChild.childs)
        this.selectedId = selectedId
    }

    /**
     * Returns a one-element list built from the current receiver, or null when no receiver has
     * been loaded yet.
     */
    private fun buildPreviewOrderRequest(): ArrayList<ApplyPreviewOrderEntity>? {
        if (receiverInfo.get() != null) {
            val list = ArrayList<ApplyPreviewOrderEntity>()
            val childs = ArrayList<CargoX>()
            // Each child becomes one CargoX with its count as text, so a count of 3 is sent as
            // "3". A null observableCount throws here.
            selectedChildList.forEach { child ->
                childs.add(
                    CargoX(child.offerId, child.observableCount!!.get().toString(), child.specId)
                )
            }
            // Both the "-1" sentinel and an empty id are sent as "", so the request never carries
            // "-1".
            val selectedId = if (TextUtils.equals(this.selectedId, "-1") || TextUtils.isEmpty(this.selectedId)) {
                ""
            } else {
                this.selectedId
            }
            list.add(
                ApplyPreviewOrderEntity(
                    receiverInfo.get()!!.addressInfo,
                    receiverInfo.get()!!.areaText,
                    childs,
                    receiverInfo.get()!!.cityText,
                    receiverInfo.get()!!.fullName,
                    receiverInfo.get()!!.mobile,
                    receiverInfo.get()!!.provinceText,
                    selectedId
                )
            )
            return list
        }
        return null
    }

    fun requestPreviewOrder(activity: FragmentActivity) {
        // A null request skips the call entirely, with no message and no progress dialog.
        buildPreviewOrderRequest()?.let {
            alibabaService.previewOrder(
                NetworkServiceProvider.buildRequest("order_data" to it)
            )
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : ProgressDialogSubscriber<BaseResponse<PreviewOrderEntity>>(
                    activity, BeeLoadingController()
                ) {
                    override fun onSuccess(resp: BaseResponse<PreviewOrderEntity>) {
                        super.onSuccess(resp)
                        // The preview screen receives the response data serialized by Gson under
                        // the key "data".
                        route(PreviewOrderActivity::class.java, "data" to Gson().toJson(resp.data))
                    }
                })

        }
    }

    fun requestReceivesList() {
        aliService.requestReceiverList(NetworkServiceProvider.buildRequest("action" to "address_list"))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<ReceiverInfo>>>() {
                override fun onSuccess(resp: BaseResponse<List<ReceiverInfo>>) {
                    super.onSuccess(resp)
                    // A null or empty list leaves any earlier receiver in place; otherwise only
                    // the first entry is kept.
                    if (!resp.data.isNullOrEmpty()) {
                        receiverInfo.set(resp.data[0])
                    }
                }
            })
    }
}
