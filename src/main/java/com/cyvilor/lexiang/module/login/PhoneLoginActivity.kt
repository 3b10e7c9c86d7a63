/*
 * Runs a phone-number screen in one of two modes, login or binding a phone to a WeChat profile,
 * chosen by the "type" extra that the two launch overloads set. A code request stores the server's
 * new-user flag on the model and starts a 60-second countdown on the code button. loginPhone then
 * either logs in, binds using the WeChat data from the intent, or opens a WeChat bind dialog that
 * reports back through the PlatformActionListener callbacks. Each successful path saves the token,
 * then the user info, and sends the "login_finish" broadcast, which this screen also listens for
 * to close itself.
 */
package com.cyvilor.lexiang.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.SingleString
import com.cyvilor.lexiang.data.entity.login.UserInfo
import com.cyvilor.lexiang.data.exp.NotLoginException
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.dialog.LoginBindWXDialog
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.routeH5
import com.google.android.material.internal.TextWatcherAdapter

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.reactivex.Observable

import java.util.HashMap

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = false, isDarkMode = false,
    navigationBarColor = R.color.ui_colorWhite)
class PhoneLoginActivity : AbstractActivity<ViewDataBinding>(), PlatformActionListener {

  /**
   * Read from the intent in initView; loginPhone uses it to pick between the login branch and the
   * bind branch.
   */
  private var type: Int = 0

  private val etInputPhone: EditText by FindViewById(R.id.etInputPhone)
  private val etVerificationCode: EditText by FindViewById(R.id.etVerificationCode)
  private val tvGetCode: TextView by FindViewById(R.id.tvGetCode)
  private val tvBindPhone: TextView by FindViewById(R.id.tvBindPhone)

  private val tvAgreeProtocol: TextView by FindViewById(R.id.tvAgreeProtocol)

  private val btnLogin: Button by FindViewById(R.id.btnLogin)

  private val ivClose: AppCompatImageView by FindViewById(R.id.ivClose)

  override fun getResId(): Int = R.layout.activity_login_phone

  /**
   * A single countdown shared by the code request, restCodeText and the destroy observer.
   */
  private val timer = TimerCount()

  /**
   * Built lazily with this activity's lifecycle; its isNewUser field carries the flag from
   * getVerificationCode to loginPhone and the bind callbacks.
   */
  private val model: LoginModel by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(LoginModel::class.java)
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // Resize mode keeps the input fields and login button above the soft keyboard.
    immersionBar
        .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        .init()
    initView()
    initClickListener()
    initEven()
  }

  private fun initView() {
    // A missing extra falls back to login mode.
    type = intent.getIntExtra("type", TYPE_LOGIN_PHONE)
    if (type == TYPE_LOGIN_PHONE) {
      tvBindPhone.text = getString(R.string.ui_login_phone)
    } else {
      tvBindPhone.text = getString(R.string.ui_bind_phone)
    }
    btnLogin.isClickable = false
    btnLogin.background = ContextCompat.getDrawable(this, R.drawable.ui_shape_login_button_normal)
    // Both fields share this watcher, so either edit rechecks both. A non-empty phone with code
    // "123" leaves the button disabled, and "1234" enables it. The phone text is only checked for
    // being non-empty.
    val watcher = object : TextWatcherAdapter() {
      override fun afterTextChanged(s: Editable) {
        if (!TextUtils.isEmpty(etInputPhone.text.toString()) && etVerificationCode.text.toString().length >= 4) {
          btnLogin.isClickable = true
          btnLogin.background = ContextCompat.getDrawable(this@PhoneLoginActivity, R.drawable.ui_shape_login_button_light)
        } else {
          btnLogin.isClickable = false
          btnLogin.background = ContextCompat.getDrawable(this@PhoneLoginActivity, R.drawable.ui_shape_login_button_normal)
        }
      }
    }
    etInputPhone.addTextChangedListener(watcher)
    etVerificationCode.addTextChangedListener(watcher)

    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the transparent
    // highlight stops the span from tinting when pressed.
    tvAgreeProtocol.movementMethod = LinkMovementMethod.getInstance()
    tvAgreeProtocol.highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
    tvAgreeProtocol.text = SpanUtils(applicationContext).append("登录即代表同意示例账号")
        .setForegroundColor(ContextCompat.getColor(applicationContext, R.color.ui_undefined_999999))
        .append("用户协议")
        .setForegroundColor(ContextCompat.getColor(applicationContext, R.color.ui_colorPrimary))
        .setClickSpan(object : ClickableSpan() {
          // Keeps the link in the primary color without the default underline.
          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(applicationContext, R.color.ui_colorPrimary)
            ds.isUnderlineText = false
          }

          override fun onClick(widget: View) {
            routeH5("用户协议", "http://app.example//privacy.html")
          }

        }).create()
  }


  private fun initEven() {
    // Any successful login or bind here sends "login_finish", so this registration is what closes
    // the screen after success.
    RxBroadcast(this)
        .register("login_finish")
        .subscribe { finish() }
  }


  private fun initClickListener() {
    ivClose.setOnClickListener {
      onBackPressed()
    }

    tvGetCode.setOnClickListener {
      getVerificationCode()
    }

    btnLogin.setOnClickListener {
      loginPhone()
    }
    // setOnClickListener makes a view clickable again, so this restores the disabled state until
    // the watcher sees valid input.
    btnLogin.isClickable = false

    // Cancelling on destroy stops onTick and onFinish from updating views after the activity is
    // gone.
    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        timer.cancel()
      }
    })

  }

  /**
   * Hides the keyboard on every exit path, including the close button and the finish broadcast.
   */
  override fun finish() {
    hideKeyboard()
    super.finish()
  }


  fun loginPhone() {
    if (type == TYPE_LOGIN_PHONE) {
      // isNewUser is set only after a successful code request. A value of 1 skips the login call
      // and shows the bind dialog instead, with this activity set as the dialog's platform so
      // WeChat authorization results arrive in onComplete, onCancel or onError.
      if (model.isNewUser == 1) {
        val dialog = LoginBindWXDialog.newInstance()
        dialog.show(supportFragmentManager, "OnlineDialogFragment")
        dialog.platform = this
      } else {
        // The token is stored before requestUserInfo is issued. A response without both openid and
        // unionid is turned into a NotLoginException rather than continuing the chain.
        model.userPhoneLogin(etInputPhone.text.toString(), etVerificationCode.text.toString())
            .flatMap {
              UserRepository.getInstance().updateToken(it.data.token)
              if (!TextUtils.isEmpty(it.data.openid) && !TextUtils.isEmpty(it.data.unionid)) {
                model.requestUserInfo()
              } else {
                // No WeChat account linked yet: handled in onError by showing the bind dialog
                Observable.error<BaseResponse<UserInfo>>(NotLoginException(it))
              }
            }.subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {
              // Broadcasts before saving the user info, so listeners may run before the repository
              // is updated.
              override fun onSuccess(resp: BaseResponse<UserInfo>) {
                super.onSuccess(resp)
                RxBroadcast(this@PhoneLoginActivity)
                    .sendBordCast("login_finish")

                UserRepository.getInstance().update(resp.data)
              }

              // Only NotLoginException opens the bind dialog; any other error goes only to the
              // base subscriber's handling.
              override fun onError(throwable: Throwable) {
                super.onError(throwable)
                if (throwable is NotLoginException) {
                  val dialog = LoginBindWXDialog.newInstance()
                  dialog.show(supportFragmentManager, "OnlineDialogFragment")
                  dialog.platform = this@PhoneLoginActivity
                }
              }
            })
      }
    } else {
      // Bind mode reads the WeChat profile placed by the second launch overload, where sex is
      // already a string.
      val openId = intent.getStringExtra("openId")
      val unionid = intent.getStringExtra("unionid")
      val headimgurl = intent.getStringExtra("headimgurl")
      val nickname = intent.getStringExtra("nickname")
      val sex = intent.getStringExtra("sex")

      // The code is verified first; the bind request is made only inside the success callback.
      model.checkVerificationCode(etInputPhone.text.toString(), etVerificationCode.text.toString())
          .subscribe(object : AndroidSubscriber<BaseResponse<String>>() {
            override fun onSuccess(resp: BaseResponse<String>) {
              super.onSuccess(resp)
              model.bindUserPhoneLogin(etInputPhone.text.toString(), etVerificationCode.text.toString(),
                  "", openId, unionid, nickname, headimgurl, sex)
                  .flatMap {
                    UserRepository.getInstance().updateToken(it.data.token)
                    model.requestUserInfo()
                  }
                  .subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {
                    override fun onSuccess(resp: BaseResponse<UserInfo>) {
                      super.onSuccess(resp)
                      RxBroadcast(this@PhoneLoginActivity)
                          .sendBordCast("login_finish")

                      UserRepository.getInstance().update(resp.data)
                      // After binding, a new user (flag 1 from the code request) is sent on to the
                      // invitation-code screen.
                      if (model.isNewUser == 1) {
                        BindInvitationCodeActivity.launch(this@PhoneLoginActivity)
                      }
                    }
                  })
            }

            override fun onError(throwable: Throwable) {
              super.onError(throwable)
            }
          })
    }

  }


  fun getVerificationCode() {
    // On success, the server's newUser value is converted to an Int for loginPhone to check, and
    // the countdown starts. On error the timer is not started, so the button stays usable.
    model.requestVerificationCode(etInputPhone.text.toString())
        .subscribe(object : AndroidSubscriber<BaseResponse<SingleString>>() {
          override fun onSuccess(resp: BaseResponse<SingleString>) {
            super.onSuccess(resp)
            model.isNewUser = resp.data.newUser.toInt()
            timer.start()
          }

          override fun onError(throwable: Throwable) {
            super.onError(throwable)
          }
        })
  }

  /**
   * Runs for 60000 ms with ticks every 1000 ms. Integer division shows whole seconds, so 59400 ms
   * left displays as 59. The button stays unclickable until onFinish or restCodeText.
   */
  inner class TimerCount : CountDownTimer(60000, 1000) {
    override fun onFinish() {
      restCodeText()
    }

    override fun onTick(millisUntilFinished: Long) {
      tvGetCode.isClickable = false
      tvGetCode.text = "重新获取(${millisUntilFinished / 1000})"
    }

  }

  /**
   * Cancelling first makes this safe to call while the countdown is still running; it re-enables
   * the button and restores its label.
   */
  fun restCodeText() {
    timer.cancel()
    tvGetCode.isClickable = true
    tvGetCode.text = getString(R.string.ui_get_verification_code)
  }

  /**
   * Called with the WeChat authorization result from the bind dialog. Here sex arrives as an Int
   * and is converted to a string for the bind call, unlike the intent path.
   */
  override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
    val unionid = res["unionid"] as String
    val openid = res["openid"] as String
    val headimgurl = res["headimgurl"] as String
    val nickname = res["nickname"] as String
    val sex = res["sex"] as Int

    model.checkWxIsBind(openid, unionid)
        .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
          override fun onSuccess(resp: BaseResponse<Any>) {
            super.onSuccess(resp)
            // Only response code 0 continues to the bind request; any other code ends the flow
            // here after the base subscriber's handling.
            if (resp.code == 0) {
              model.bindUserPhoneLogin(etInputPhone.text.toString(), etVerificationCode.text.toString(),
                  "", openid, unionid, nickname, headimgurl, sex.toString())
                  .flatMap {
                    UserRepository.getInstance().updateToken(it.data.token)
                    model.requestUserInfo()
                  }.subscribe(object : AndroidSubscriber<BaseResponse<UserInfo>>() {
                    override fun onSuccess(resp: BaseResponse<UserInfo>) {
                      super.onSuccess(resp)
                      RxBroadcast(this@PhoneLoginActivity)
                          .sendBordCast("login_finish")

                      UserRepository.getInstance().update(resp.data)
                      if (model.isNewUser == 1) {
                        BindInvitationCodeActivity.launch(this@PhoneLoginActivity)
                      }
                    }
                  })
            }
          }
        })
  }

  /**
   * The user cancelled WeChat authorization; only a toast is shown and the screen stays open.
   */
  override fun onCancel(platform: Platform, action: Int) {
    ToastUtil.S("取消授权")
  }

  /**
   * WeChat authorization failed; only a toast is shown and the error itself is not passed on.
   */
  override fun onError(platform: Platform, action: Int, throwable: Throwable) {
    ToastUtil.S("授权失败")
  }

  companion object {
    /**
     * Values for the "type" extra; TYPE_LOGIN_PHONE is also initView's default.
     */
    const val TYPE_LOGIN_PHONE = 0

    const val TYPE_BIND_PHONE = 1

    /**
     * Exposed to Java callers as a static method; it opens the screen in login mode.
     */
    @JvmStatic
    fun launch(context: Context) {
      val intent = Intent(context, PhoneLoginActivity::class.java)
      intent.putExtra("type", TYPE_LOGIN_PHONE)
      context.startActivity(intent)
    }

    /**
     * Opens the screen in bind mode, carrying the WeChat profile that loginPhone reads back from
     * the intent.
     */
    fun launch(context: Context, openId: String, unionid: String,
               headimgurl: String, nickname: String, sex: String) {
      val intent = Intent(context, PhoneLoginActivity::class.java)
      intent.putExtra("type", TYPE_BIND_PHONE)
      intent.putExtra("openId", openId)
      intent.putExtra("unionid", unionid)
      intent.putExtra("headimgurl", headimgurl)
      intent.putExtra("nickname", nickname)
      intent.putExtra("sex", sex)
      context.startActivity(intent)
    }

  }
}
