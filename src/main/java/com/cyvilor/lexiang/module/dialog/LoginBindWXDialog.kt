/*
 * A centered dialog that starts a ShareSDK Wechat authorization when btnNewBind is tapped, while
 * ivClose dismisses it. Results go to the PlatformActionListener that the caller stores in
 * platform. The dialog itself does not handle the outcome. Its width is the screen width minus
 * dp2px(110), and its height wraps its content.
 */
package com.cyvilor.lexiang.module.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.ext.dp2px

class LoginBindWXDialog : AbstractDialogFragment<ViewDataBinding>() {

    lateinit var ivClose: AppCompatImageView
    lateinit var btnNewBind: Button//try to bind

    /**
     * Read at the moment btnNewBind is tapped, so it must be set before then for that attempt to
     * reach it.
     */
    var platform: PlatformActionListener? = null

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initVariables(container: View) {
        ivClose = container.findViewById(R.id.ivClose)
        btnNewBind = container.findViewById(R.id.btnNewBind)

        btnNewBind.setOnClickListener {
            authorize(Wechat())
        }

        ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun setWidthAndHeight(): Array<Int>? {
        // For example, if dp2px(110) returns 330 on a 1080 px wide screen, the dialog is 750 px
        // wide.
        return arrayOf(resources.displayMetrics.widthPixels - dp2px(110), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** 授权  */
    private fun authorize(plat: Platform) {
        // The listener is attached before any platform call, so it is in place when showUser
        // starts the flow.
        plat.setPlatformActionListener(platform)
        // Clears any stored account on the platform first, so every tap asks for a fresh
        // authorization.
        plat.removeAccount(true)
        plat.SSOSetting(false)
        plat.showUser(null)
    }

    override fun getResId(): Int {
        return R.layout.dialog_login_bind_wx
    }

    companion object {
        const val tag = "OnlineDialogFragment"

        private const val MESSAGE = "message"

        /**
         * No arguments are put into the fragment, so every instance starts the same way.
         */
        fun newInstance(): LoginBindWXDialog {
            val fragment = LoginBindWXDialog()
            return fragment
        }
    }
}
