/*
 * Verifies the user's phone with an SMS code, sharing MineModel with the host activity. On start
 * it requests a code, and once sendVerifySms runs its callback, runnable counts down once a
 * second, reposting itself until count reaches zero and the send button is re-enabled. The vercode
 * LiveData controls the next button. Once validVerifySms accepts the code, the fragment clears
 * vercode and moves on to the phone/password edit screen.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentMineVerificationPhoneBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineVerifyPhoneFragment : AbstractFragment<FragmentMineVerificationPhoneBinding>() {

    override fun resId() = R.layout.fragment_mine_verification_phone

    protected val model: MineModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.model = model

        dataBinding.tvNext.setChangeAlphaWhenPress(false)
        dataBinding.ivBack.setOnClickListener { findNavController().popBackStack() }

        dataBinding.tvInfo.text = "已向${model.mobile}发送验证码"
        model.vercode.observe(viewLifecycleOwner, Observer {
            // Only a 4-character code enables the button; for example "123" leaves it at half
            // alpha and unclickable.
            if (it.isEmpty() || it.length != 4) {
                dataBinding.tvNext.alpha = 0.5f
                dataBinding.tvNext.isClickable = false
            } else {
                dataBinding.tvNext.alpha = 1f
                dataBinding.tvNext.isClickable = true
            }
        })
        dataBinding.tvSend.setOnClickListener {
            model.sendVerifySms {
                dataBinding.tvSend.isClickable = false
                // Removing any pending tick first keeps a single countdown running, so count drops
                // by one per second rather than twice.
                dataBinding.tvSend.removeCallbacks(runnable)
                dataBinding.tvSend.postDelayed(runnable, 1000)
            }
        }
        dataBinding.tvNext.setOnClickListener {
            model.validVerifySms {
                // Clearing the shared code means a later visit starts with the next button
                // disabled.
                model.vercode.value = ""
                findNavController().navigate(R.id.action_fragment_mine_verify_phone_to_fragment_mine_edit_phonepwd)
            }
        }

        model.sendVerifySms {
            dataBinding.tvSend.isClickable = false
            dataBinding.tvSend.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
            dataBinding.tvSend.text = "重新发送${count}s"
            dataBinding.tvSend.postDelayed(runnable, 1000)
        }
    }

    var count = 60
    val runnable: Runnable = object : Runnable {
        override fun run() {
            // Stops ticking once the fragment is detached, where requireContext would throw.
            if (!isAdded) return
            // Ticks go 60 to 59 and so on down to 0; a tick starting at 0 resets count to 60, so
            // it shows 60s and counts down again.
            count = if (count > 0) {
                count - 1
            } else {
                60
            }

            if (count == 0) {
                dataBinding.tvSend.text = "获取验证码"
                dataBinding.tvSend.isClickable = true
                dataBinding.tvSend.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_colorPrimary))
            } else {
                dataBinding.tvSend.isClickable = false
                dataBinding.tvSend.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                dataBinding.tvSend.text = "重新发送${count}s"
                dataBinding.tvSend.postDelayed(this, 1000)
            }
        }
    }

}
