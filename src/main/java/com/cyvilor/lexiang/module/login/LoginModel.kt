/*
 * Builds and sends the login and account requests for the login screens. Each method packs its
 * arguments into a request with NetworkServiceProvider.buildRequest and sends it through
 * LoginService or PersonalService. Both services are looked up from NetworkManager the first time
 * they are used. Most methods apply commonCompose(this) to tie the call to this model and hand
 * back a cold Observable that the caller subscribes to. bindInvitePhone is the exception: it
 * subscribes itself and reports the outcome through a callback.
 */
package com.cyvilor.lexiang.module.login

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.SingleString
import com.cyvilor.lexiang.data.entity.login.LoginUserInfo
import com.cyvilor.lexiang.data.entity.login.ShanYanEntity
import com.cyvilor.lexiang.data.entity.login.SyLoginEntity
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable

/**
 * The Application is taken from Fast4Android.CONTEXT rather than from the owner, so that context
 * must be set before any LoginModel is built; the owner is passed on to LifeCycleViewModule.
 */
class LoginModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Lazy, so NetworkManager is only asked for the service on the first request, not when the
     * model is constructed.
     */
    private val loginService by lazy {
        getComponentService(NetworkManager::class.java).getService(LoginService::class.java)
    }

    private val personalService by lazy {
        getComponentService(NetworkManager::class.java).getService(PersonalService::class.java)
    }

    /**
     * Both this request and checkVerificationCode send "type" as 4; if one changes, the code sent
     * here may no longer be the one accepted by the check.
     */
    fun requestVerificationCode(phone: String): Observable<BaseResponse<SingleString>> {
        return loginService.getPhoneCode(
            NetworkServiceProvider.buildRequest(
                "mobile" to phone,
                "type" to 4
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * The payload carries the same mobile and type as requestVerificationCode, plus the code the
     * user typed.
     */
    fun checkVerificationCode(phone: String, code: String): Observable<BaseResponse<String>> {
        return loginService.checkVerificationCode(
            NetworkServiceProvider.buildRequest(
                "mobile" to phone,
                "code" to code,
                "type" to 4
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    fun checkWxIsBind(openid: String, unionid: String): Observable<BaseResponse<Any>> {
        return loginService.checkIsBindWX(
            NetworkServiceProvider.buildRequest(
                "openid" to openid,
                "unionid" to unionid
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * Plain phone login sends "is_phone" as 1; the bind variants below post to the same
     * userPhoneLogin endpoint with 0, so that flag separates the two cases on the server side.
     */
    fun userPhoneLogin(phone: String, code: String): Observable<BaseResponse<LoginUserInfo>> {
        return loginService.userPhoneLogin(
            NetworkServiceProvider.buildRequest(
                "mobile" to phone,
                "code" to code,
                "is_phone" to 1
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * Adds the invitation code, the WeChat ids and the profile fields to the phone login request,
     * with "is_phone" set to 0.
     */
    fun bindUserPhoneLogin(
        phone: String,
        code: String,
        icode: String,
        openid: String,
        unionid: String,
        username: String,
        photo: String,
        sex: String
    ): Observable<BaseResponse<LoginUserInfo>> {
        return loginService.userPhoneLogin(
            NetworkServiceProvider.buildRequest(
                "mobile" to phone,
                "code" to code,
                "icode" to icode,
                "openid" to openid,
                "unionid" to unionid,
                "username" to username,
                "photo" to photo,
                "sex" to sex,
                "is_phone" to 0
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    fun userWXLogin(openId: String, unionid: String): Observable<BaseResponse<LoginUserInfo>> {
        return loginService.userWXLogin(
            NetworkServiceProvider.buildRequest(
                "openid" to openId,
                "unionid" to unionid
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    fun requestUserInfo(): Observable<BaseResponse<UserInfo>> {
        return personalService.requestUserInfo(NetworkServiceProvider.buildRequest())
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * Mutable flag that starts at 0; no method in this class reads or writes it, so callers set
     * and read it themselves.
     */
    var isNewUser = 0

    /**
     * Copies each ShanYanEntity field into a key of the same name, except device, which is sent
     * under "equipment".
     */
    fun userSYLogin(shanYanEntity: ShanYanEntity): Observable<BaseResponse<SyLoginEntity>> {
        return loginService.shanyanLogin(
            NetworkServiceProvider.buildRequest(
                "appId" to shanYanEntity.appId,
                "accessToken" to shanYanEntity.accessToken,
                "telecom" to shanYanEntity.telecom,
                "timestamp" to shanYanEntity.timestamp,
                "randoms" to shanYanEntity.randoms,
                "version" to shanYanEntity.version,
                "equipment" to shanYanEntity.device,
                "sign" to shanYanEntity.sign
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * Same payload as bindUserPhoneLogin without the "code" key, so no SMS code is sent with this
     * binding.
     */
    fun syBindUserPhoneLogin(
        phone: String,
        code: String,
        icode: String,
        openid: String,
        unionid: String,
        username: String,
        photo: String,
        sex: String
    ): Observable<BaseResponse<LoginUserInfo>> {
        return loginService.userPhoneLogin(
            NetworkServiceProvider.buildRequest(
                "mobile" to phone,
                "icode" to icode,
                "openid" to openid,
                "unionid" to unionid,
                "username" to username,
                "photo" to photo,
                "sex" to sex,
                "is_phone" to 0
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * Drops both "code" and "icode", leaving only the phone, the WeChat ids and the profile
     * fields, with "is_phone" 0.
     */
    fun syBindUserWxLogin(
        phone: String,
        openid: String,
        unionid: String, username: String, photo: String, sex: String
    ): Observable<BaseResponse<LoginUserInfo>> {
        return loginService.userPhoneLogin(
            NetworkServiceProvider.buildRequest(
                "mobile" to phone,
                "openid" to openid,
                "unionid" to unionid,
                "username" to username,
                "photo" to photo,
                "sex" to sex,
                "is_phone" to 0
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }


    /**
     * Sends the invite code as "invite_code" and returns the user data the server finds for it.
     */
    fun requestUserInfoByInvitation(inviteCode: String): Observable<BaseResponse<UserInfo>> {
        return personalService.requestUserInfoByInvitation(
            NetworkServiceProvider.buildRequest(
                "invite_code" to inviteCode
            )
        )
            .compose(NetworkServiceProvider.commonCompose(this))
    }

    /**
     * Unlike the other methods, this one subscribes itself instead of returning the Observable. It
     * switches schedulers with RxTransUtil, then binds to the lifecycle, and reports only a
     * Boolean to the caller.
     */
    fun bindInvitePhone(mobile: String, callback: (Boolean) -> Unit) {
        loginService.bindInvitePhone(NetworkServiceProvider.buildRequest("mobile" to mobile))
            .compose(RxTransUtil.rxObservableScheduler())
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(
                object : AndroidSubscriber<BaseResponse<Any>>() {
                    override fun onSuccess(resp: BaseResponse<Any>) {
                        super.onSuccess(resp)
                        // true only when the response itself reports success; a reply that arrives
                        // but fails that check also gives false.
                        callback(resp.isSuccess())
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // Network or parsing failures collapse to false, so the caller cannot tell
                        // an error from a refused binding.
                        callback(false)
                    }
                }
            )
    }
}
