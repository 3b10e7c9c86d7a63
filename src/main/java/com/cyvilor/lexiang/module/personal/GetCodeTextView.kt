/*
 * A text view that requests a verification code when tapped, then shows a 60-second countdown
 * during which it cannot be clicked. init stores the number and the action type and installs the
 * click listener. Each action type sends its own request, and every success path starts the shared
 * timer. Each tick swaps in the countdown colour, text and background. Finishing, detaching or
 * calling restCodeText restores the normal look and cancels the timer.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.SingleString
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.data.remote.ProgramRepository
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class GetCodeTextView : TextView {

  internal val loginService: LoginService by lazy {
    getComponentService(NetworkManager::class.java).getService(LoginService::class.java)
  }

  internal val programRepository: ProgramRepository by lazy {
    ProgramRepository.getInstance()
  }

  /**
   * Both colours start from the same resource, and the setters let them differ.
   */
  private var normalColor = ContextCompat.getColor(context, R.color.ui_colorPrimary)
  private var countdownColor = ContextCompat.getColor(context, R.color.ui_colorPrimary)

  private var normalDrawable: Drawable? =
      ContextCompat.getDrawable(context, R.drawable.ui_count_down_normal)
  private var countdownDrawable: Drawable? =
      ContextCompat.getDrawable(context, R.drawable.ui_count_down_counting)
  /**
   * This value is sent as the "mobile" request parameter.
   */
  var code: String = ""

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr
  ) {
    // The constructor sets only the text, colour and clickability; normalDrawable is first applied
    // by restCodeText.
    text = context.getString(R.string.ui_get_verification_code)
    setTextColor(normalColor)
    isClickable = true
  }


  /**
   * An actionType matching none of the three constants installs a listener that does nothing.
   * Calling init again replaces the earlier listener.
   */
  fun init(code: String, actionType: Int) {
    this.code = code
    setOnClickListener {
      if (actionType == TYPE_COMMON) {
        loginService.getPhoneCode(NetworkServiceProvider.buildRequest("mobile" to this.code, "type" to 4))
            .subscribeOn(
                Schedulers.newThread()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AndroidSubscriber<BaseResponse<SingleString>>() {
              override fun onSuccess(resp: BaseResponse<SingleString>) {
                super.onSuccess(resp)
                timer.start()
              }
            })
      } else if (actionType == TYPE_MODIFY) {
        // This branch differs from the TYPE_COMMON branch only in the type parameter, 3 instead of
        // 4.
        loginService.getPhoneCode(NetworkServiceProvider.buildRequest("mobile" to this.code, "type" to 3))
            .subscribeOn(
                Schedulers.newThread()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AndroidSubscriber<BaseResponse<SingleString>>() {
              override fun onSuccess(resp: BaseResponse<SingleString>) {
                super.onSuccess(resp)
                timer.start()
              }
            })
      } else if (actionType == TYPE_CAPTAIN) {
        // The response is a raw string parsed as JSON. The timer starts and the "msg" text is
        // toasted only when the string is non-empty.
        programRepository.requestCaptainCode("mobile" to this.code)
            .subscribeOn(
                Schedulers.newThread()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AndroidSubscriber<String>() {
              override fun onSuccess(resp: String) {
                super.onSuccess(resp)
                if (!TextUtils.isEmpty(resp)) {
                  val jsonObject = JSONObject(resp)
                  val message = jsonObject.optString("msg")
                  timer.start()
                  ToastUtil.S(message)
                }
              }
            })
      }
    }
  }

  /**
   * One timer is shared by every click on this view.
   */
  internal val timer = TimerCount()

  /**
   * Runs for 60000 ms with a tick every 1000 ms. The label shows the whole seconds left, so 59500
   * ms displays as 59.
   */
  inner class TimerCount : CountDownTimer(60000, 1000) {

    override fun onFinish() {
      restCodeText()
    }

    override fun onTick(millisUntilFinished: Long) {
      // Making the view unclickable on each tick blocks new requests until restCodeText re-enables
      // it.
      isClickable = false
      setTextColor(countdownColor)
      text = "重新获取(${millisUntilFinished / 1000})"
      background = countdownDrawable
    }
  }

  /**
   * Cancels the countdown so that no ticks update a view that is no longer attached.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    restCodeText()
  }

  fun restCodeText() {
    isClickable = true
    // Cancelling here is harmless when called from onFinish, so every reset path goes through this
    // method.
    timer.cancel()
    text = context.getString(R.string.ui_get_verification_code)
    setTextColor(normalColor)
    background = normalDrawable
  }

  /**
   * These setters do not repaint; new values show on the next tick or the next reset.
   */
  fun setNormalColor(color: Int) {
    this.normalColor = color
  }

  fun setCountdownColor(color: Int) {
    this.countdownColor = color
  }

  fun setNormalDrawable(drawable: Drawable?) {
    this.normalDrawable = drawable
  }

  fun setCountDrawable(drawable: Drawable?) {
    this.countdownDrawable = drawable
  }

  companion object {
    const val TYPE_COMMON: Int = 0
    const val TYPE_MODIFY: Int = 1
    const val TYPE_CAPTAIN: Int = 2
  }
}
