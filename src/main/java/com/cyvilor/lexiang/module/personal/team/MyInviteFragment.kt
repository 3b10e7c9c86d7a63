/*
 * Displays a small centred dialog with the referrer's avatar, nickname and WeChat number.
 * newInstance serializes the Referrer to JSON into the arguments, and initVariables parses it back
 * when the dialog's views are set up. The close icon dismisses the dialog.
 */
package com.cyvilor.lexiang.module.personal.team

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.Referrer
import io.github.evnevan.android.core.AbstractDialogFragment
import com.google.gson.Gson
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class MyInviteFragment : AbstractDialogFragment<ViewDataBinding>() {

    companion object {
        fun newInstance(teacher: Referrer): MyInviteFragment {
            return MyInviteFragment().apply {
                arguments = Bundle().apply {
                    // Passing the Referrer as a JSON string keeps the argument bundle to a single
                    // String entry under "data".
                    putString("data", Gson().toJson(teacher))
                }
            }
        }
    }

    override fun initVariables(container: View) {
        val ivHead = container.findViewById<MiddlewareView>(R.id.ivHead)
        val tvName = container.findViewById<TextView>(R.id.tvName)
        val tvNumber = container.findViewById<TextView>(R.id.tvNumber)
        val ivClose = container.findViewById<AppCompatImageView>(R.id.ivClose)
        val gson = Gson()
        val data = requireArguments().getString("data")
        // Without the "data" argument the views keep their layout defaults, though the close
        // button is still wired.
        if (data != null) {
            val referrer = gson.fromJson(data, Referrer::class.java)
            ImageLoaderManager.getInstance().showImageView(ivHead, referrer.photo) {
                // circleImage crops the avatar to a circle.
                circleImage = true
            }
            tvName.text = referrer.nickname
            // TextUtils.isEmpty treats both null and empty as missing, so either shows the
            // placeholder text.
            if (TextUtils.isEmpty(referrer.wxNumber)) {
                tvNumber.text = "微信号：未填写"
            } else {
                tvNumber.text = "微信号：${referrer.wxNumber}"
            }
        }
        // dismissAllowingStateLoss avoids an exception if the tap arrives after the state has been
        // saved.
        ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun setWidthAndHeight(): Array<Int> {
        // Fixed size of 270 by 170 dp, converted to pixels for the current screen density.
        return arrayOf(dp2px(270), dp2px(170))
    }

    override fun getResId(): Int {
        return R.layout.dialog_my_invite
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
