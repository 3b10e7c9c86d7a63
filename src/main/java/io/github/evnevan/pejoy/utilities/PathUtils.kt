package io.github.evnevan.pejoy.utilities

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/** File paths of the Uris the picker returns. */
object PathUtils {

    /**
     * The path of the file behind [uri]: a file Uri's own path; for a content Uri the media
     * store's file path where it gives one, else a copy of the content in the app's cache (named
     * after the whole Uri and its last segment), so the caller can always read a file.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme || uri.scheme == null) {
            return uri.path ?: ""
        }
        try {
            @Suppress("DEPRECATION")
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val path = if (column >= 0) cursor.getString(column) else null
                    if (!path.isNullOrEmpty() && File(path).canRead()) return path
                }
            }
        } catch (e: Exception) {
            // not a media store Uri: copied below
        }
        val name = (uri.lastPathSegment ?: "picked").substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")
        val copy = File(context.cacheDir, "picked_${Integer.toHexString(uri.toString().hashCode())}_$name")
        context.contentResolver.openInputStream(uri)?.use { input ->
            copy.outputStream().use { input.copyTo(it) }
        }
        return copy.absolutePath
    }
}
