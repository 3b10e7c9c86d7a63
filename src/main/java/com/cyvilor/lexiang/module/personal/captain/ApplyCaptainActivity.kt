/*
 * Collects an application form (name, phone, verification code, area, detailed address and an
 * optional inviter ID) and submits it through CaptainInfoModel. The phone comes from the stored
 * user and cannot be edited. The area comes from CaptainLocalActivity, which returns a PoiItem as
 * JSON. onActivityResult stores that PoiItem in model.local, and a property callback registered in
 * initView copies its fields into the area and address views. The commit handler reads the same
 * model.local for coordinates and title, so nothing can be submitted until a location has been
 * picked. The callback is unregistered in onDestroy.
 */
package com.cyvilor.lexiang.module.personal.captain

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.amap.api.services.core.PoiItem
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.personal.GetCodeTextView
import com.cyvilor.lexiang.module.personal.inputView
import com.cyvilor.lexiang.module.personal.leftTextView
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.checkGPSIsOpen
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.cyvilor.lexiang.widget.UITitleBar
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber

import org.json.JSONObject

@StatusColor(
  value = R.color.ui_colorWhite,
  isFitSystem = true,
  isDarkMode = true,
  isTrans = true
)
class ApplyCaptainActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
  /**
   * Created lazily, so the first access inside initView builds the ViewModel scoped to this
   * activity.
   */
  val model: CaptainInfoModel by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this))
      .get(CaptainInfoModel::class.java)
  }
  private val titleBar: UITitleBar by FindViewById(R.id.titleBar)
  private val line: View by FindViewById(R.id.line)
  private val bindName: UIBindInfoView by FindViewById(R.id.bindName)
  private val bindPhone: UIBindInfoView by FindViewById(R.id.bindPhone)
  private val bindVerCode: UIBindInfoView by FindViewById(R.id.bindVerCode)
  private val conArea: ConstraintLayout by FindViewById(R.id.conArea)
  private val tvAreaLeftText: TextView by FindViewById(R.id.tvAreaLeftText)
  private val tvArea: TextView by FindViewById(R.id.tvArea)
  private val bindAddress: UIBindInfoView by FindViewById(R.id.bindAddress)
  private val bindInvitation: UIBindInfoView by FindViewById(R.id.bindInvitation)
  private val tvCommit: TextView by FindViewById(R.id.tvCommit)
  private val tvGetCode: GetCodeTextView by FindViewById(R.id.tvGetCode)

  /**
   * Kept so onDestroy removes exactly the instance initView added; the anonymous callback holds a
   * reference to this activity, and model.local would otherwise keep it reachable.
   */
  private var localCallback: Observable.OnPropertyChangedCallback? = null

  override fun onDestroy() {
    localCallback?.let { model.local.removeOnPropertyChangedCallback(it) }
    localCallback = null
    super.onDestroy()
  }

  override fun getResId(): Int = R.layout.activity_apply_captain

  override fun initVariables(savedInstanceState: Bundle?) {
    initView()
  }

  private fun initView() {
    bindName.leftTextView.text = initLeftText("姓名")
    bindPhone.leftTextView.text = initLeftText("手机")
    // Both flags are cleared so the user cannot edit the phone, which is always the logged-in
    // user's number from UserRepository.
    bindPhone.inputView.isFocusable = false
    bindPhone.inputView.isFocusableInTouchMode = false
    bindPhone.inputView.setText(UserRepository.getInstance().user.phone)
    bindVerCode.leftTextView.text = initLeftText("验证码")
    tvAreaLeftText.text = initLeftText("地区")
    bindAddress.leftTextView.text = initLeftText("详细地址")
    bindInvitation.leftTextView.text = initLeftText("邀请人ID", false)
    // setText ran before the watcher was attached, so the current number is passed here directly;
    // the watcher only covers later programmatic changes.
    tvGetCode.init(bindPhone.inputText, GetCodeTextView.TYPE_CAPTAIN)
    bindPhone.inputView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        tvGetCode.code = bindPhone.inputText
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
    // propertyId is ignored and the whole PoiItem is re-read on every change; null fields become
    // empty strings, e.g. cityName "X" and title "Y" give an area text of "XY".
    val callback = object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val district = model.local.get()?.cityName ?: ""
        val directName = model.local.get()?.title ?: ""
        tvArea.text = district + directName
        bindAddress.setText(model.local.get()?.direction ?: "")
      }
    }
    localCallback = callback
    model.local.addOnPropertyChangedCallback(callback)
    conArea.setOnClickListener {
      // RxPermissions emits a single true only when every requested permission is granted, so
      // denying either one leads to the manual-permission toast.
      RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION)
        .subscribe {
          if (it) {
            if (checkGPSIsOpen()) {
              // The picker is opened only when permission is granted and GPS is on; its result
              // arrives in onActivityResult.
              startActivityForResult(Intent(this, CaptainLocalActivity::class.java), 101)
            } else {
              ToastUtil.S("请开启GPS功能")
            }
          } else {
            ToastUtil.S("请手动开启定位权限")
          }
        }
    }
    tvCommit.setOnClickListener {
      // Without a picked location, the only effect is the toast at the end of this chain and no
      // request is sent; longitude is passed before latitude, both as plain toString values.
      model.local.get()?.let {
        model.requestCommitCaptain(bindName.inputText, bindPhone.inputText, bindVerCode.inputText,
          it.latLonPoint.longitude.toString(), it.latLonPoint.latitude.toString(), it.title,
          bindAddress.inputText, bindInvitation.inputText)
          .subscribe(object : AndroidSubscriber<String>() {
            override fun onSuccess(resp: String) {
              super.onSuccess(resp)
              // An empty response produces no toast and no broadcast.
              if (!TextUtils.isEmpty(resp)) {
                val jsonObject = JSONObject(resp)
                // The code is compared as a string; optString returns "" for a missing key, so a
                // response without a code keeps the screen open.
                val code = jsonObject.optString("code")
                val msg = jsonObject.optString("msg")
                if (code == "0") finish()
                // The message toast and the user-info refresh broadcast run for any non-empty
                // response, whether or not the screen was closed.
                ToastUtil.S(msg)
                RxBroadcast(this@ApplyCaptainActivity)
                  .sendBordCast("action_refresh_user_info")
              }
            }
          })
      } ?: ToastUtil.S("请进行定位")
    }
  }

  // Required fields are prefixed with a highlighted "*".
  private fun initLeftText(label: String, isMust: Boolean = true): SpannableStringBuilder =
    if (isMust) {
      // Required labels get a "*" in the highlight color followed by the label in grey; optional
      // labels are the grey label alone.
      SpanUtils(Fast4Android.CONTEXT)
        .append("*")
        .setForegroundColor(ContextCompat.getColor(this@ApplyCaptainActivity,
          R.color.ui_undefined_FD6480))
        .append(label)
        .setForegroundColor(ContextCompat.getColor(this@ApplyCaptainActivity,
          R.color.ui_undefined_999999)).create()
    } else {
      SpanUtils(Fast4Android.CONTEXT)
        .append(label)
        .setForegroundColor(ContextCompat.getColor(this@ApplyCaptainActivity,
          R.color.ui_undefined_999999)).create()
    }

  override fun finish() {
    // The keyboard is hidden before closing, so it is not left on screen when finish is called
    // after a successful commit.
    hideKeyboard(this)
    super.finish()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Gson returns null for a null JSON string, so a result without the "local" extra sets
    // model.local to null and the callback clears the area and address.
    if (resultCode == 101) {
      model.local.set(Gson().fromJson(data?.getStringExtra("local"), PoiItem::class.java))
    }
  }
}
