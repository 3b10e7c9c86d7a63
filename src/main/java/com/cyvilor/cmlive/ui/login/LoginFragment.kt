/*
 * Drives the phone login screen, with a password mode and an SMS-code mode, on a LoginModel shared
 * at activity scope. Input LiveData observers and button handlers all funnel into setLoginStatus,
 * which colours the underlines and turns the login button's alpha and clickability on or off. A
 * Runnable reposted every second runs the resend countdown on the code button. A non-null
 * loginBean stores the user, opens LiveMainActivity and finishes this activity.
 */
package com.cyvilor.cmlive.ui.login

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.LiveMainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.dialog.AgreementDialog
import com.cyvilor.cmlive.common.ext.checkPhone
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.ClickUtils
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.cmlive.databinding.FragmentLoginBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.arch.util.openKeyword

class LoginFragment : AbstractFragment<FragmentLoginBinding>() {

  /**
   * Scoped to the activity, so fields set here such as type and isPwdLogin stay on the same
   * instance other fragments of that activity get.
   */
  protected val model: LoginModel by activityViewModels()

  /**
   * Seconds left in the resend countdown; run() decrements it and resets it to 60 once it has
   * reached 0.
   */
  private var count = 60

  override fun resId(): Int {
    return R.layout.fragment_login
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    dataBinding.model = model
    if (UserRepository.instance.userAgreementShow) {
      // Shown through the parent fragment's manager whenever the repository flag is set.
      AgreementDialog().show(requireParentFragment().requireFragmentManager(), AgreementDialog::class.java.simpleName)
    }
    // The 200 ms delay gives the view time to attach before the keyboard is opened.
    dataBinding.etPhone.postDelayed({
      dataBinding.etPhone.openKeyword()
    }, 200)
    dataBinding.tvLogin.setChangeAlphaWhenPress(false)
    dataBinding.tvLogin.setOnClickListener { view ->
      if (ClickUtils.isFastClick(view)) {
        return@setOnClickListener
      }
      if (dataBinding.cbCheck.isChecked) {
        // When the callback's value has a message, it is shown in a one-button dialog; if message
        // is null nothing is shown.
        model.login {
          it.message?.let { message ->
            CircleDialog.Builder()
                .setWidth(0.74f)
                .setTitle(message)
                .configTitle {
                  it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                  it.padding = intArrayOf(28, 18, 28, 4)
                  it.styleText = Typeface.BOLD
                }
                .setPositive("确定", null)
                .configPositive {
                  it.textColor = ContextCompat.getColor(requireContext(), R.color.live_colorPrimary)
                }
                .show(requireParentFragment().requireFragmentManager())
          }
        }
      } else {
        ToolsUtil.doToast("请阅读用户协议")
      }
    }

    // The inputs are read from the views in setLoginStatus, so these observers only trigger a
    // fresh check whenever the bound values change.
    model.mobile.observe(viewLifecycleOwner, Observer {
      setLoginStatus()
    })
    model.verificationCode.observe(viewLifecycleOwner, Observer {
      setLoginStatus()
    })
    model.password.observe(viewLifecycleOwner, Observer {
      setLoginStatus()
      dataBinding.ivDelete.visibility = if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    })
    dataBinding.ivDelete.setOnClickListener {
      dataBinding.etPwd.setText("")
      setLoginStatus()
    }
    dataBinding.ivHide.setOnClickListener {
      // Toggles etPwd between its two input types, one per eye icon, so the password shows or
      // hides.
      if (dataBinding.etPwd.inputType == 129) {
        dataBinding.etPwd.inputType = 144
        dataBinding.ivHide.setImageResource(R.mipmap.ic_eyeopen_grey)
      } else {
        dataBinding.etPwd.inputType = 129
        dataBinding.ivHide.setImageResource(R.mipmap.ic_eyeclose_grey)
      }
    }
    // Each new login result saves the user, starts the main screen and finishes the current
    // activity.
    model.loginBean.observe(viewLifecycleOwner, Observer {
      UserRepository.instance.user = it
      val intent = Intent(Fast4Android.CONTEXT, LiveMainActivity::class.java)
      // The flag lets the start work when Fast4Android.CONTEXT is not an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      Fast4Android.CONTEXT.startActivity(intent)
      requireActivity().finish()
    })
    dataBinding.tvLoginMode.setOnClickListener {
      // The mode is chosen by the label text: the label always names the other mode, so pressing
      // it swaps the label, the title and which input group is visible.
      if (dataBinding.tvLoginMode.text.toString() == "密码登录") {
        model.isPwdLogin = true
        dataBinding.clPwd.visibility = View.VISIBLE
        dataBinding.clVerificationCode.visibility = View.INVISIBLE
        dataBinding.tvLoginMode.text = "免密登录"
        dataBinding.tvTitle.text = "密码登录"
      } else {
        model.isPwdLogin = false
        dataBinding.clPwd.visibility = View.INVISIBLE
        dataBinding.clVerificationCode.visibility = View.VISIBLE
        dataBinding.tvLoginMode.text = "密码登录"
        dataBinding.tvTitle.text = "免密登录"
      }
    }
    dataBinding.tvVerificationCode.setOnClickListener {
      model.mobile.value?.let {
        // Only an 11-character number starts a send; the button is disabled and the first tick
        // posted before sendSms runs.
        if (it.length == 11) {
          dataBinding.tvVerificationCode.isEnabled = false
          dataBinding.tvVerificationCode.postDelayed(runnable, 1000)
          model.sendSms()
        }
      }
    }
    dataBinding.tvForgetPwd.setOnClickListener {
      // Set on the shared model before navigating, so the same instance carries the type to the
      // next screen.
      model.type = "login_type_forget"
      findNavController().navigate(R.id.action_fragment_login_to_fragment_login_retrieve_password)
    }
    // setOnClickListener above makes the view clickable, so it is switched off here until
    // setLoginStatus allows it.
    dataBinding.tvLogin.isClickable = false
    val tvUserAgreement = getString(R.string.string_user_read)
    dataBinding.cbCheck.movementMethod = LinkMovementMethod.getInstance()
    val spannableString = SpannableString(tvUserAgreement)
    val verClickableSpan: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        WebviewActivity.enterActivity(requireContext(), CmConstant.PRIVACYPOLICY_URL, "隐私政策")
      }

      override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
      }
    }
    // Wraps the last 《…》 pair in the privacy-policy link; the string must contain the brackets, or
    // indexOf returns -1 and setSpan fails.
    spannableString.setSpan(verClickableSpan, tvUserAgreement.lastIndexOf("《"), tvUserAgreement.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    val verClickableSpan2: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        WebviewActivity.enterActivity(requireContext(), CmConstant.AGREEMENT_URL, "用户协议")
      }

      override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
      }
    }
    // Wraps the first 《…》 pair in the user-agreement link; with only one pair, both links cover
    // the same range.
    spannableString.setSpan(verClickableSpan2, tvUserAgreement.indexOf("《"), tvUserAgreement.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary)), tvUserAgreement.indexOf("《"), tvUserAgreement.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary)), tvUserAgreement.lastIndexOf("《"), tvUserAgreement.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    dataBinding.cbCheck.text = spannableString
  }

  private val runnable = object : Runnable {
    override fun run() {
      // Example: first send, count 60 becomes 59 and the button reads 59s; at the tick where it
      // reaches 0 the text resets and the button re-enables. On the next send 0 is reset to 60, so
      // that countdown starts at 60s.
      if (count > 0) {
        count--
      } else {
        count = 60
      }
      if (count == 0) {
        // isAdded guards against ticks after the fragment is detached; a detached tick does not
        // repost, so the countdown stops.
        if (isAdded) {
          dataBinding.tvVerificationCode.text = "获取验证码"
          dataBinding.tvVerificationCode.isEnabled = true
          dataBinding.tvVerificationCode.setTextColor(ContextCompat.getColor(context!!, R.color.live_colorPrimary))
        }
      } else {
        if (isAdded) {
          dataBinding.tvVerificationCode.text = "重新发送${count}s"
          dataBinding.tvVerificationCode.isEnabled = false
          dataBinding.tvVerificationCode.postDelayed(this, 1000)
          dataBinding.tvVerificationCode.setTextColor(ContextCompat.getColor(context!!, R.color.color_999))
        }
      }
    }
  }

  private fun setLoginStatus() {
    val account = dataBinding.etPhone.text.toString()
    val password = dataBinding.etPwd.text.toString()
    val code = dataBinding.etVerificationCode.text.toString()
    // The phone underline only checks length 11, while enabling login also requires checkPhone.
    if (account.length == 11) {
      dataBinding.viewPhone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
    } else {
      dataBinding.viewPhone.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))
    }
    // Password mode needs at least 6 characters; code mode needs exactly 4 digits entered. For
    // example, "12345" in password mode leaves the button at alpha 0.5 and not clickable.
    var loginEnable = if (model.isPwdLogin) {
      account.checkPhone() && password.isNotEmpty() && password.length > 5
    } else {
      account.checkPhone() && code.isNotEmpty() && code.length == 4
    }
    // Only the underline of the visible mode is recoloured; the other keeps its last colour.
    if (model.isPwdLogin) {
      if (password.isNotEmpty()) {
        dataBinding.viewPwd.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
      } else {
        dataBinding.viewPwd.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))
      }
    } else {
      if (code.isNotEmpty() && code.length == 4) {
        dataBinding.viewVerificationCode.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
      } else {
        dataBinding.viewVerificationCode.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_999))
      }
    }
    dataBinding.tvLogin.alpha = if (loginEnable) 1.0F else 0.5F
    dataBinding.tvLogin.isClickable = loginEnable
  }
}
