/*
 * A centered dialog that asks the user to authorize a Taobao account. newInstance stores a state
 * code in the arguments. The auth button runs authTaoBao, which initializes AlibcLogin and, once
 * that succeeds, shows its login screen. When login succeeds, it fills the ui_auth_url string with
 * the current user id and the stored state, opens the result as an H5 page and dismisses the
 * dialog. A failure at either step only shows a toast and leaves the dialog open.
 */
package com.cyvilor.lexiang.module.common.ui

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.dialog.DialogQueen
import com.cyvilor.lexiang.utilities.routeTaoBaoH5Page
import io.github.evnevan.android.core.AbstractDialogFragment

import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class TaoBaoAuthDialogFragment : AbstractDialogFragment<ViewDataBinding>(), DialogQueen {
    companion object {
        /**
         * These are state codes for newInstance, and the chosen one becomes the last format
         * argument of the authorization URL.
         */
        const val NO_RELATION_ID_STATE = 1
        const val NO_SPECIAL_ID_STATE = 3

        fun newInstance(state: Int): TaoBaoAuthDialogFragment {
            val fragment = TaoBaoAuthDialogFragment()
            val bundle = Bundle()
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getResId(): Int = R.layout.fragment_dialog_tao_bao_auth

    override fun initVariables(container: View) {
        container.findViewById<View>(R.id.ivClose)!!.setOnClickListener {
            this.dismiss()
        }

        container.findViewById<MiddlewareView>(R.id.ivLauncher)!!.apply {
            ImageLoaderManager.getInstance().showImageView(
                this, Uri.parse("res://${requireContext().packageName}/${R.mipmap.ic_launcher}")
            ) { setCircleImage(true) }
        }

        container.findViewById<View>(R.id.tvAuthButton)!!.setOnClickListener {
            authTaoBao()
        }
    }

    /**
     * The width is the screen width minus 114 dp, so on a 1080-pixel screen at 3x density the
     * dialog is 1080 - 342 = 738 pixels wide; the height wraps its content.
     */
    override fun setWidthAndHeight(): Array<Int?> =
        arrayOf(resources.displayMetrics.widthPixels - dp2px(114), ViewGroup.LayoutParams.WRAP_CONTENT)

    private fun authTaoBao() {
        val alibcLogin = AlibcLogin.getInstance()
        alibcLogin.init(object : AlibcLoginCallback {
            override fun onSuccess(result: Int, uid: String?, nick: String?) {
                // requireArguments throws if no arguments were set, so instances must come from
                // newInstance.
                val state = requireArguments().getInt("state")

                alibcLogin.showLogin(object : AlibcLoginCallback {
                    override fun onSuccess(result: Int, uid: String, nick: String) {
                        UserRepository.getInstance().user.userId.let { userId ->
                            val authUrl = getString(
                                R.string.ui_auth_url,
                                "YOUR_APP_KEY",
                                "https://api.example/user/authorization",
                                userId.toString(),
                                state.toString()
                            )

                            routeTaoBaoH5Page("淘宝授权", authUrl)
                            // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                            // if the login callback arrives after the fragment's state has been
                            // saved.
                            dismissAllowingStateLoss()
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        ToastUtil.S("淘宝授权失败 : $msg")
                    }
                })
            }

            override fun onFailure(code: Int, msg: String?) {
                ToastUtil.S("淘宝授权失败 : $msg")
            }
        })
    }

    override fun gradle(): Int {
        return 6
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }
}
