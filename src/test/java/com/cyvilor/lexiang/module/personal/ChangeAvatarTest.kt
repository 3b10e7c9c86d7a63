/*
 * Changes the avatar with a camera photo and checks the upload on both sides. The test signs a
 * user in by writing the server's id and token into UserRepository, grants storage permissions and
 * opens SettingActivity. The head row starts a chooser for a result. The test takes that chooser,
 * finds the camera intent's output URI, has the content resolver serve PNG bytes for it and
 * returns RESULT_OK. The profile photo URL on the server and the stored user's head image URL must
 * then match, and the file behind that URL must be a non-empty PNG.
 */
package com.cyvilor.lexiang.module.personal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.local.UserInfoEntity
import com.cyvilor.lexiang.data.local.UserRepository
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AccountApi
import stubserver.TestServer

/** Change the avatar: Settings → the picker (here the camera) → the upload. */
@RunWith(RobolectricTestRunner::class)
class ChangeAvatarTest {

    @Test
    fun aPhotoTakenIsUploadedAndBecomesTheAvatar() {
        // use() hands back the server, whose store creates or finds the user for this number.
        val store = TestServer.use().store
        val user = store.userByPhone("13800001001", true)!!
        // Only the id, token and phone are set. That is the session the settings screen sends its
        // requests with.
        UserRepository.getInstance().update(UserInfoEntity().apply {
            userId = user.id.toInt()
            token = user.token
            phone = "13800001001"
        })
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        settings.findViewById<android.view.View>(R.id.setHead).performClick()
        // Tapping the head row starts the picker for a result. await waits until it has been
        // started.
        val chooser = TestServer.await { shadowOf(settings).nextStartedActivityForResult }.intent

        // The camera offered beside the gallery writes its photo where the app asked it to.
        @Suppress("DEPRECATION")
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
        @Suppress("DEPRECATION")
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        val photo = ByteArrayOutputStream().also {
            Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The app reads the photo from the output URI, and these bytes are what it gets.
        shadowOf(settings.contentResolver).registerInputStreamSupplier(output) { ByteArrayInputStream(photo) }
        // The result is delivered against the same chooser intent, with no data, as a camera
        // result comes.
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, null)

        // The server's profile photo stays empty until the upload finishes. The stored user's URL
        // must equal that server URL.
        val url = TestServer.await { AccountApi.profile(store, user).photo.takeIf { it.isNotEmpty() } }
        assertEquals(url, TestServer.await { UserRepository.getInstance().user.headImageUrl.takeIf { it.isNotEmpty() } })
        // The path of the URL is the key of the uploaded file in the server's store, which keeps
        // its content type and bytes together.
        val (type, bytes) = store.files.getValue(Uri.parse(url).path!!)
        assertEquals("image/png", type)
        assertTrue(bytes.isNotEmpty())
    }
}
