/*
 * Drives the SMS verification-code step of password recovery, using the phone number from the
 * activity-scoped LoginModel. A code of exactly four characters is checked through validResetSms.
 * On success the model type is set and navigation moves to password retrieval. A self-reposting
 * runnable on tvLogin counts down once per second and turns tvLogin into a resend button at zero,
 * and a resend tap restarts the countdown only after sendResetSms succeeds. onDestroyView removes
 * the pending runnable.
 */
package com.cyvilor.cmlive.ui.login

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.widget.VerifyEditText
import com.cyvilor.cmlive.databinding.FragmentLoginVerificationCodeBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class LoginVerificationFragment : AbstractFragment<FragmentLoginVerificationCodeBinding>() {

    protected val model: LoginModel by activityViewModels()

    private var count = 60 //倒计时秒数
    /**
     * Each tick lowers count, so after the initial 60s label the text shows 59 down to 1, then
     * reposting stops at 0. A restart from 0 first resets count to 60, so the label shows 60s
     * again.
     */
    private val runnable = object : Runnable {
        override fun run() {
            //倒计时秒数减一，已到 0 时重置为 60
            if (count > 0) {
                count--
            } else {
                count = 60
            }
            /**
             * 剩余时间为 0s 的时候 可点击重新发送
             * 倒计时中        不可点击，每秒刷新
             */
            if (count == 0) {
                dataBinding.tvLogin.text = "重新发送"
                dataBinding.tvLogin.isClickable = true
                dataBinding.tvLogin.alpha = 1.0f
            } else {
                dataBinding.tvLogin.alpha = 0.5f
                dataBinding.tvLogin.text = "验证码已发送（${count}s）"
                dataBinding.tvLogin.isClickable = false
                dataBinding.tvLogin.postDelayed(this, 1000)
            }
        }
    }

    override fun resId(): Int = R.layout.fragment_login_verification_code

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.tvInfo.text = "验证码已发送至 " + model.mobile.value

        dataBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        dataBinding.verificationCodeInput.setInputCompleteListener(object :
            VerifyEditText.inputCompleteListener {
            override fun inputComplete(text: VerifyEditText, content: String) {
                dataBinding.verificationCodeInput.getContent().let {
                    if (it.isNotEmpty() && it.length == 4) {
                        model.validResetSms(it){
                            model.type = "login_type_newpwd"
                            findNavController().navigate(R.id.action_fragment_login_verification_code_to_fragment_login_retrieve_password)
                        }
                    }
                }
            }
        })

        dataBinding.tvLogin.setChangeAlphaWhenPress(false)
        dataBinding.tvLogin.postDelayed(runnable, 1000)
        dataBinding.tvLogin.text = "验证码已发送（60s）"

        dataBinding.tvLogin.setOnClickListener {
            // Disabled before the request so repeated taps send only one SMS. The countdown
            // resumes only in the success callback; a failed send lets the user tap again.
            dataBinding.tvLogin.isClickable = false
            model.sendResetSms(failed = { dataBinding.tvLogin.isClickable = true }) {
                dataBinding.tvLogin.postDelayed(runnable, 1000)
            }
        }
        // setOnClickListener makes the view clickable, so clickability is cleared again here to
        // keep the button disabled until the countdown reaches zero.
        dataBinding.tvLogin.isClickable = false

    }

    override fun onDestroyView() {
        // Removes the pending tick so it cannot update tvLogin after the view is destroyed.
        dataBinding.tvLogin.removeCallbacks(runnable)
        super.onDestroyView()
    }


}
