/*
 * Hosts the short video navigation graph and owns the ShortVideoModel that its fragments share
 * through activityViewModels. A picker result counts only with RESULT_OK and either companion
 * request code. The first selected item is then resolved to a local file, either directly or
 * through a MediaStore DATA lookup. Its absolute path is stored in the model, and navigation moves
 * to the preview destination.
 */
package com.cyvilor.cmlive.ui.shortvideo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.video.FileSizeUtil
import com.luck.picture.lib.PictureSelector
import io.github.evnevan.base.util.SystemUiUtil
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ShortVideoActivity : AppCompatActivity() {

  protected val model: ShortVideoModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_short_video)

    SystemUiUtil.setupWindow(this)
    SystemUiUtil.setupStatusBar(this)
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK && (requestCode == firstRequestCode || requestCode == secondRequestCode)) {
      val selectList = PictureSelector.obtainMultipleResult(data)
      if (selectList != null && selectList.size > 0) {
        var file = File(selectList[0].path)
        // When the selected path is not an existing file, it is treated as a content Uri. A null
        // cursor, an empty cursor, a null DATA value, or a resolved path that still is not a file
        // each end the method without navigating.
        if (!file.exists() || !file.isFile) {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            val actualimagecursor = managedQuery(Uri.parse(selectList[0].path), proj, null, null, null) ?: return
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the DATA
            // column.
            var actual_image_column_index =
              actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            if (!actualimagecursor.moveToFirst()) {
              return
            }
            val path = actualimagecursor.getString(actual_image_column_index) ?: return
            file = File(path)
           if (!file.exists() || !file.isFile) {
              return
            }
        }
        val filesize = FileSizeUtil.getAutoFileOrFilesSize(file.path)
        Log.e("fqlength", "压缩前大小:$filesize")
        val absolutePath = file.absolutePath
        model.videoPath = absolutePath
        findNavController(R.id.nav_host).navigate(R.id.action_fragment_short_video_list_to_fragment_video_preview)
      }
    }
  }

  /**
   * The setters are private, so the codes can be read from elsewhere but changed only inside this
   * class.
   */
  companion object {
    var firstRequestCode = 0x300
      private set
    var secondRequestCode = 0x400
      private set
  }

  private val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
