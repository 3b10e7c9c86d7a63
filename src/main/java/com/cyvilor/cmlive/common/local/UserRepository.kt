/*
 * Keeps the logged-in user, its token and a few flags in a lazily created singleton backed by
 * SPUtils preferences. The user and token getters fill their fields from the JSON stored under
 * SPTYPE_USER on first read. The user setter writes that JSON back and mirrors the token into the
 * Flutter preference store. Every token assignment is posted to a LiveData that observerToken
 * exposes, while isLogin reads storage rather than the cached field.
 */
package com.cyvilor.cmlive.common.local

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.utils.GsonHelper
import com.cyvilor.lexiang.utilities.SPUtils

/**
 * 用户模型
 */
class UserRepository private constructor() {

  companion object {
    const val SPTYPE_USER = "TOKEN"
    const val SPACE_MARK = "###"
    const val SPTYPE_HOME_OPEN_TIME = "sptype_home_open_time"
    const val SPTYPE_LIVE_END_TIME = "sptype_live_end_time"
    const val USER_AGREEMENT_SHOW = "user_agreement_show"

    /**
     * The JvmName lets Java call instance(), and getInstance() returns the same lazy object.
     */
    @get:JvmName("instance")
    val instance: UserRepository by lazy { UserRepository() }

    @JvmStatic
    fun getInstance(): UserRepository {
      return instance
    }
  }

  /**
   * 用户实名认证进度，1是已认证
   */
  var progressStatus: Int = 2

  /**
   * 当前用户的token
   */
  var token: String = ""
    @JvmName("tokenValue") get() {
      // Loads only while the field is empty, so a blank token is looked up again on each access;
      // the key "TOKEN" is the same as SPTYPE_USER.
      if (field.isEmpty()) {
        val json = SPUtils.getInstance().getString("TOKEN")
        if (json.isNotEmpty()) {
          field = GsonHelper.fromJson(json, LoginBean::class.java).token
        }
      }
      return field
    }
    @JvmName("tokenValue") set(value) {
      field = value
      mTokenLiveData.postValue(value)
    }

  private val mTokenLiveData = MutableLiveData<String>()

  private var mDeviceToken = MutableLiveData<String>("")
  val deviceToken: MutableLiveData<String>
    get() {
      return mDeviceToken
    }

  fun setDeviceToken(deviceToken: String) {
      mDeviceToken.postValue(deviceToken)
  }

  var commonTopic = ""

  var user: LoginBean? = null
    @JvmName("userValue") get() {
      if (field == null) {
        val json = SPUtils.getInstance().getString(SPTYPE_USER)
        if (json.isNotEmpty()) {
          field = GsonHelper.fromJson(json, LoginBean::class.java)
        }
      }
      return field
    }
    @JvmName("userValue") set(value) {
      field = value
      if (value == null) {
        // Clearing writes empty strings to both stores and resets the token, which posts an empty
        // value to token observers.
        SPUtils.getInstance().put(SPTYPE_USER, "")
        SPUtils.getInstance(
          "FlutterSharedPreferences"
        ).put("flutter.token", "")
        token = ""
      } else {
        val json = GsonHelper.toJson(value)
        // Skips the write when the stored JSON already matches, but the token below is still
        // assigned and posted every time.
        if (SPUtils.getInstance().getString(SPTYPE_USER, "") != json) {
          SPUtils.getInstance().put(SPTYPE_USER, json)
          SPUtils.getInstance(
            "FlutterSharedPreferences"
          ).put("flutter.token", value.token)
        }
        token = value.token
      }
    }

  /**
   * 是否已经登录
   *
   * @return 如果已经登录，返回true；否则false。
   */
  val isLogin: Boolean get() {
    return SPUtils.getInstance()
      .getString(SPTYPE_USER, "").isNotEmpty()
  }

  fun isAuth(): Boolean {
    return (user?.status == 1 || progressStatus == 1)
  }

  /** The current token; Java-style accessor the callers use. */
  fun getToken(): String = token

  /** The current user; Java-style accessor the callers use. */
  fun getUser(): LoginBean? = user

  fun setUser(value: LoginBean?) {
    user = value
  }

  fun observerToken(lifecycleOwner: LifecycleOwner, observer: Observer<String>) {
    mTokenLiveData.observe(lifecycleOwner, observer)
  }

  /**
   * 获取标记值，是否需要显示用户使用条款
   */
  val userAgreementShow: Boolean get() {
    // Reading has a side effect: the first read returns the default true and stores false, so
    // every later read returns false.
    val shouldShow = SPUtils.getInstance().getBoolean(USER_AGREEMENT_SHOW, true)
    // 此处立刻将标记置为false
    SPUtils.getInstance().put(USER_AGREEMENT_SHOW, false)
    return shouldShow
  }
}
