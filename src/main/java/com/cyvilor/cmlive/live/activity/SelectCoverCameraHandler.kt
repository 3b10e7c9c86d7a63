/*
 * Launches the camera through PictureSelector for a cover photo that is cropped to a fixed 4:3
 * frame, with free-style crop off, and compressed. The result returns to the activity under
 * REQUEST_CAMERA_CODE. The chooser dialog is closed right after launch.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/**
 * 打开照相机
 */
internal class SelectCoverCameraHandler(
    private val owner: InitViewsAction
) : (ChoosePhotoDialog) -> Unit {
    override fun invoke(dialog: ChoosePhotoDialog) {
        PictureSelector.create(owner.activity)
            .openCamera(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .enableCrop(true)
            .previewImage(true)
            .freeStyleCropEnabled(false)
            .withAspectRatio(4, 3)
            .compress(true)
            .cropWH(1000, 750)
            .forResult(owner.activity.REQUEST_CAMERA_CODE)

        // dismissAllowingStateLoss avoids the state-loss exception if the activity's state has
        // already been saved.
        dialog.dismissAllowingStateLoss()
    }
}
