/*
 * Lets the user change the account's phone number after checking a 4-digit verification code for
 * the new number. The title bar's done button stays gray and unclickable until the code field
 * holds exactly four characters, and tvGetCode keeps receiving the phone text as it is typed.
 * Pressing done chains two requests: checkVerificationCode first, then updatePhone from the stored
 * old number to the new one, but only when the check emits. Success stores the new number in
 * UserRepository and broadcasts "modify_phone" locally. The activity's own receiver, registered in
 * initEvent, hears that broadcast and finishes the screen.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.exp.BeeStatusException
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.functions.Consumer

class ModifyPhoneActivity : AbstractActivity<ViewDataBinding>() {

    override fun initVariables(savedInstanceState: Bundle?) {
        initHeight(titleBar)
        // Registered first so the receiver is in place before any success broadcast can be sent.
        initEvent()
        setStateTextColor(true)
        titleBar.setRightText("完成")
        titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
        // Starts disabled; only the shared watcher below enables it.
        titleBar.setRightTextClickAble(false)
        // Receives the phone field's text at setup; later edits reach it through phoneWatcher
        // setting code.
        tvGetCode.init(bindPhoneNumber.inputText, GetCodeTextView.TYPE_COMMON)
        bindPhoneNumber.inputView.setInputType(InputType.TYPE_CLASS_PHONE)
        bindPhoneNumberCode.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        // Caps the code at four characters, so the length == 4 check in the watcher means the code
        // is complete.
        bindPhoneNumberCode.inputView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Depends only on the code field's length. Example: "123" keeps the button gray
                // (ui_undefined_d8d8d8) and disabled, and typing a fourth digit makes it
                // colorPrimary and clickable.
                if (bindPhoneNumberCode.inputText.length == 4) {
                    titleBar.setRightTextClickAble(true)
                    titleBar.setRightTextColor(R.color.ui_colorPrimary)
                } else {
                    titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
                    titleBar.setRightTextClickAble(false)
                }
            }
        }
        val phoneWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps tvGetCode pointed at whatever phone number is currently typed.
                tvGetCode.code = bindPhoneNumber.inputText
            }
        }
        bindPhoneNumberCode.inputView.addTextChangedListener(watcher)
        bindPhoneNumber.inputView.addTextChangedListener(phoneWatcher)
        // The same watcher is also on the phone field, so editing the number re-evaluates the
        // button, though the result still comes from the code length alone.
        bindPhoneNumber.inputView.addTextChangedListener(watcher)
        titleBar.setReghtTextClickListener {
            // Guards only against an empty code; the request carries whatever phone text is
            // present.
            if (TextUtils.isEmpty(bindPhoneNumberCode.inputText)) {
                ToastUtil.S("请输入验证码~")
                return@setReghtTextClickListener
            }
            // An error from this request ends the chain before flatMap, so updatePhone is never
            // sent after a failed check.
            loginService.checkVerificationCode(
                NetworkServiceProvider.buildRequest(
                    "mobile" to bindPhoneNumber.inputText,
                    "type" to 4,
                    "code" to bindPhoneNumberCode.inputText
                )
            ).compose(NetworkServiceProvider.commonCompose(this))
                .flatMap {
                    // Runs only for an item emitted by the check; old_mobile is read from the
                    // locally stored user at this moment.
                    personalService.updatePhone(
                        NetworkServiceProvider.buildRequest(
                            "old_mobile" to UserRepository.getInstance().user.phone,
                            "new_mobile" to bindPhoneNumber.inputText
                        )
                    ).compose(NetworkServiceProvider.commonCompose(this))
                }
                .subscribe(object : AndroidSubscriber<BaseResponse<String>>() {

                    override fun onSuccess(resp: BaseResponse<String>) {
                        super.onSuccess(resp)
                        // The local copy is updated only after the update request has succeeded.
                        UserRepository.getInstance()
                            .upDatePhone(bindPhoneNumber.inputText)
                        ToastUtil.S("更新手机号码成功")
                        // This also reaches this activity's receiver from initEvent, which
                        // finishes the screen; nothing here calls finish directly.
                        LocalBroadcastManager.getInstance(this@ModifyPhoneActivity)
                            .sendBroadcast(Intent("modify_phone"))
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // Only server status errors show a message here; any other failure gets
                        // only the base class handling.
                        if (throwable is BeeStatusException) {
                            ToastUtil.S(throwable.response.msg)
                        }
                    }
                })
        }

    }

    private fun initEvent() {

        // Subscribes for "modify_phone"; any other action is ignored.
        RxBroadcast(this)
            .register("modify_phone")
            .subscribe(Consumer {
                when (it.action) {
                    "modify_phone" -> {
                        finish()
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * Resolved on first use, which is the first press of done that passes the empty-code check.
     */
    private val loginService: LoginService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            LoginService::class.java
        )
    }

    private val personalService: PersonalService by lazy {
        getComponentService(NetworkManager::class.java).getService(
            PersonalService::class.java
        )
    }

    override fun getResId(): Int {
        return R.layout.activity_modify_phone
    }

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)

    private val bindPhoneNumber: UIBindInfoView by FindViewById(R.id.bindPhoneNumber)

    private val bindPhoneNumberCode: UIBindInfoView by FindViewById(R.id.bindPhoneNumberCode)

    private val tvGetCode: GetCodeTextView by FindViewById(R.id.tvGetCode)

    /**
     * Hides the keyboard each time the screen closes, including the finish triggered by the
     * broadcast.
     */
    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }
}
