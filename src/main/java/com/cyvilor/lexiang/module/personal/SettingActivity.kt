/*
 * Shows the signed-in user's settings screen, with rows for the avatar, nickname, phone, bank card
 * state and WeChat number, plus links to other screens. initVariables sizes the title bar, fills
 * every row from the UserRepository user in initView, and then subscribes to broadcast actions in
 * initModifyEvent. Each of those broadcasts makes the screen re-read the user and refresh one row.
 * Clicks route to other activities. The avatar row asks for storage permissions before pickAvatar
 * uploads a new image and announces it with its own broadcast.
 */
package com.cyvilor.lexiang.module.personal

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.utilities.pickUserAvatar
import com.cyvilor.lexiang.utilities.routeAboutUsActivity
import com.cyvilor.lexiang.utilities.routeBindBankActivity
import com.cyvilor.lexiang.utilities.routeBindWxNumberActivity
import com.cyvilor.lexiang.utilities.routeHistoryReceiver
import com.cyvilor.lexiang.utilities.routeModifyNameActivity
import com.cyvilor.lexiang.utilities.routeVerificationPersonalActivity
import com.cyvilor.lexiang.widget.UISettingView
import com.cyvilor.lexiang.widget.UITitleBar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

@StatusColor(R.color.ui_colorWhite, isDarkMode = true, isTrans = true, isFitSystem = false, navigationBarColor = R.color.ui_colorWhite)
class SettingActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  /**
   * Each view is found by its id in the activity_setting layout through the FindViewById delegate.
   */
  private val ivHead by FindViewById<MiddlewareView>(R.id.ivHead)

  private val setHead by FindViewById<UISettingView>(R.id.setHead)
  private val setName by FindViewById<UISettingView>(R.id.setName)
  private val setAccount by FindViewById<UISettingView>(R.id.setAccount)
  private val setBankCard by FindViewById<UISettingView>(R.id.setBankCard)
  private val setProfilePhone by FindViewById<UISettingView>(R.id.setProfilePhone)
  private val setAddress by FindViewById<UISettingView>(R.id.setAddress)
  private val setAboutUs by FindViewById<UISettingView>(R.id.setAboutUs)
  private val setWxId by FindViewById<UISettingView>(R.id.setWxId)
  private val titleBar by FindViewById<UITitleBar>(R.id.titleBar)
  private val tvLoginOut by FindViewById<TextView>(R.id.tvLoginOut)

  /**
   * Created on first access with a factory tied to this activity; the only use here is in
   * pickAvatar, which hands it to pickUserAvatar.
   */
  val model by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(PersonalModel::class.java)
  }

  override fun getResId(): Int {
    return R.layout.activity_setting
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // initView runs before the subscription, so the repository values are shown first and later
    // broadcasts overwrite them.
    initHeight(titleBar)
    initView()

    initModifyEvent()
  }

  private fun initModifyEvent() {
    // Only the action name is read from each event; every branch fetches the user again, so values
    // saved by other screens show up here.
    RxBroadcast(this)
      .register("modify_name", "modify_phone",
        "login_out", "action_modify_bank_info", "action_modify_wx_number")
      .subscribe {
        when (it.action) {
          "modify_name" -> {
            setName.setRightText(UserRepository.getInstance().getUser().nickName)
          }

          "modify_phone" -> {
            setAccount.setRightText(UserRepository.getInstance().getUser().phone)
          }

          "login_out" -> {

          }

          "action_modify_bank_info" -> {
            // The row shows only whether bank info exists, never its content; null and empty both
            // count as unbound.
            if (UserRepository.getInstance().getUser().bankInfo.isNullOrEmpty()) {
              setBankCard.setRightText("去绑定")
            } else {
              setBankCard.setRightText("去修改")
            }
          }

          "action_modify_wx_number" -> {
            // TextUtils.isEmpty treats null and "" alike; otherwise the number itself is shown.
            if (TextUtils.isEmpty(UserRepository.getInstance().getUser().wxNumber)) {
              setWxId.setRightText("去绑定")
            } else {
              setWxId.setRightText(UserRepository.getInstance().getUser().wxNumber)
            }
          }
        }
      }
  }

  private fun initView() {
    val user = UserRepository.getInstance().getUser()
    // Loads the avatar center-cropped into a circle.
    ImageLoaderManager.getInstance().showImageView(ivHead, user.headImageUrl) {
      setCircleImage(true)
      setScaleType(ImageLoaderOptions.ScaleType.CENTER_CROP)
    }

    setName.setRightText(user.nickName)
    setAccount.setRightText(user.phone)
    // Same bank and WeChat row logic as in initModifyEvent; both copies must change together.
    if (UserRepository.getInstance().getUser().bankInfo.isNullOrEmpty()) {
      setBankCard.setRightText("去绑定")
    } else {
      setBankCard.setRightText("去修改")
    }

    if (TextUtils.isEmpty(UserRepository.getInstance().getUser().wxNumber)) {
      setWxId.setRightText("去绑定")
    } else {
      setWxId.setRightText(UserRepository.getInstance().getUser().wxNumber)
    }

    // The phone row hides its right icon and gets no click listener below.
    setAccount.visibilityRightIcon(false)

    // The picker opens only when both storage permissions are granted; a denial does nothing.
    setHead.setOnClickListener {
      RxPermissions(this@SettingActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe { granted ->
          if (granted) {
            pickAvatar()
          }
        }
    }

    setName.setOnClickListener {
      routeModifyNameActivity()
    }

    setBankCard.setOnClickListener {
      routeBindBankActivity()
    }

    setAboutUs.setOnClickListener {
      routeAboutUsActivity()
    }

    setProfilePhone.setOnClickListener {
      routeVerificationPersonalActivity()
    }

    tvLoginOut.setOnClickListener {
      // Logout here only broadcasts "login_out"; this activity's own subscriber takes no action on
      // it.
      RxBroadcast(this).sendBordCast("login_out")
    }

    setAddress.setOnClickListener {
      routeHistoryReceiver(false)
    }

    setWxId.setOnClickListener {
      routeBindWxNumberActivity()
    }
  }

  fun pickAvatar() {
    // The callback gets the upload result. It broadcasts "modify_head_url" before showing
    // it.data.url, with only the circle option set, unlike initView.
    pickUserAvatar(this, model) {
      RxBroadcast(this).sendBordCast("modify_head_url")
      ImageLoaderManager.getInstance().showImageView(ivHead, it.data.url) {
        setCircleImage(true)
      }
    }
  }

}
