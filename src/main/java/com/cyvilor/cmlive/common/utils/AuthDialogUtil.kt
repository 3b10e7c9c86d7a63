/*
 * Lets an action go ahead only when the stored progress status is 1. Any other status shows a
 * themed prompt whose text depends on that status, and the prompt's OK button opens the
 * registration page in the in-app web view.
 */
package com.cyvilor.cmlive.common.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmConstant
import com.cyvilor.cmlive.common.dialog.AbstractDialogFragment
import com.cyvilor.cmlive.common.dialog.CommonFragmentDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.ui.webview.WebviewActivity

class AuthDialogUtil {
    companion object {
        /**
         * Returns true when the caller may go on. Otherwise it shows the dialog and returns false,
         * so callers must stop on false. For example, status 3 sets only a cancel label and a null
         * OK label.
         */
        fun checkNeedShowAuthDialog(ctx: Context, fragmentManager: FragmentManager): Boolean {
            val progressStatus = UserRepository.instance.progressStatus
            if (progressStatus == 1) {
                return true
            }
            ThemeDialog {
                titleStr = "提示"
                okBtnColor = ContextCompat.getColor(ctx, R.color.live_colorPrimary)
                // Statuses other than 2, 3 and 4 set no message or button labels here, so those
                // fields stay as ThemeDialog sets them.
                when (progressStatus) {
                    3 -> {
                        messageStr = "资料正在审核中 请在收到短信后进行操作"
                        okBtnStr = null
                        cancelBtnStr = "我知道了"
                    }
                    2 -> {
                        messageStr = "您还未开通店铺 请前往开通"
                        cancelBtnStr = "暂不开通"
                        okBtnStr = "马上开通"
                    }

                    4 -> {
                        messageStr = "资料审核失败，请重新上传"
                        cancelBtnStr = null
                        okBtnStr = "重新上传"
                    }
                }
                // One OK action serves every status. Dismissing with state loss allowed avoids a
                // failure when the host's state is already saved; the registration URL opens after
                // that.
                onOkClickListener = object : AbstractDialogFragment.OnOkClickListener<CommonFragmentDialog> {
                    override fun onOkClick(dialog: CommonFragmentDialog) {
                        dialog.dismissAllowingStateLoss()
                        WebviewActivity.enterActivity(ctx, CmConstant.REGISTER_URL, "注册")
                    }
                }
            }.show(fragmentManager, ThemeDialog::class.java.simpleName)

            return false
        }
    }
}
