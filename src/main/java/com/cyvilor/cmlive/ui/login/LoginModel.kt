/*
 * Keeps the login form's mobile, password and verification code as LiveData and sends them through
 * the API service to log in or to reset the password. Each request is bound to this model through
 * AutoDispose. Results go either to loginBean or resetBean, which are updated with postValue, or
 * to the caller's callbacks. A reset uses sendResetSms, then validResetSms with the received code,
 * then resetPwd with a reset token, and each of them reads the same mobile.
 */
package com.cyvilor.cmlive.ui.login

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.bean.ResetBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.uber.autodispose.AutoDispose
import io.github.evnevan.base.Toaster

class LoginModel : AutoDisposeViewModel() {

    /**
     * The API service is fetched once per model, and every request in this class uses it.
     */
    private val service = RetrofitHelper.getApiService()

    val mobile = MutableLiveData<String>()

    val password = MutableLiveData<String>()

    val verificationCode = MutableLiveData<String>()

    val loginBean = MutableLiveData<LoginBean>()

    val resetBean = MutableLiveData<ResetBean>()

    /**
     * Chooses the request that login sends: true sends mobile and password, false sends mobile and
     * verificationCode.
     */
    var isPwdLogin = true

    /**
     * Holds one of the two companion constants and starts as LOGIN_TYPE_FORGET.
     */
    var type: String = LOGIN_TYPE_FORGET

    /**
     * mobile and the field for the chosen mode must be set first, because !! throws on null before
     * any request is made. On success the bean is posted to loginBean, and errors are passed only
     * to errorBlock.
     */
    fun login(errorBlock: (Throwable) -> Unit) {
        if (isPwdLogin) {
            service.pwdLogin(mobile.value!!, password.value!!).mapData()
                .`as`(AutoDispose.autoDisposable(this)).subscribe(AndroidSubscriber<LoginBean> {
                    onSuccess = {
                        loginBean.postValue(it)
                    }
                    onError = errorBlock
                })
        } else {
            service.smsLogin(mobile.value!!, verificationCode.value!!).mapData()
                .`as`(AutoDispose.autoDisposable(this)).subscribe(AndroidSubscriber<LoginBean> {
                    onSuccess = {
                        loginBean.postValue(it)
                    }
                    onError = errorBlock
                })
        }
    }

    /**
     * mobile must be set, or !! throws. Only success is handled here, with a toast.
     */
    fun sendSms() {
        service.sendSms(mobile.value!!).mapData()
            .`as`(AutoDispose.autoDisposable(this)).subscribe(AndroidSubscriber<String> {
                onSuccess = { Toaster.s("发送成功") }
            })
    }

    fun sendResetSms(failed: () -> Unit = {}, block: (url: String) -> Unit) {
        // With no mobile set, nothing is sent and block is never called; validResetSms and
        // resetPwd behave the same way. A refused or failed send shows why and calls failed.
        mobile.value?.let {
            service.sendResetSms(it).mapData()
                .`as`(AutoDispose.autoDisposable(this)).subscribe(AndroidSubscriber<String> {
                    onSuccess = { url ->
                        Toaster.s("发送成功")
                        block(url)
                    }
                    onError = { throwable ->
                        ToolsUtil.doToast(throwable.message)
                        failed()
                    }
                })
        }
    }

    /**
     * The checked bean is posted to resetBean for observers and also passed to block.
     */
    fun validResetSms(code: String, block: (bean: ResetBean) -> Unit) {
        mobile.value?.let {
            service.validResetSms(it, code).mapData()
                .`as`(AutoDispose.autoDisposable(this)).subscribe(AndroidSubscriber<ResetBean> {
                    onSuccess = { bean ->
                        resetBean.postValue(bean)
                        block(bean)
                    }
                })
        }
    }

    /**
     * password must also be set, or !! throws inside the let. The reply string from the server is
     * passed to block.
     */
    fun resetPwd(reset_token: String, block: (string: String) -> Unit) {
        mobile.value?.let {
            // The new password is sent both as password and as its confirmation
            service.resetPwd(it, reset_token, password.value!!, password.value!!).mapData()
                .`as`(AutoDispose.autoDisposable(this)).subscribe(AndroidSubscriber<String> {
                    onSuccess = { string ->
                        block(string)
                    }
                })
        }
    }

    companion object {
        const val LOGIN_TYPE_FORGET = "login_type_forget"

        const val LOGIN_TYPE_NEWPWD="login_type_newpwd"
    }

}
