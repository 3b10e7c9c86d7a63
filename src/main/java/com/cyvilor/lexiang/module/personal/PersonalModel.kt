/*
 * Backs the personal screen. It calls the login, personal, home, VIP, common and host services,
 * and writes each result into the observable fields and LiveData that bound views read. Methods
 * that return nothing subscribe themselves and change state only in onSuccess. Methods that return
 * an Observable leave subscribing and result handling to the caller. Logout clears the local user,
 * sends a login_out local broadcast and routes to the main activity, whether the server call
 * succeeds or fails.
 */
package com.cyvilor.lexiang.module.personal

import android.app.Application
import android.content.Intent
import android.text.TextUtils

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository as CommonUserRepository
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.CommonConfig
import com.cyvilor.lexiang.data.entity.SingleString
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.data.entity.home.Zone
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.entity.user.BankNameEntity
import com.cyvilor.lexiang.data.entity.user.TaoBaoRewardAmountEntity
import com.cyvilor.lexiang.data.entity.user.UserInfoIndex
import com.cyvilor.lexiang.data.entity.user.UserUpLoadHeaderEntity
import com.cyvilor.lexiang.data.entity.vip.BoundsCount
import com.cyvilor.lexiang.data.entity.vip.VipUserInfo
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.data.remote.HostService
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.data.remote.VipService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.getToken
import com.cyvilor.lexiang.utilities.isVip
import com.cyvilor.lexiang.utilities.routeMainActivity
import com.cyvilor.lexiang.utilities.SPUtils

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The base class receives the application context from Fast4Android.CONTEXT and the given
 * LifecycleOwner. The services below are resolved lazily, so NetworkManager is not asked for a
 * service until the first request that uses it.
 */
class PersonalModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {
    /**
     * Each service delegate runs getComponentService only on first access and reuses that instance
     * afterwards, as Kotlin's lazy guarantees.
     */
    private val loginService: LoginService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(LoginService::class.java)
    }

    private val personalService: PersonalService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(PersonalService::class.java)
    }
    private val homeService: HomeService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(HomeService::class.java)
    }
    private val vipService: VipService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(VipService::class.java)
    }
    private val commonService: CommonService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(CommonService::class.java)
    }

    private val hostService: HostService by lazy {
        getComponentService(NetworkManager::class.java)
            .getService(HostService::class.java)
    }

    /**
     * These two fields start non-null, so bindings have a value before requestUserInfo or
     * requestUserInfoIndex completes.
     */
    val userInfo = ObservableField<UserInfo>(UserInfo.getDefaultInstance())
    val userInfoIndex = ObservableField<UserInfoIndex>(UserInfoIndex.getDefaultInstance())
    /**
     * These stay null until requestVipBonus or the VIP call in requestUserInfo succeeds.
     */
    val vipBonus = ObservableField<BoundsCount>()
    val vipUserInfo = ObservableField<VipUserInfo>()
    val bannerList = ObservableArrayList<Section>()
    /**
     * Starts true and is overwritten from the VIP response's isSeqences flag.
     */
    val isGetSequences = ObservableBoolean(true)

    /**
     * Only requestCommonConfig writes this.
     */
    val commonConfig = MutableLiveData<CommonConfig>()
    val isOpenIncome = MutableLiveData<Boolean>(true)
    var isShowMask = ObservableBoolean(false)

    var isPlayGoldVoice = false

    /**
     * Refreshed from isVip() each time the profile request succeeds.
     */
    var isVisibilitySwitch = ObservableBoolean(false)

    /**
     * 获取用户信息
     */
    fun requestUserInfo() {
        // The stored device_token is sent along with the profile request.
        this.personalService.requestUserInfo(
            NetworkServiceProvider.buildRequest(
            "device_token" to SPUtils.getInstance().getString("device_token")))
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {
                override fun onSuccess(resp: BaseResponse<UserInfo>) {
                    super.onSuccess(resp)
                    // The repository is updated before userInfo is set and before isVip() is
                    // evaluated on the next lines.
                    UserRepository.instance.update(resp.data)
                    userInfo.set(resp.data)
                    isVisibilitySwitch.set(isVip())
                    // Mirrors the profile into the common module's repository. The response uid
                    // fills both uid and leXiangUid, and the token comes from getToken() rather
                    // than from the response.
                    CommonUserRepository.instance.setUser(
                        LoginBean(
                            nickName = resp.data.nickName,
                            photo = resp.data.photo,
                            mobile = resp.data.mobile,
                            token = getToken(),
                            uid = resp.data.uid,
                            leXiangUid = resp.data.uid
                        )
                    )
                    // initMqtt runs only after setUser, so it follows the user just stored.
                    CmApplication.instance.initMqtt()
                }
            })

        // The VIP request is subscribed right after the profile request, not inside its callback,
        // so the two responses can arrive in either order.
        this.vipService.requestVipUserInfo(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<VipUserInfo>>() {
                override fun onSuccess(resp: BaseResponse<VipUserInfo>) {
                    super.onSuccess(resp)
                    vipUserInfo.set(resp.data)
                    // Any nonzero value maps to true, for example 1 or 2. Only 0 gives false.
                    isGetSequences.set(resp.data.isSeqences != 0)
                }
            })
    }

    /**
     * 获取用户首页数据
     */
    fun requestUserInfoIndex() {
        // On success, replaces the whole userInfoIndex value with the response data.
        this.vipService.requestUserInfoIndex(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<UserInfoIndex>>() {
                override fun onSuccess(resp: BaseResponse<UserInfoIndex>) {
                    super.onSuccess(resp)
                    userInfoIndex.set(resp.data)
                }
            })
    }

    /**
     * 获取banner
     */
    fun requestUserPage() {
        // Requests zone id 8. Only the first returned zone supplies banners.
        this.homeService.getZones(
            NetworkServiceProvider.buildRequest("tag_zone_ids" to 8)
        )
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<List<Zone>>>() {

                override fun onSuccess(resp: BaseResponse<List<Zone>>) {
                    super.onSuccess(resp)
                    // The list is cleared before the null check, so a null or empty response
                    // leaves no banners rather than stale ones. If two zones come back, only zone
                    // 0's tags_list is added.
                    bannerList.clear()
                    val dataList = resp.data
                    if (dataList != null && dataList.isNotEmpty()) {
                        bannerList.addAll(dataList[0].tags_list)
                    }
                }
            })
    }

    /**
     * 修改用户信息
     */
    fun modifyUserInfo(args: Pair<String, Any>): Observable<BaseResponse<String>> {
        // Unlike the other calls, this one sets its own threading: it subscribes on a new thread
        // and delivers on the main thread, without commonCompose. The caller subscribes.
        return this.personalService.modifyUserInfo(NetworkServiceProvider.buildRequest(args))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 绑定银行卡
     */
    fun bindBankCard(
        name: String,
        bankNumber: String,
        code: String,
        bankName: String,
        idCard: String
    ): Observable<BaseResponse<String>> {
        // Maps the arguments to request keys. For example, bankNumber is sent as bank_card_id and
        // idCard as id_card. The caller subscribes and handles the outcome.
        return this.personalService
            .bindBankCard(
                NetworkServiceProvider.buildRequest(
                    "name" to name,
                    "bank_card_id" to bankNumber,
                    "code" to code,
                    "bank_name" to bankName,
                    "id_card" to idCard
                )
            )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * 获取当前用户手机号的验证码
     */
    fun requestCode(): Observable<BaseResponse<SingleString>> {
        // A null or empty stored phone makes this throw synchronously, before any Observable
        // exists. Callers must therefore catch IllegalArgumentException rather than rely on
        // onError.
        if (TextUtils.isEmpty(UserRepository.instance.user.phone)) {
            throw IllegalArgumentException("phone is illegal")
        }
        // Sends the stored phone as mobile, with type fixed at 3.
        return this.loginService
            .getPhoneCode(
                NetworkServiceProvider.buildRequest(
                    "mobile" to UserRepository.instance.user.phone,
                    "type" to 3
                )
            )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * 退出登陆
     */
    fun userLoginOut() {
        // Both callbacks below end the same way, so local logout and navigation happen even when
        // the server request errors.
        this.loginService.loginOut(NetworkServiceProvider.buildRequest())
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<String>>() {
                override fun onSuccess(resp: BaseResponse<String>) {
                    super.onSuccess(resp)
                    // loginOut must run before routeMainActivity, so the user is already cleared
                    // when the main activity is routed to.
                    loginOut()
                    routeMainActivity()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    loginOut()
                    routeMainActivity()
                }
            })
    }

    /**
     * 修改用户头像
     */
    fun modifyUserHeadImageUrl(headBase64: String): Observable<BaseResponse<UserUpLoadHeaderEntity>> {
        // The image must arrive already Base64-encoded; it is sent unchanged under the base64 key.
        return this.personalService.modifyUserHeadImage(
            NetworkServiceProvider.buildRequest(
                "base64" to headBase64)
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * 清除本地用户并发送退出登录广播
     */
    private fun loginOut() {
        // Clears the stored user before the broadcast goes out, so any login_out receiver finds
        // the user already removed.
        UserRepository.instance.clearUser()
        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(Intent().also {
            it.action = "login_out"
        })
    }

    /**
     * Looks up a bank name by sending bankCode under bank_code. The caller subscribes.
     */
    fun getBankName(bankCode: String): Observable<BaseResponse<BankNameEntity>> {
        return this.personalService.getBankName(
            NetworkServiceProvider.buildRequest(
                "bank_code" to bankCode)
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * Sends from fixed at 1. The caller subscribes to receive the amount.
     */
    fun requestTaoBaoRewardAmount(): Observable<BaseResponse<TaoBaoRewardAmountEntity>> {
        return this.personalService.requestTaoBaoRewardAmount(
            NetworkServiceProvider.buildRequest(
                "from" to 1)
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    fun requestCommonConfig() {
        this.commonService.requestCommonConfig(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<CommonConfig>>() {
                override fun onSuccess(resp: BaseResponse<CommonConfig>) {
                    super.onSuccess(resp)
                    // Writes through value, which LiveData accepts only on the main thread.
                    commonConfig.value = resp.data
                }
            })
    }

    fun requestVipBonus() {
        // On success, replaces vipBonus with the response data.
        this.vipService.requestVipBonus(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<BoundsCount>>() {
                override fun onSuccess(resp: BaseResponse<BoundsCount>) {
                    super.onSuccess(resp)
                    vipBonus.set(resp.data)
                }
            })
    }

    fun requestOneKeySequences() {
        // A success shows a toast and sends the action_refresh_user_info local broadcast. A
        // failure does neither, since only onSuccess is overridden.
        this.hostService.requestOneKeySequences(NetworkServiceProvider.buildRequest())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                override fun onSuccess(resp: BaseResponse<Any>) {
                    super.onSuccess(resp)
                    ToastUtil.S("获取成功")
                    LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
                        .sendBroadcast(Intent("action_refresh_user_info"))
                }
            })
    }

}
