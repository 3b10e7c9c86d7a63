/*
 * Shows one of two forms from a fragment that shares MineModel with its activity: model.isPhone
 * selects phone verification and binding, otherwise password setting. In both modes, LiveData
 * observers on the model's input fields re-run a check that dims tvBind and blocks its clicks
 * until the input is valid. A Runnable reposted on tvSend drives the resend countdown in phone
 * mode. A successful submit stores the returned user in UserRepository and pops the back stack.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.databinding.FragmentMineEditPhonePwdBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineEditPhonePwdFragment : AbstractFragment<FragmentMineEditPhonePwdBinding>() {

    /**
     * Scoped to the activity, so field values and isPhone set elsewhere in the activity are
     * visible here.
     */
    protected val model: MineModel by activityViewModels()
    /**
     * Seconds left on the resend countdown. It persists between sends, so the runnable resets it
     * when a new cycle starts.
     */
    var count = 60
    /**
     * Each run lowers count by one and reposts itself after 1000 ms until count reaches 0. Then
     * the send label is restored and tvSend becomes clickable again. On a later send, count is 0,
     * so it is reset to 60 and the run shows 60s before counting down.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Stops the loop once the fragment is detached, because requireContext would throw.
            if (!isAdded) {
                return
            }
            if (count > 0) {
                count--
            } else {
                count = 60
            }
            if (count == 0) {
                dataBinding.tvSend.text = "获取验证码"
                dataBinding.tvSend.isClickable = true
                dataBinding.tvSend.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.live_colorPrimary
                    )
                )
            } else {
                dataBinding.tvSend.isClickable = false
                dataBinding.tvSend.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_999
                    )
                )
                dataBinding.tvSend.text = "重新发送" + count + "s"
                dataBinding.tvSend.postDelayed(this, 1000)
            }
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.model = model
        dataBinding.tvBind.setChangeAlphaWhenPress(false)
        dataBinding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // The phone branch wires only llEditPhone and its fields; the else branch wires only
        // llEditPwd.
        if (model.isPhone) {
            // Both branches copy the stored user's mobile into the model and assume a user is
            // logged in.
            model.mobile = UserRepository.getInstance().user!!.mobile
            dataBinding.tvTitle.text = "验证手机号"
            dataBinding.llEditPhone.visibility = View.VISIBLE
            dataBinding.tvSend.setOnClickListener {
                // The countdown starts only when sendVerifySms invokes this callback. From then on
                // tvSend is not clickable until the countdown ends.
                model.sendVerifySms(model.editMobile.value!!) {
                    dataBinding.tvSend.isClickable = false
                    // Removing a pending run first keeps repeated sends from running two countdown
                    // loops at double speed.
                    dataBinding.tvSend.removeCallbacks(runnable)
                    dataBinding.tvSend.postDelayed(runnable, 1000)
                }
            }
            dataBinding.ivDelete.setOnClickListener {
                dataBinding.etPhone.setText("")
            }
            model.editMobile.observe(viewLifecycleOwner) {
                dataBinding.ivDelete.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                setBindViewPhoneStatus()
            }
            model.vercode.observe(viewLifecycleOwner) {
                setBindViewPhoneStatus()
            }
            //绑定
            dataBinding.tvBind.setOnClickListener {
                model.mobileBind {
                    UserRepository.getInstance().user = it
                    findNavController().popBackStack()
                }
            }
        } else {
            model.mobile = UserRepository.getInstance().user!!.mobile
            dataBinding.tvTitle.text = "设置密码"
            dataBinding.llEditPwd.visibility = View.VISIBLE
            dataBinding.ivPwdDelete.setOnClickListener {
                dataBinding.etPwd.setText("")
            }
            dataBinding.ivRePwdDelete.setOnClickListener {
                dataBinding.etRePwd.setText("")
            }
            model.pwd.observe(viewLifecycleOwner) {
                dataBinding.ivPwdDelete.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                setBindViewPwdStatus()
            }
            model.rePwd.observe(viewLifecycleOwner) {
                dataBinding.ivRePwdDelete.visibility =
                    if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                setBindViewPwdStatus()
            }
            dataBinding.tvBind.setOnClickListener {
                model.resetPwd2 {
                    UserRepository.getInstance().user = it
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * Enables binding only for an 11-character mobile and a 4-character code. For example, mobile
     * length 11 with code "123" stays dimmed at 0.5 alpha.
     */
    private fun setBindViewPhoneStatus() {
        if (model.vercode.value!!.isNotEmpty() && model.editMobile.value!!.isNotEmpty() && model.editMobile.value!!.length == 11 && model.vercode.value!!.length == 4) {
            dataBinding.tvBind.alpha = 1f
            dataBinding.tvBind.isClickable = true
        } else {
            dataBinding.tvBind.alpha = 0.5f
            dataBinding.tvBind.isClickable = false
        }
    }

    /**
     * Requires both passwords to have at least six characters and to match. "abc123" twice enables
     * the button; "abc12" twice or "abc123" with "abc124" does not.
     */
    private fun setBindViewPwdStatus() {
        if (model.pwd.value!!.isNotEmpty() && model.rePwd.value!!.isNotEmpty()
            && model.pwd.value!!.length > 5 && model.rePwd.value!!.length > 5 && model.rePwd.value == model.pwd.value
        ) {
            dataBinding.tvBind.alpha = 1f
            dataBinding.tvBind.isClickable = true
        } else {
            dataBinding.tvBind.alpha = 0.5f
            dataBinding.tvBind.isClickable = false
        }
    }

    override fun resId(): Int {
        return R.layout.fragment_mine_edit_phone_pwd
    }
}
