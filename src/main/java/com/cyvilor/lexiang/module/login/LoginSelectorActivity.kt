/*
 * Shows the login choices and runs three ways in: WeChat authorization, one-tap login through
 * OneKeyLoginManager, and manual phone login in PhoneLoginActivity. The WeChat and one-tap paths
 * both get a token through LoginModel, store it in UserRepository, fetch user info and then
 * broadcast "login_finish". This activity listens for that same broadcast and closes itself, so
 * any successful path dismisses it. The one-tap SDK is initialized in initVariables, before any
 * button can start a flow.
 */
package com.cyvilor.lexiang.module.login

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.login.ShanYanEntity
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.exp.BeeStatusException
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.JavaHelper
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.pomelo.AndroidSubscriber
import io.reactivex.Observable

/**
 * The activity itself is the ShareSDK listener for the WeChat button path, while the one-tap path
 * uses its own anonymous listener.
 */
class LoginSelectorActivity : AbstractSwipeBackActivity<ViewDataBinding>(), PlatformActionListener {

    /**
     * Codes compared with the values passed to the OneKeyLoginManager callbacks in
     * shanyanLoginPage.
     */
    companion object {

        /**
         * 闪验返回 1000 表示调用成功
         */
        const val RESP_SUCCESSFUL_QUICK_LOGIN = 1000

        /**
         * 闪验错误值 1011 表示用户点击❎取关
         */
        const val RESP_CANCEL_QUICK_LOGIN = 1011

        /**
         * 不支持闪验
         */
        const val RESP_NOT_USE_QUICK_LOGIN = 1013
    }

    private val tvWXLogin by FindViewById<TextView>(R.id.tvWXLogin)

    private val tvPhoneLogin by FindViewById<TextViewPlus>(R.id.tvPhoneLogin)

    private val ivClose  by FindViewById<AppCompatImageView>(R.id.ivClose)


    override fun getResId(): Int = R.layout.activity_login_selector

    /**
     * Created lazily on first use and shared by every login path in this activity.
     */
    private val model by lazy { ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(LoginModel::class.java) }

    /**
     * The SDK init comes first, then click handlers, then the "login_finish" listener.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initSyLogin()
        initClickListen()
        initEven()
    }

    /**
     * Hides any keyboard left open by a screen opened from here, such as PhoneLoginActivity, when
     * the user comes back.
     */
    override fun onRestart() {
        hideKeyboard(this)
        super.onRestart()
    }

    /**
     * The init result is only logged, so a failed init does not disable the phone button;
     * openLoginAuth's result then decides whether to fall back.
     */
    private fun initSyLogin() {
        OneKeyLoginManager.getInstance().init(this, "YOUR_SHANYAN_APP_ID", "YOUR_SHANYAN_APP_KEY") { code, result -> Logger.d("初始化信息-------code:$code , result:$result") }
    }

    /**
     * Any "login_finish" broadcast closes this selector, including the ones sent by its own
     * success paths.
     */
    private fun initEven() {
        RxBroadcast(this)
                .register("login_finish")
                .subscribe {
                    finish()
                }
    }

    private fun initClickListen() {
        ivClose.setOnClickListener {
            finish()
        }
        // One-tap login needs READ_PHONE_STATE, so if it is denied the user goes straight to
        // manual phone login.
        tvPhoneLogin.setOnClickListener {
            RxPermissions(this)
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe{ agree ->
                        if(agree){
                            shanyanLoginPage()
                        } else {
                            PhoneLoginActivity.launch(this)
                        }
                    }
        }

        tvWXLogin.setOnClickListener {
            authorizeWX()
        }


    }

    /**
     * removeAccount(true) drops any cached WeChat authorization before showUser(null) asks for the
     * profile, which is then delivered to onComplete.
     */
    private fun authorizeWX(){
        model.isNewUser
        val wechatPlatform = ShareSDK.getPlatform(Wechat.NAME)
        wechatPlatform.platformActionListener = this

        wechatPlatform.removeAccount(true)
        wechatPlatform.SSOSetting(false)
        wechatPlatform.showUser(null)
    }

    /**
     * The casts expect these keys with these types in the profile map; a missing or differently
     * typed value throws here, before any request is sent.
     */
    override fun onComplete(plat: Platform, action: Int, res: HashMap<String, Any>) {
        val unionid = res["unionid"] as String
        val openid = res["openid"] as String
        val headimgurl = res["headimgurl"] as String
        val nickname = res["nickname"] as String
        val sex = res["sex"] as Int

        model.userWXLogin(openid, unionid).flatMap {
            // A response without a token becomes a BeeStatusException carrying the response, so
            // the server code reaches onError below.
            if (it.data == null || TextUtils.isEmpty(it.data.token)) {
                throw BeeStatusException(it)
            } else {
                // The token is stored before requestUserInfo is built, so it is already in
                // UserRepository when that request runs.
                UserRepository.getInstance().updateToken(it.data.token)
                model.requestUserInfo().compose(NetworkServiceProvider.commonCompose(this))
            }
        }.subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {
            override fun onSuccess(resp: BaseResponse<UserInfo>) {
                super.onSuccess(resp)

                // An empty mobile means the account has no phone yet, so the WeChat profile is
                // passed on to phone login; otherwise the user is saved and the login finishes.
                if (TextUtils.isEmpty(resp.data.mobile)) {
                    PhoneLoginActivity.launch(this@LoginSelectorActivity, openid, unionid, headimgurl, nickname, sex.toString())
                }else{
                    RxBroadcast(this@LoginSelectorActivity).sendBordCast("login_finish")
                    UserRepository.getInstance().update(resp.data)
                }
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)
                if (throwable is BeeStatusException) {
                    val response = throwable.response
                    // Server code 99002 also routes to phone login with the WeChat profile, and
                    // any other server code shows its message.
                    if (response.code == 99002) {
                        PhoneLoginActivity.launch(this@LoginSelectorActivity, openid, unionid, headimgurl, nickname, sex.toString())
                    } else {
                        ToastUtil.S(response.msg)
                    }
                } else {
                    ToastUtil.S(throwable.message)
                }
            }
        })
    }

    override fun onCancel(plat: Platform, action: Int) {
        ToastUtil.S("取消授权")
    }

    override fun onError(plat: Platform, action: Int, throwable: Throwable) {
        ToastUtil.S("授权错误")
    }

    /**
     * The first listener receives the result of opening the auth page, and any code other than
     * 1000 falls back to phone login. The trailing lambda receives the user's action on that page.
     */
    private fun shanyanLoginPage() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(JavaHelper.getUiConfig(this))
        OneKeyLoginManager.getInstance().openLoginAuth(true, 10, OpenLoginAuthListener { code, result ->
            if(code != RESP_SUCCESSFUL_QUICK_LOGIN){
                PhoneLoginActivity.launch(this@LoginSelectorActivity)
            }
        }) { code, result ->
            Logger.d("code:$code,result:$result")
            when (code) {
                RESP_SUCCESSFUL_QUICK_LOGIN -> {
                    val shanYanEntity = Gson().fromJson(result, ShanYanEntity::class.java)
                     // Wraps the server login and an optional WeChat authorization into one
                     // stream. A new user, or one not bound to WeChat, gets the WeChat profile map
                     // with the server flags added and emitted. Otherwise the user is saved and
                     // the stream completes without emitting, so the onNext handler below never
                     // runs.
                     Observable.create<HashMap<String, Any>> { emitter ->
                        model.userSYLogin(shanYanEntity).subscribe({ response ->
                            if (response.data.newUser || !response.data.isBindWx) {
                                val wechat = Wechat()
                                wechat.platformActionListener = object : PlatformActionListener {
                                    override fun onComplete(plat: Platform?, action: Int, params: HashMap<String, Any>) {
                                        // These keys are added to the WeChat profile map so the
                                        // subscriber can tell why authorization was needed and
                                        // which phone to bind.
                                        params["isBindWx"] = response.data.isBindWx
                                        params["isNewUser"] = response.data.newUser
                                        params["phoneCode"] = response.data.mobile
                                        emitter.onNext(params)
                                        emitter.onComplete()
                                    }

                                    override fun onCancel(plat: Platform?, action: Int) {
                                        ToastUtil.S("微信授权取消")
                                        // Cancel and error both end the stream with the same
                                        // message, which the subscriber's error handler shows as a
                                        // toast.
                                        emitter.onError(IllegalArgumentException("微信授权失败"))
                                    }

                                    override fun onError(plat: Platform?, action: Int, throwable: Throwable?) {
                                        emitter.onError(IllegalArgumentException("微信授权失败"))
                                    }
                                }
                                wechat.removeAccount(true)
                                wechat.SSOSetting(false)
                                wechat.showUser(null)
                            } else {
                                UserRepository.getInstance().update(response.data.syUserInfo)
                                RxBroadcast(this@LoginSelectorActivity).sendBordCast("login_finish")
                                emitter.onComplete()
                            }
                        }, { err ->
                            emitter.onError(err)
                        })
                    }.subscribe({ param ->
                         val isBindWx = if (param.containsKey("isBindWx")) param["isBindWx"] as Boolean else true
                         val isNewUser = if (param.containsKey("isNewUser")) param["isNewUser"] as Boolean else false
                         // Only an account not yet bound to WeChat calls syBindUserWxLogin, with
                         // the phone from the login response and the WeChat profile.
                         if(!isBindWx){
                             //绑定微信
                             model.syBindUserWxLogin(param["phoneCode"].toString(),
                                     param["openid"].toString(),
                                     param["unionid"].toString(),
                                     param["nickname"].toString(),
                                     param["headimgurl"].toString(),
                                     param["sex"].toString())
                                     .flatMap {
                                         // The bind response's token is stored before the user
                                         // info is requested, the same order as the WeChat button
                                         // path.
                                         val token = it.data.token
                                         UserRepository.getInstance().updateToken(token)
                                         model.requestUserInfo()
                                     }
                                     .subscribe({
                                         UserRepository.getInstance().update(it.data)
                                         RxBroadcast(this@LoginSelectorActivity).sendBordCast("login_finish")
                                         // A new user is sent on to BindInvitationCodeActivity
                                         // after the finish broadcast.
                                         if (isNewUser) {
                                             BindInvitationCodeActivity.launch(this@LoginSelectorActivity)
                                         }
                                     }, {
                                         ToastUtil.S(it.message)
                                     })
                         }
                     }, {
                         ToastUtil.S(it.message)
                     }, {

                     })
                }
                // The user closed the auth page, so nothing happens and the selector stays open.
                RESP_CANCEL_QUICK_LOGIN -> {

                }
                // An unsupported device (1013) and every unlisted code fall back to manual phone
                // login.
                RESP_NOT_USE_QUICK_LOGIN -> PhoneLoginActivity.launch(this@LoginSelectorActivity)
                else ->
                    //其他原因 直接手机号登录
                    PhoneLoginActivity.launch(this@LoginSelectorActivity)
            }
        }
    }

    /**
     * Hides the keyboard on every exit, whether by the close button or the "login_finish"
     * broadcast.
     */
    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }
}
