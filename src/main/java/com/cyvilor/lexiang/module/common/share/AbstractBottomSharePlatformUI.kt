/*
 * Drives a bottom share panel. requestPermission asks for external-storage read and write access;
 * once both are granted, it shows the caller's loading dialog and hands control to the subclass
 * through onGetPermission. onGetImages then picks a path from the tapped view's id: save locally,
 * QQ, QQ Space, WeChat friend, WeChat Moments or WeChat favourites. Each path reports its outcome
 * through the supplied PlatformActionListener or a toast. Several paths dismiss the loading dialog
 * themselves, so that dialog must already be showing when onGetImages is called.
 */
package com.cyvilor.lexiang.module.common.share

import android.Manifest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qzone.QZone
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.detail.ShareWeChatMomentOrQQSpaceDialogFragment
import com.cyvilor.lexiang.utilities.AppStateTracker
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.isInstallApplication
import com.cyvilor.lexiang.utilities.qqSpaceShareBypassApproval
import io.github.evnevan.android.core.AbstractDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.utilities.ToastUtil

abstract class AbstractBottomSharePlatformUI {
    /**
     * Called only after both permissions are granted, receiving the loading dialog instance that
     * requestPermission has just asked to show.
     */
    abstract fun onGetPermission(
        supportFragmentManager: FragmentManager,
        view: View,
        loadingFragment: AbstractDialogFragment<ViewDataBinding>
    )

    fun requestPermission(
        activity: AppCompatActivity,
        bottomLayout: View,
        dialogFragment: AbstractDialogFragment<ViewDataBinding>
    ): AbstractBottomSharePlatformUI {
        // RxPermissions emits true only when every requested permission is granted; on denial the
        // callback does nothing, so no dialog is shown and onGetPermission is never called.
        RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    // The dialog's show is requested before onGetPermission runs, so the subclass
                    // work starts with the loading UI already queued.
                    dialogFragment.show(
                        activity.supportFragmentManager,
                        dialogFragment.javaClass.simpleName
                    )
                    onGetPermission(activity.supportFragmentManager, bottomLayout, dialogFragment)
                }
            }
        // Returns at once, before the permission result arrives, so the caller can chain further
        // calls on the same instance.
        return this
    }

    fun onGetImages(
        view: View,
        urls: List<String>,
        copyContent: String,
        listener: PlatformActionListener,
        loadingFragment: AbstractDialogFragment<ViewDataBinding>,
        supportFragmentManager: FragmentManager
    ) {
        // Runs for every view, including an id matched by no branch, which then falls through the
        // when and does nothing else.
        AppStateTracker.passNextForeground()
        when (view.id) {
            R.id.tvOneKeySaveBitmap -> {
                copyTextToClipboard(copyContent)
                // The callback dismisses the loading dialog whatever the save result, before the
                // listener is told of success or failure.
                ShareManager.getInstance().shareSystemImages(urls) {
                    loadingFragment.dismissAllowingStateLoss()
                    if (it != null) {
                        ToastUtil.S("图片保存成功")
                        // Completion and the toast are reported only for a non-null result; a null
                        // result is reported as an error.
                        listener.onComplete(null, 0, null)
                    } else {
                        listener.onError(null, -1, Exception("图片保存失败"))
                    }
                }
            }
            //分享QQ分享
            R.id.tvQQFriend -> {
                copyTextToClipboard(copyContent)
                // When the package is missing, this returns without dismissing the loading dialog
                // or calling the listener.
                if (!isInstallApplication("com.tencent.mobileqq")) {
                    ToastUtil.S("打开QQ失败 请检查微信是否安装")
                    return
                }
                ShareManager.getInstance().shareQQ("", copyContent, urls, listener)
            }
            //QQ空间
            R.id.tvQQSpace -> {
                qqSpaceShareBypassApproval(false)
                copyTextToClipboard(copyContent)
                // The share goes ahead if either of the two packages is installed.
                if (!isInstallApplication("com.tencent.mobileqq") && !isInstallApplication("com.qzone")) {
                    ToastUtil.S("打开App失败 请检查App是否正确安装")
                    return
                }
                // Three cases by image count: zero shares the text alone, one shares that URL as
                // an image with the text, and more than one first saves the images and shares
                // their local file paths. For example, two URLs take the third path.
                if (urls.isEmpty()) {
                    val qzone = ShareSDK.getPlatform(QZone.NAME)
                    val params = Platform.ShareParams()
                    qzone.platformActionListener = listener
                    params.shareType = Platform.SHARE_TEXT
                    params.text = copyContent
                    qzone.share(params)
                } else if (urls.size == 1) {
                    val qzone = ShareSDK.getPlatform(QZone.NAME)
                    val params = Platform.ShareParams()
                    params.imageUrl = urls[0]
                    params.text = copyContent
                    params.setShareTencentWeibo(false)
                    params.shareType = Platform.SHARE_IMAGE
                    qzone.platformActionListener = listener
                    qzone.share(params)
                } else if (urls.size > 1) {
                    ShareManager.getInstance().apply {
                        // qqSpaceShareBypassApproval is set to true only here, inside the save
                        // callback, after being set to false at the start of this branch.
                        shareSystemImages(urls) { files ->
                            qqSpaceShareBypassApproval(true)
                            // If saving returns null, nothing is shared and the listener is told
                            // of the error.
                            if (files != null) {
                                shareImageArray2Qzone(files.map { file -> file.absolutePath }, listener)
                            } else {
                                listener.onError(null, -1, Exception("图片保存失败"))
                            }
                        }
                    }
                }
            }
            //微信好友分享
            R.id.tvWechatFriend -> {
                copyTextToClipboard(copyContent)
                if (!ShareManager.getInstance().isWeChatInstalled()) {
                    ToastUtil.S("打开微信失败 请检查微信是否安装")
                    loadingFragment.dismissAllowingStateLoss()
                    return
                }
                ShareManager.getInstance().shareWeChat("", copyContent, urls, listener)
            }
            //微信朋友圈分享
            R.id.tvWechatFriendGroup -> {
                copyTextToClipboard(copyContent)
                if (!ShareManager.getInstance().isWeChatInstalled()) {
                    ToastUtil.S("打开微信失败 请检查微信是否安装")
                    loadingFragment.dismissAllowingStateLoss()
                    return
                }
                // Exactly one URL goes straight to shareWeChatMoments. Any other count, zero
                // included, saves the images instead, and on success reports completion and then
                // opens ShareWeChatMomentOrQQSpaceDialogFragment.
                if (urls.size == 1) {
                    loadingFragment.dismissAllowingStateLoss()
                    ShareManager.getInstance().shareWeChatMoments("", copyContent, urls.first(), listener)
                } else {
                    ShareManager.getInstance().shareSystemImages(urls) {
                        loadingFragment.dismissAllowingStateLoss()
                        if (it != null) {
                            listener.onComplete(null, 0, null)
                            ShareWeChatMomentOrQQSpaceDialogFragment.newInstance().show(
                                supportFragmentManager,
                                ShareWeChatMomentOrQQSpaceDialogFragment::class.java.simpleName
                            )
                        } else {
                            listener.onError(null, -1, Exception("图片保存失败"))
                            ToastUtil.S("图片保存失败")
                        }
                    }
                }
            }
            //微信收藏
            R.id.tvWechatCollection -> {
                // Dismissed before the install check, so the dialog closes on both outcomes;
                // unlike the other branches, this one does not copy the text to the clipboard.
                loadingFragment.dismissAllowingStateLoss()
                if (!ShareManager.getInstance().isWeChatInstalled()) {
                    ToastUtil.S("打开微信失败 请检查微信是否安装")
                    return
                }
                // first() throws NoSuchElementException on an empty list, so this path needs at
                // least one URL.
                ShareManager.getInstance().shareWeChatFavorite("", copyContent, urls.first(), listener)
            }
        }
    }
}
