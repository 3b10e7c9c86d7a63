/*
 * Wraps ACTION_GET_CONTENT in a builder. choose fixes the offered types and SelectionCreator
 * collects the options; toObservable builds the launch intent, starts it through RxResult from the
 * activity or fragment given to create, and turns the returned intent into a single list of Uris.
 * When capture is on, an empty media store entry is inserted before launch for the camera to write
 * into. It is deleted again unless it is what the pick returns.
 */
package io.github.evnevan.pejoy

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.github.evnevan.rxresult.RxResult
import io.reactivex.Observable
import java.util.EnumSet

/**
 * Picks images (or videos) with the platform's content picker, optionally offering the camera too.
 * `Pejoy.create(activity).choose(types, false).maxSelectable(n).toObservable()` emits the result
 * intent once the user has picked: its [EXTRA_RESULT_SELECTION] holds the chosen content Uris
 * (at most maxSelectable, only of the chosen types). A cancelled pick emits nothing.
 */
class Pejoy private constructor(private val activity: FragmentActivity?, private val fragment: Fragment?) {

    companion object {
        const val EXTRA_RESULT_SELECTION = "extra_result_selection"
        const val EXTRA_RESULT_ORIGINAL_ENABLE = "extra_result_original_enable"

        @JvmStatic
        fun create(activity: FragmentActivity): Pejoy = Pejoy(activity, null)

        @JvmStatic
        fun create(fragment: Fragment): Pejoy = Pejoy(null, fragment)
    }

    /** Offers [mimeTypes]; with [mediaTypeExclusive] images and videos are not mixed in one pick. */
    @JvmOverloads
    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean = true): SelectionCreator =
        SelectionCreator(this, if (mimeTypes.isEmpty()) EnumSet.allOf(MimeType::class.java) else mimeTypes, mediaTypeExclusive)

    /**
     * The create overloads always set exactly one of activity and fragment, so the non-null
     * assertion holds.
     */
    internal fun rxResult(): RxResult = if (activity != null) RxResult(activity) else RxResult(fragment!!)

    internal fun context() = activity ?: fragment!!.requireContext()

    class SelectionCreator internal constructor(
        private val pejoy: Pejoy,
        private val mimeTypes: Set<MimeType>,
        private val mediaTypeExclusive: Boolean
    ) {
        // A single item unless maxSelectable is called; zero or less makes toObservable emit
        // nothing.
        private var maxSelectable = 1
        private var countable = false
        private var originalEnable = false
        private var themeId = 0
        private var capture = false
        private var captureToPublic = true

        fun maxSelectable(max: Int): SelectionCreator = apply { maxSelectable = max }

        /** Whether the picked items are numbered in the picker (kept for the caller; the platform picker shows its own marks). */
        fun countable(countable: Boolean): SelectionCreator = apply { this.countable = countable }

        /** Whether the original-image option is offered; reported back in the result. */
        fun originalEnable(enable: Boolean): SelectionCreator = apply { originalEnable = enable }

        fun theme(themeId: Int): SelectionCreator = apply { this.themeId = themeId }

        /** Also offers taking a photo; [toPublic] keeps it in the shared pictures collection. */
        @JvmOverloads
        fun capture(enable: Boolean, toPublic: Boolean = true): SelectionCreator = apply {
            capture = enable
            captureToPublic = toPublic
        }

        fun toObservable(): Observable<Intent> {
            if (maxSelectable <= 0) return Observable.empty()
            val context = pejoy.context()
            val images = mimeTypes.filter { it.isImage }
            val videos = mimeTypes.filter { it.isVideo }
            val types = if (mediaTypeExclusive && images.isNotEmpty()) images else images + videos
            val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                // The coarse type covers every offered type, and EXTRA_MIME_TYPES lists them one
                // by one.
                type = when {
                    types.all { it.isImage } -> "image/*"
                    types.all { it.isVideo } -> "video/*"
                    else -> "*/*"
                }
                putExtra(Intent.EXTRA_MIME_TYPES, types.map { it.mimeTypeName }.toTypedArray())
                // Multiple selection is only requested here; the count is enforced by take below.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
            }
            var captureUri: Uri? = null
            // The camera is offered only when some image type is on offer and the media store
            // accepts the new entry; otherwise the plain picker is launched.
            val launch = if (capture && types.any { it.isImage }) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                captureUri = try {
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                } catch (e: Exception) {
                    null
                }
                if (captureUri != null) {
                    val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // The chooser lists the camera intent beside the picker.
                    Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
                } else {
                    pick
                }
            } else {
                pick
            }
            // A val copy, so the lambdas below capture a fixed value.
            val chosenCapture = captureUri
            return pejoy.rxResult().prepare(launch).requestForResult()
                .filter { result ->
                    if (!result.result && chosenCapture != null) {
                        try {
                            context.contentResolver.delete(chosenCapture, null, null)
                        } catch (e: Exception) {
                        }
                    }
                    result.result
                }
                .map { result ->
                    val data = result.data
                    val uris = ArrayList<Uri>()
                    val clip = data?.clipData
                    // Multiple picks arrive in clipData, and a single pick in data.
                    if (clip != null) {
                        for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
                    } else {
                        data?.data?.let { uris.add(it) }
                    }
                    // When no Uri is returned, the inserted camera entry is returned instead; any
                    // returned Uri means the entry went unused, so it is deleted.
                    if (uris.isEmpty() && chosenCapture != null) {
                        uris.add(chosenCapture)
                    } else if (chosenCapture != null) {
                        try {
                            context.contentResolver.delete(chosenCapture, null, null)
                        } catch (e: Exception) {
                        }
                    }
                    // The camera entry skips the type check, while other Uris must match an
                    // offered type. The first maxSelectable then win: 5 matching Uris with a
                    // maximum of 3 give the first 3.
                    val accepted = uris.filter { uri ->
                        uri == chosenCapture || MimeType.matches(types.toSet(), context.contentResolver.getType(uri))
                    }.take(maxSelectable)
                    Intent()
                        .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, ArrayList(accepted))
                        .putExtra(EXTRA_RESULT_ORIGINAL_ENABLE, originalEnable)
                }
        }

        /** The result code a finished pick reports. */
        val resultOk: Int get() = Activity.RESULT_OK
    }
}
