/*
 * Screen that checks a code for the stored user's phone: it shows that phone read-only, accepts a
 * numeric code of at most four characters, and enables the title bar's right action only at
 * exactly four. Clicking that action sends the stored phone, a fixed type 4 and the code to
 * checkVerificationCode, and CheckCodeSubscriber handles the result. The screen also listens for a
 * "modify_phone" broadcast and closes itself when one arrives.
 */
package com.cyvilor.lexiang.module.personal

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.LoginService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.hideKeyboard
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.widget.UIBindInfoView
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.NetworkManager

class VerificationPersonalActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Lazy, so the NetworkManager component is looked up on first use rather than at construction.
     */
    private val loginService: LoginService by lazy {
        getComponentService(NetworkManager::class.java).getService(LoginService::class.java)
    }

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)
    private val bindPhoneNumber: UIBindInfoView by FindViewById(R.id.bindPhoneNumber)
    private val bindGetCode: UIBindInfoView by FindViewById(R.id.bindGetCode)
    private val tvGetCode: GetCodeTextView by FindViewById(R.id.tvGetCode)

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initModifyEvent()
    }

    /**
     * The subscription's return value is discarded, hence the suppressed lint; any action other
     * than "modify_phone" is ignored.
     */
    @SuppressLint("CheckResult")
    private fun initModifyEvent() {
        with(RxBroadcast(this)) {
            register("modify_phone").subscribe {
                when (it.action) {
                    "modify_phone" -> {
                        finish()
                    }
                }
            }
        }
    }

    private fun initView() {
        initHeight(titleBar)

        setStateTextColor(true)

        titleBar.setRightText("下一步")
        // The right action starts grey and unclickable until the watcher sees a full code.
        titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
        titleBar.setRightTextClickAble(false)

        // The code view gets the same stored phone that is displayed and later sent as "mobile".
        tvGetCode.init(UserRepository.getInstance().user.phone, GetCodeTextView.TYPE_COMMON)

        bindPhoneNumber.inputView.setText(UserRepository.getInstance().user.phone)
        bindPhoneNumber.ableEdit(false)

        // The length filter caps input at four characters, so a length of four in the watcher
        // means a complete code.
        bindGetCode.inputView.filters = arrayOf(InputFilter.LengthFilter(4))
        bindGetCode.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        bindGetCode.inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Example: after "123" the action stays grey and disabled; a fourth digit enables
                // it in the primary colour, and deleting one disables it again.
                if (bindGetCode.inputText.length == 4) {
                    titleBar.setRightTextClickAble(true)

                    titleBar.setRightTextColor(R.color.ui_colorPrimary)
                } else {
                    titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
                    titleBar.setRightTextClickAble(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        titleBar.setReghtTextClickListener {
            // Empty input only shows a toast and sends nothing; this handler itself does not check
            // for four characters.
            if (TextUtils.isEmpty(bindGetCode.inputText)) {
                ToastUtil.S("请填写验证码~")
            } else {
                // The request goes through commonCompose(this) before CheckCodeSubscriber receives
                // the result.
                loginService.checkVerificationCode(
                    NetworkServiceProvider.buildRequest(
                        "mobile" to UserRepository.getInstance().user.phone,
                        "type" to 4,
                        "code" to bindGetCode.inputText
                    )
                ).compose(NetworkServiceProvider.commonCompose(this))
                    .subscribe(CheckCodeSubscriber())
            }
        }

    }

    override fun finish() {
        // The keyboard is hidden on every finish, including the one triggered by the
        // "modify_phone" broadcast.
        hideKeyboard()

        super.finish()
    }

    override fun getResId(): Int = R.layout.activity_verification_personal

}
