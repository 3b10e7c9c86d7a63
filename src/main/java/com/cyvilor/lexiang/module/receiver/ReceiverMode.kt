/*
 * View model for the receiver-address screens. It keeps the address form as observable fields for
 * data binding, loads the user's address list into receiverInfos and switches the page state for
 * it, and sends add, edit and delete requests built from the current field values. Each write
 * request broadcasts "action_add_receiver" on success. initParams must run before
 * requestReceivesList, because its callbacks use pageStateObservable. receiverId must be set
 * before editAddress or deleteAddress, because both send it as the address id.
 */
package com.cyvilor.lexiang.module.receiver

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.user.ReceiverInfo
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

class ReceiverMode(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Resolved from the NetworkManager component the first time any request method runs, not when
     * the view model is built.
     */
    private val aliService: AlibabaService by lazy { getComponentService(NetworkManager::class.java).getService(AlibabaService::class.java)}

    val receiverInfos = ObservableArrayList<ReceiverInfo>()
    val provinceText = ObservableField<String>("")
    val cityText = ObservableField<String>("")
    val areaText = ObservableField<String>("")
    val name = ObservableField<String>("")
    val phone = ObservableField<String>("")
    /**
     * Built with the three parts as dependencies, so it notifies its observers whenever province,
     * city or area changes; no value is ever set on it here.
     */
    val pcaText = ObservableField<String>(provinceText, cityText, areaText)
    val addressInfo = ObservableField<String>("")
    /**
     * Default-address flag, sent as is_default 1 when true and 0 when false.
     */
    val isSwitch = ObservableBoolean(false)
    val sex = ObservableBoolean(true)
    /**
     * Id sent by editAddress and deleteAddress; it stays 0 until a caller assigns it.
     */
    var receiverId: Int = 0
    /**
     * Reading this before initParams throws UninitializedPropertyAccessException, which the list
     * callbacks would do.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun initParams(pageStateLayout: PageStateLayout) {
        // Each call replaces the observable, and the new one starts in LOADING.
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    fun setSex(sex: Boolean) {
        this.sex.set(sex)
    }

    fun requestReceivesList() {
            // Each request in this class is composed with the same transformer from
            // LifeCycleViewModule before it is subscribed.
            aliService.requestReceiverList(NetworkServiceProvider.buildRequest("action" to "address_list"))
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(object : AndroidSubscriber<BaseResponse<List<ReceiverInfo>>>() {
                    override fun onSuccess(resp: BaseResponse<List<ReceiverInfo>>) {
                        super.onSuccess(resp)
                        // A null or empty list shows NO_DATA and leaves the earlier receiverInfos
                        // contents in place.
                        if (resp.data.isNullOrEmpty()){
                            pageStateObservable.setPageState(PageState.NO_DATA)
                        }else{
                            pageStateObservable.setPageState(PageState.ORIGIN)
                            // Clearing first makes the new response replace the old entries
                            // instead of appending to them; each change notifies the list's
                            // observers.
                            receiverInfos.clear()
                            receiverInfos.addAll(resp.data)

                            if (receiverInfos.isEmpty()) {
                            }
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // An IOException shows NO_NETWORK; every other throwable shows LOAD_ERROR.
                        if (throwable is IOException){
                            pageStateObservable.setPageState(PageState.NO_NETWORK)
                        }else{
                            pageStateObservable.setPageState(PageState.LOAD_ERROR)
                        }
                    }

                }
                )
    }

    /**
     * 添加新地址
     */
    fun requestAddReceiver() {
        // Field values are read when the call is made; here sex goes out as the raw Boolean,
        // unlike the 1/2 mapping in editAddress.
        aliService.addReceiver(
            NetworkServiceProvider.buildRequest(
                "action" to "address_add",
                "province_text" to provinceText.get(),
                "city_text" to cityText.get(),
                "area_text" to areaText.get(),
                "info" to addressInfo.get(),
                "mobile" to phone.get(),
                "full_name" to name.get(),
                "sex" to sex.get(),
                "is_default" to (if (isSwitch.get()) 1 else 0)
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object :
                AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    // Listeners of this action are told the address set changed; add, edit and
                    // delete all send the same action.
                    RxBroadcast(owner).sendBordCast("action_add_receiver")
                }
            })
    }

    /**
     * 文字解析收货地址
     */
    fun requestStringPareAddress(address: String):io.reactivex.Observable<BaseResponse<ReceiverInfo>> = aliService
        .requestStringParseAddress(NetworkServiceProvider.buildRequest("address" to address))
        .compose(observableBindLifecycleWithSwitchSchedule())


    /**
     * Updates the address whose id is receiverId; unlike the other requests, this one adds no
     * "action" key.
     */
    fun editAddress() {
        aliService
            .editAddress(
                NetworkServiceProvider.buildRequest(
                    "id" to receiverId, "province_text" to provinceText.get(),
                    "city_text" to cityText.get(),
                    "area_text" to areaText.get(),
                    "info" to addressInfo.get(),
                    "mobile" to phone.get(),
                    "full_name" to name.get(),
                    "sex" to if (sex.get()) 1 else 2,
                    "is_default" to (if (isSwitch.get()) 1 else 0)
                )
            ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    RxBroadcast(owner).sendBordCast("action_add_receiver")
                }
            })
    }

    /**
     * 删除地址
     */
    fun deleteAddress() {
        // Sends only the action "address_del" and receiverId, then broadcasts the same action as
        // add and edit.
        aliService.addReceiver(
            NetworkServiceProvider.buildRequest(
                "action" to "address_del",
                "id" to receiverId
            )
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    RxBroadcast(owner).sendBordCast("action_add_receiver")
                }
            })
    }
}
