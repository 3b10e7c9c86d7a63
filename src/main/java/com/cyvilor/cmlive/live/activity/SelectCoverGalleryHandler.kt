/*
 * Opens the gallery for a single cover image (maxSelectNum 1), with a camera entry in the grid, no
 * preview, a fixed 4:3 crop and compression; the pick returns under REQUEST_ALBUM_CODE.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/**
 * 打开相册
 */
internal class SelectCoverGalleryHandler(
    private val owner: InitViewsAction
) : (ChoosePhotoDialog) -> Unit {
    override fun invoke(dialog: ChoosePhotoDialog) {
        // The crop output of 1000 × 750 fits the 4:3 ratio exactly, since 1000 / 4 × 3 = 750.
        PictureSelector.create(owner.activity)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .freeStyleCropEnabled(false)
            .maxSelectNum(1)
            .enableCrop(true)
            .withAspectRatio(4, 3)
            .isCamera(true)
            .cropWH(1000, 750)
            .previewImage(false)
            .compress(true)
            .forResult(owner.activity.REQUEST_ALBUM_CODE)

        // The dialog is closed after launch, tolerating a state that has already been saved.
        dialog.dismissAllowingStateLoss()
    }
}
