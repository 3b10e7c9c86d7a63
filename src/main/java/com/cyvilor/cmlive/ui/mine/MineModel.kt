/*
 * A view model for the "mine" screens that wraps ApiService requests for shop stats, delivery
 * addresses, version checks, phone rebinding, password reset, logout, mini-program data and logo
 * updates. Nearly every request uses the same chain: ioAsyncScheduler, then mapData to unwrap the
 * payload, then an AutoDispose binding to this view model, then AndroidSubscriber to hand the
 * success value to the caller's callback. Address form state lives in MutableLiveData fields and
 * plain vars. Assigning addressBean fills or clears that state, and shopDeliverySave reads it
 * back. Phone change and password reset share resetToken, which validVerifySms stores and
 * mobileBind and resetPwd2 later send.
 */
package com.cyvilor.cmlive.ui.mine

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.bean.DeliveryListsBean
import com.cyvilor.cmlive.common.bean.DeliveryListsItemBean
import com.cyvilor.cmlive.common.bean.DeliverySaveBean
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.bean.MiniProfileBean
import com.cyvilor.cmlive.common.bean.OrderCountBean
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.bean.TodayProfitBean
import com.cyvilor.cmlive.common.bean.ValidVerifySmsBean
import com.cyvilor.cmlive.common.bean.VersionUpdateBean
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.ApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.live.bean.LiveCodeImageBean
import com.cyvilor.cmlive.ui.webview.WebviewFragment
import com.uber.autodispose.AutoDispose
import io.github.evnevan.base.Toaster
import io.github.evnevan.bottomnavlayout.FastBottomTabLayout

class MineModel : AutoDisposeViewModel() {

    /**
     * Only a success path is supplied. The subscription is tied to this view model through
     * AutoDispose, so it is disposed together with the model.
     */
    fun todayProfit(successCallback: (TodayProfitBean) -> Unit) {
        service.todayProfit()
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }


    fun orderCount(successCallback: (OrderCountBean) -> Unit) {
        service.orderCount()
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }
    fun shopInfo(successCallback: (ShopInfo) -> Unit) {
      service.shopInfo()
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    /**
     * This property is declared after the request methods. That order is harmless, because those
     * methods read it only when called, after construction has finished.
     */
    private val service: ApiService = RetrofitHelper.getApiService()

    /**
     * Id of the address being edited. It is zero whenever addressBean is null, and
     * shopDeliverySave sends it unchanged.
     */
    var id = 0
    var isDefault = 0
    val consigneeName = MutableLiveData<String>("")
    val consigneePhone = MutableLiveData<String>("")
    val consigneeDetailAddress = MutableLiveData<String>("") //详细地址
    val consigneeAddress = MutableLiveData<String>("") //省市区

    /**
     * Assigning a bean copies all of its values into the form state. Assigning null resets every
     * field to empty or zero, so one instance can switch between editing an existing address and
     * adding a new one.
     */
    var addressBean: DeliveryListsItemBean? = null
        set(bean) {
            field = bean
            if (bean == null) {
                id = 0
                isDefault = 0
                consigneeName.value = ""
                consigneePhone.value = ""
                consigneeDetailAddress.value = "" //详细地址
                consigneeAddress.value = ""
                provinceCode = ""
                cityCode = ""
                adCode = ""
            } else {
                id = bean.id.toInt()
                isDefault = bean.isDefault
                consigneeName.value = bean.name
                consigneePhone.value = bean.phone
                consigneeDetailAddress.value = bean.address
                // The names are joined with no separator, so "A", "B" and "C" become "ABC". This
                // text is for display only; shopDeliverySave sends the region codes instead.
                consigneeAddress.value = "${bean.provinceName}${bean.cityName}${bean.areaName}"

                // Region codes are copied from the bean here; a null bean clears them to their
                // initial empty values.
                provinceCode = bean.province
                cityCode = bean.city
                adCode = bean.area
            }
        }
    /**
     * Read once, when the view model is created, from the current user. It stays null if no user
     * is logged in, and the later uses with !! then throw.
     */
    var mobile: String? = UserRepository.getInstance().user?.mobile
    /**
     * shopDeliverySave sends the region codes without checking them, unlike name, phone and detail
     * address.
     */
    var provinceCode: String? = ""
    var cityCode: String? = ""
    var adCode: String? = ""

    /**
     * Checks name, then phone, then detail address. It shows a toast for the first empty one and
     * returns without making a request. Each value must be non-null, which holds for the initial
     * "" unless a caller sets null.
     */
    fun shopDeliverySave(successCallback: (DeliverySaveBean) -> Unit) {
        val name = consigneeName.value!!
        if (TextUtils.isEmpty(name)) {
            Toaster.s("请输入发货人姓名")
            return
        }
        val phone = consigneePhone.value!!
        if (TextUtils.isEmpty(phone)) {
            Toaster.s("请输入发货人联系电话")
            return
        }
        val address = consigneeDetailAddress.value!!
        if (TextUtils.isEmpty(address)) {
            Toaster.s("请输入详细地址")
            return
        }

        // id and isDefault come from the last addressBean assignment. With no bean set, the
        // address is saved with id 0.
        service.deliverySave(id, name, phone, address, provinceCode, cityCode, adCode, isDefault)
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    fun shopDeliveryLists(successCallback: (list: DeliveryListsBean) -> Unit) {
        service.deliveryLists()
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    /**
     * This id parameter shadows the id field, so the address deleted is the one passed in, not the
     * one in the form.
     */
    fun deliveryDelete(id: Int, successCallback: (String) -> Unit) {
        service.deliveryDelete(id)
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    var bottomNavLayout: FastBottomTabLayout? = null
    var webviewFragment: WebviewFragment? = null
    fun versionCheck(successCallback:(versionUpdateBean: VersionUpdateBean) -> Unit) {
        service.versionCheck()
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    ///////////////////////修改手机号/////////////////////////////////////////////////

    val vercode = MutableLiveData<String>("")
    /**
     * The new number entered by the user. The mobile field still holds the old number, which is
     * the one verified by SMS.
     */
    val editMobile = MutableLiveData<String>("")
     var isPhone=true
    /**
     * Empty until validVerifySms succeeds. mobileBind and resetPwd2 send whatever value it holds
     * at the time they are called.
     */
    var resetToken = ""

    /**
     *  发送验证码
     * @param mob 手机号
     * @param successCallback 请求成功回调
     * get的时候除第一次，其他的mobile输入都是不需要的
     */
    fun sendVerifySms(mob: String = this.mobile!!, successCallback: (data: String) -> Unit) {
        service.sendVerifySms(mob)
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }


    /**
     *  校验验证码
     * @param successCallback 请求成功回调
     */
    fun validVerifySms(successCallback: (data: ValidVerifySmsBean) -> Unit) {

        // The code is checked against mobile, the account's current number, not against
        // editMobile.
        service.validVerifySms(mobile = mobile!!, sms_code = vercode.value!!)
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber {
                    // The caller's callback runs before resetToken is stored. A callback that
                    // immediately calls mobileBind or resetPwd2 would still send the previous
                    // token.
                    onSuccess { data ->
                        successCallback(data)
                        //返回的数据需要存起来，到时候给接口用
                        resetToken = data.resetToken
                    }
                })
    }

    /**
     * 修改手机号
     * @param successCallback 请求成功回调
     */
    fun mobileBind(successCallback: (data: LoginBean) -> Unit) {


        // old_mobile is read from the repository's current user rather than from the mobile field,
        // and a logged-in user is required.
        service.mobileBind(sms_code = vercode.value!!, reset_token = resetToken
                , old_mobile = UserRepository.getInstance().user!!.mobile, new_mobile = editMobile.value!!)
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    ///////////////////修改登录密码//////////////////////////////////////////////////
    /**
     * 修改登录密码
     * @param successCallback 请求成功回调
     */
    fun resetPwd2(successCallback: (data: LoginBean) -> Unit) {
        // Both password values are sent as they are. This method does not compare them locally.
        service.resetPwd2(mobile = mobile!!, reset_token = resetToken, password = pwd.value!!, password_repeat = rePwd.value!!)
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    val pwd = MutableLiveData<String>("")
    val rePwd = MutableLiveData<String>("")
    /**
     * Unlike the other requests, this one skips ioAsyncScheduler. It subscribes through
     * LoadingDialogSubscriber with the given activity and a progress dialog controller, and its
     * callback receives no data.
     */
    fun requestLogout(activity: AppCompatActivity, successCallback: () -> Unit) {
        service.requestLogout()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(LoadingDialogSubscriber(activity, AppProgressDialogController()) {
                    onSuccess { successCallback() }
                })

    }

    fun miniProfile(successCallback: (data: MiniProfileBean) -> Unit){
        service.miniProfile()
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }


    /**
     * Backed by the leMiniImgAll endpoint. The unwrapped LiveCodeImageBean is passed to the
     * callback.
     */
    fun miniImgAll(successCallback: (data: LiveCodeImageBean) -> Unit){
        service.leMiniImgAll()
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })
    }

    /**
     * imgUrl is sent as logo_url, and on success the callback receives the unwrapped String data.
     */
    fun updateLogo(imgUrl:String,successCallback: (String) -> Unit) {
        service.updateLogo(logo_url = imgUrl)
                .ioAsyncScheduler()
                .mapData()
                .`as`(AutoDispose.autoDisposable(this@MineModel))
                .subscribe(AndroidSubscriber { onSuccess(successCallback) })

    }

}
