/*
 * Screen for binding a bank card, or changing an already bound one. On start it fills the fields
 * from the cached user in UserRepository. When the card number field loses focus, the bank name is
 * looked up from the card number, and one shared TextWatcher enables the submit button only while
 * checkInfo passes. A successful bind replaces the cached bank info with a single entry, saves the
 * user and sends "action_modify_bank_info". This activity listens for that same action in
 * initEvent, so the broadcast is what closes the screen after success.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.user.BankNameEntity
import com.cyvilor.lexiang.data.local.BankInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.utilities.getFormatEncryptionString
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber

@StatusColor(value = R.color.ui_colorWhite, isFitSystem = true, isTrans = true, isDarkMode = true)
class BindBankInfoActivity : AbstractActivity<ViewDataBinding>() {

  private val titleBar by FindViewById<UITitleBar>(R.id.titleBar)
  private val bindCardNumber by FindViewById<UIBindInfoView>(R.id.bindCardNumber)
  private val bindName by FindViewById<UIBindInfoView>(R.id.bindName)
  private val bindBankName by FindViewById<UIBindInfoView>(R.id.bindBankName)
  private val bindIDCard by FindViewById<UIBindInfoView>(R.id.bindIDCard)
  private val bindPhoneNumber by FindViewById<UIBindInfoView>(R.id.bindPhoneNumber)
  private val bindGetCode by FindViewById<UIBindInfoView>(R.id.bindGetCode)
  private val tvGetCode by FindViewById<GetCodeTextView>(R.id.tvGetCode)
  private val btnBindBank by FindViewById<Button>(R.id.btnBindBank)

  /**
   * Created lazily, so the view model is first built on the first card-number focus loss or the
   * first button click.
   */
  val model by lazy {
    ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(PersonalModel::class.java)
  }

  override fun getResId(): Int = R.layout.activity_bind_bank_info

  override fun initVariables(savedInstanceState: Bundle?) {
    initView()
    initEvent()
  }

  private fun initEvent() {
    // Any sender of this action closes the screen, including this activity's own success handler,
    // so success ends with finish() rather than a direct call.
    RxBroadcast(this).register("action_modify_bank_info").subscribe {
      when (it.action) {
        "action_modify_bank_info" ->
          finish()
      }
    }

  }

  private fun initView() {
    // The button starts with the normal background; afterwards only the TextWatcher changes its
    // background, together with isEnabled.
    btnBindBank.setBackgroundResource(R.drawable.ui_shape_button_normal)
    btnBindBank.isClickable = false

    val list = UserRepository.getInstance().user.bankInfo
    if (!(list.isNullOrEmpty())) { // 不为null并且不是空集合
      //已经绑定
      titleBar.setTitle("修改银行卡")
      // The list was just checked to be non-empty, so index 0 exists; only the first stored card
      // is shown.
      val entity = UserRepository.getInstance().user.bankInfo[0]
      //身份证号先从user中取出
      bindIDCard.inputView.setText(UserRepository.getInstance().user.idCard)
      if (null != entity) {
        bindCardNumber.inputView.setText(entity.bankCardId)
        bindName.inputView.setText(entity.realName)
        bindBankName.inputView.setText(entity.bankName)
      }
    } else {
      titleBar.setTitle("绑定银行卡")
    }
    // The phone number is shown masked and made non-focusable, so it cannot be edited. The bank
    // name field is also non-focusable, so it changes only through the card-number lookup below.
    bindPhoneNumber.inputView.setText(getFormatEncryptionString(3, 3, UserRepository.getInstance().user.phone))
    bindPhoneNumber.inputView.isFocusable = false
    bindPhoneNumber.inputView.isFocusableInTouchMode = false
    bindBankName.inputView.isFocusable = false
    bindBankName.inputView.isFocusableInTouchMode = false

    bindCardNumber.inputView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
      if (!hasFocus) {
        // The lookup runs each time the card field loses focus, even if the number has not
        // changed.
        model.getBankName(bindCardNumber.inputText)
            .subscribe(object : AndroidSubscriber<BaseResponse<BankNameEntity>>() {
              override fun onSuccess(resp: BaseResponse<BankNameEntity>) {
                super.onSuccess(resp)
                // A response with null data leaves the previous bank name in place.
                resp.data?.let {
                  bindBankName.inputView.setText(it.bankName)
                }
              }

              override fun onError(throwable: Throwable) {
                super.onError(throwable)
                // Clearing the bank name fires the TextWatcher, which then disables the button
                // because checkInfo fails on the empty bank name.
                bindBankName.inputView.setText("")
              }
            })
      }
    }
    btnBindBank.setOnClickListener {
      // first tells whether every field is filled; second holds the message for the first empty
      // field.
      val pair = checkInfo()
      if (pair.first) {
        // The arguments are, in order: name, card number, code, bank name, ID card.
        model.bindBankCard(bindName.inputText,
            bindCardNumber.inputText,
            bindGetCode.inputText,
            bindBankName.inputText,
            bindIDCard.inputText)
            .subscribe(object : AndroidSubscriber<BaseResponse<String>>() {
              override fun onSuccess(resp: BaseResponse<String>) {
                super.onSuccess(resp)
                ToastUtil.S("绑定成功")
                val user = UserRepository.getInstance().user
                user.idCard = bindIDCard.inputText
                val bankInfo = BankInfoEntity()
                bankInfo.bankName = bindBankName.inputText
                bankInfo.realName = bindName.inputText
                bankInfo.bankCardId = bindCardNumber.inputText
                // Clearing before adding leaves the cached user with exactly one card, the one
                // just bound.
                user.bankInfo.clear()
                user.bankInfo.add(bankInfo)
                UserRepository.getInstance().update(user)
                RxBroadcast(this@BindBankInfoActivity).sendBordCast("action_modify_bank_info")
              }

              override fun onError(throwable: Throwable) {
                super.onError(throwable)
              }
            })
      } else {
        ToastUtil.S(pair.second)
      }

    }

    // The code sender is given the full phone number from the repository, not the masked text
    // shown in the field.
    tvGetCode.init(UserRepository.getInstance().user.phone, GetCodeTextView.TYPE_MODIFY)


    // The same watcher is attached to the five editable inputs. Any edit re-runs the full
    // checkInfo.
    val textWatcher = object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        val isEnable = checkInfo().first
        if (isEnable) {
          btnBindBank.isEnabled = true
          btnBindBank.setBackgroundResource(R.drawable.ui_shape_login_button_light)
        } else {
          btnBindBank.isEnabled = false
          btnBindBank.setBackgroundResource(R.color.ui_undefined_d8d8d8)
        }
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

      }
    }

    bindGetCode.inputView.addTextChangedListener(textWatcher)
    bindBankName.inputView.addTextChangedListener(textWatcher)
    bindIDCard.inputView.addTextChangedListener(textWatcher)
    bindName.inputView.addTextChangedListener(textWatcher)
    bindCardNumber.inputView.addTextChangedListener(textWatcher)
  }

  /**
   * Only emptiness is checked, in a fixed order, and the message for the first empty field wins.
   * For example, with card number and name filled but bank name empty, the result is (false,
   * "请输入开户行") even if the ID card and code are also empty.
   */
  fun checkInfo(): Pair<Boolean, String> {
    return when {
      TextUtils.isEmpty(bindCardNumber.inputText) -> Pair(false, "请输入银行卡号")
      TextUtils.isEmpty(bindName.inputText) -> Pair(false, "姓名不合法")
      TextUtils.isEmpty(bindBankName.inputText) -> Pair(false, "请输入开户行")
      TextUtils.isEmpty(bindIDCard.inputText) -> Pair(false, "请输入身份证号")
      TextUtils.isEmpty(bindGetCode.inputText) -> Pair(false, "请输入验证码")
      else -> Pair(true, "")
    }
  }

  override fun finish() {
    // The keyboard is hidden on every way out, both back navigation and the broadcast-driven
    // close.
    hideKeyboard(this)
    super.finish()
  }
}
