/*
 * Copies image or video data into the shared MediaStore collection under DCIM. Both saveMedia
 * overloads call exportMedia, which inserts a row with the name, MIME type and dates and opens a
 * writable descriptor for it. They then call writeFile, which streams a local file into that
 * descriptor with Okio and compares byte counts. The Bitmap overload first compresses into a
 * temporary file in the external cache and deletes it afterwards. A MIME type starting with
 * "video" selects the video collection and any other selects images; the result is only the
 * relative directory, or null.
 */
package com.cyvilor.lexiang.utilities

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.UUID
import okio.buffer
import okio.sink
import okio.source

/**
 * 公共文件工具类，保存图片/视频到本地
 */
object MediaUtils {
    /**
     * 保存Bitmap到媒体文件
     * @param context 上下文
     * @param bitmap 要保存的bitmap
     * @param format 保存格式: [Bitmap.CompressFormat]
     * @param mimeType 要保存的格式，对应format
     *
     * @return 保存后的相对路径，null表示保存失败
     */
    fun saveMedia(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        mimeType: String
    ): String? {
        // Both are declared outside the try so that finally can close the stream and delete the
        // temp file, even when a later step throws.
        var stream: FileOutputStream? = null
        var tmp: File? = null
        return try {
            // The MIME slash becomes a dot, so "image/jpeg" gives a name like
            // "<millis>_image.jpeg", whose tail doubles as the extension.
            val fileName = "${System.currentTimeMillis()}_${mimeType.replace("/", ".")}"

            // A random UUID under tmp/ gives each call its own temp file, so overlapping saves do
            // not write into one another.
            val tmpFile = File(context.externalCacheDir, "tmp/${UUID.randomUUID()}")
            tmp = tmpFile
            if (!tmpFile.parentFile!!.exists()) {
                tmpFile.parentFile?.mkdirs()
            }
            tmpFile.createNewFile()
            stream = FileOutputStream(tmpFile)
            // Quality 80 applies to lossy formats; PNG ignores it.
            bitmap.compress(format, 80, stream)

            val relativePath = Environment.DIRECTORY_DCIM
            // A null descriptor becomes an exception, which the catch below turns into a null
            // result.
            val descriptor = exportMedia(
                context, fileName, relativePath, mimeType, System.currentTimeMillis(),
                mimeType.startsWith("video")
            ) ?: throw IllegalStateException("Failed to open file descriptor")

            val isSuccess = writeFile(tmpFile, descriptor)

            descriptor.closeQuietly()
            // Only the directory constant is returned, not the file name or its content URI.
            if (isSuccess) relativePath else null
        } catch (e: Exception) {
            null
        } finally {
            stream?.closeQuietly()
            tmp?.delete()
        }
    }

    /**
     * 保存文件到媒体文件目录
     * @param context 上下文
     * @param file 要保存的文件
     * @param mimeType 文件的媒体类型
     *
     * @return 保存后的相对路径，null表示保存失败
     */
    @Throws(FileNotFoundException::class)
    fun saveMedia(
        context: Context,
        file: File,
        mimeType: String
    ): String? {
        // Unlike the Bitmap overload, this one has no catch: the IllegalStateException below and a
        // FileNotFoundException from exportMedia reach the caller. The source file is left in
        // place.
        val fileName = file.name

        val relativePath = Environment.DIRECTORY_DCIM
        val descriptor = exportMedia(
            context, fileName, relativePath, mimeType, System.currentTimeMillis(),
            mimeType.startsWith("video")
        ) ?: throw IllegalStateException("Failed to open file descriptor")

        val isSuccess = writeFile(file, descriptor)

        descriptor.closeQuietly()
        return if (isSuccess) relativePath else null
    }

    @Throws(FileNotFoundException::class)
    private fun exportMedia(
        context: Context,
        fileName: String,
        path: String,
        mimeType: String,
        dateAdd: Long,
        isVideo: Boolean
    ): ParcelFileDescriptor? {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)

        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // DATE_ADDED and DATE_TAKEN receive the same caller-supplied value.
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdd)
        // RELATIVE_PATH and DATE_TAKEN are only put on API 29 and later, so the DCIM path is not
        // set on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, path)
            values.put(
                MediaStore.MediaColumns.DATE_TAKEN,
                dateAdd
            )
        }
        val contentUri: Uri = if (isVideo) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // If insert returns null, no descriptor is opened and null is returned. Otherwise the new
        // row is opened in "w" mode.
        return context.contentResolver.insert(contentUri, values)?.let {
            context.contentResolver.openFileDescriptor(it, "w")
        }
    }

    private fun writeFile(file: File, dest: ParcelFileDescriptor): Boolean {
        // AutoCloseOutputStream closes dest when the stream closes, which happens when use closes
        // the buffered sink.
        val sink = runCatching {
            ParcelFileDescriptor.AutoCloseOutputStream(dest).sink()
        }.getOrNull()

        val count = when {
            sink != null -> {
                // writeAll returns the number of bytes read from the source. Any exception during
                // the copy yields null here and then 0.
                val result = runCatching {
                    sink.buffer().use { sink ->
                        file.source().use { source -> sink.writeAll(source) }
                    }
                }.getOrNull()
                result ?: 0L
            }
            else -> return false
        }

        // A copy counts as successful only when every byte arrived. For example, a 2048-byte file
        // that stops after 1024 bytes gives false.
        return count == file.length()
    }
}
