package com.cyvilor.cmlive.ui.shortvideo

import com.cyvilor.cmlive.common.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

/** Opens the album for one video; the pick comes back to [ShortVideoActivity.onActivityResult]. */
object AlbumNavigator {

    fun jumpShortVideoAlbum(activity: ShortVideoActivity, source: String) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofVideo())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .forResult(ShortVideoActivity.firstRequestCode)
    }
}
