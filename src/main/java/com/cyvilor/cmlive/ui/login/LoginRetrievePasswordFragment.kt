/*
 * Drives a two-mode password recovery screen from a view model shared with the hosting activity,
 * where model.type picks either the new-password form or the phone-number form. Each mode shows
 * its own input group and wires the next button to a model call, resetPwd or sendResetSms,
 * navigating only in the callback passed to that call. Input changes flow into setPwdStatus or
 * setPhoneStatus, which recolor the underline, toggle the delete icon and enable or dim the next
 * button.
 */
package com.cyvilor.cmlive.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentLoginRetrievePasswordBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class LoginRetrievePasswordFragment : AbstractFragment<FragmentLoginRetrievePasswordBinding>() {

    override fun resId(): Int = R.layout.fragment_login_retrieve_password

    /**
     * Scoped to the activity, so type, resetBean and mobile are the same instance the other login
     * screens of this activity read and write.
     */
    protected val model: LoginModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.model = model
        // Keeps press feedback off the button's alpha, since the two status methods use alpha 1.0
        // or 0.5 to show whether the button is enabled.
        dataBinding.tvNext.setChangeAlphaWhenPress(false)
        dataBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        if (model.type == "login_type_newpwd") {
            dataBinding.clPwd.visibility = View.VISIBLE
            dataBinding.tvTitle.text = "设置新密码"
            dataBinding.tvInfo.text = "请输入您的密码，长度约6~20位"
            dataBinding.tvNext.text = "完成"
            dataBinding.tvNext.setOnClickListener {
                // Requires resetBean to already hold a value; an empty LiveData here throws when
                // the button is tapped.
                val resetBean = model.resetBean.value!!
                model.resetPwd(resetBean.resetToken) {
                    findNavController().popBackStack()
                    // Three pops remove this screen and the two destinations beneath it on the
                    // back stack.
                    findNavController().popBackStack()
                    findNavController().popBackStack()
                }
            }
            dataBinding.ivPwdDelete.setOnClickListener {
                dataBinding.etPwd.setText("")
            }
            dataBinding.ivHide.setOnClickListener {
                // Masked text switches to visible with the open-eye icon; any other input type,
                // including a visible one, falls to the else branch and is masked again.
                if (dataBinding.etPwd.inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    dataBinding.etPwd.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    dataBinding.ivHide.setImageResource(R.mipmap.ic_eyeopen_grey)
                } else {
                    dataBinding.etPwd.inputType =
                        InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                    dataBinding.ivHide.setImageResource(R.mipmap.ic_eyeclose_grey)
                }
            }
            // Must run after setOnClickListener, because setting a listener makes the view
            // clickable; this call then disables the button again for an empty or short password.
            setPwdStatus(dataBinding.etPwd.text.toString())
            dataBinding.etPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is treated as an empty password.
                    setPwdStatus(s?.toString() ?: "")
                }
            })
        } else {
            dataBinding.clPhone.visibility = View.VISIBLE
            // Each new mobile value re-runs the length check, so the button state follows the
            // number as it changes.
            model.mobile.observe(viewLifecycleOwner, {
                setPhoneStatus(it)
            })
            dataBinding.tvNext.setOnClickListener {
                model.sendResetSms {
                    findNavController().navigate(R.id.action_fragment_login_retrieve_password_to_fragment_login_verification_code)
                }
            }
            dataBinding.ivDelete.setOnClickListener {
                dataBinding.etPhone.setText("")
            }
        }
    }

    private fun setPhoneStatus(it: String) {
        // Only exactly 11 characters counts as valid: 10 or 12 characters gives a grey underline,
        // alpha 0.5 and a non-clickable button.
        val isPhoneNo = if (it.length == 11) {
            dataBinding.viewPhone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
            true
        } else {
            dataBinding.viewPhone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))
            false
        }
        dataBinding.tvNext.alpha = if (isPhoneNo) 1.0f else 0.5f
        dataBinding.tvNext.isClickable = isPhoneNo
        if (it.isNotEmpty()) {
            dataBinding.ivDelete.visibility = View.VISIBLE
        } else {
            dataBinding.ivDelete.visibility = View.INVISIBLE
        }
    }

    private fun setPwdStatus(it: String) {
        // Valid once the length exceeds 5, so "12345" keeps the button dimmed and "123456" enables
        // it; no upper length is checked here.
        val isPhoneNo = if (it.length > 5) {
            dataBinding.viewPwd.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
            true
        } else {
            dataBinding.viewPwd.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))
            false
        }
        dataBinding.tvNext.alpha = if (isPhoneNo) 1.0f else 0.5f
        dataBinding.tvNext.isClickable = isPhoneNo
        if (it.isNotEmpty()) {
            dataBinding.ivPwdDelete.visibility = View.VISIBLE
        } else {
            dataBinding.ivPwdDelete.visibility = View.INVISIBLE
        }
    }
}
