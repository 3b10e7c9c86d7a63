package com.cyvilor.cmlive.live.activity

import android.Manifest
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.dialog.ShareDialog
import com.tbruyelle.rxpermissions2.RxPermissions

class AddAnnounceActivity : BaseActivity<AddAnnounceVM>(AddAnnounceVM::class) {

    // Asks for the permissions first, then lets the user pick a cover from camera or album
    private fun showSelectCoverDialog() {
        // request emits one result, true only when camera and storage are both granted; denying
        // either one shows the toast instead.
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    // Each button dismisses with state loss allowed, so a click arriving after the
                    // activity saved its state does not throw.
                    ChoosePhotoDialog()
                        .setOnCameraClickListener { it.dismissAllowingStateLoss() }
                        .setOnAlbumClickListener { it.dismissAllowingStateLoss() }
                        .setOnCancelClickListener { it.dismissAllowingStateLoss() }
                        .show(supportFragmentManager, ChoosePhotoDialog::class.java.simpleName)
                } else {
                    doToast("\u83b7\u53d6\u6743\u9650\u5931\u8d25, \u8bf7\u5f00\u542f\u6743\u9650")
                }
            }
    }

    private fun showShareDialog() {
        ShareDialog()
            .setOnCancelClickListener { it.dismissAllowingStateLoss() }
            .show(supportFragmentManager, ShareDialog::class.java.simpleName)
    }
}
