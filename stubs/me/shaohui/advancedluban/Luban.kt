// Stand-in for the AdvancedLuban image compressor (me.shaohui.advancedluban), which no registry
// serves: scales a picture down to a largest width/height and lowers its quality until the file
// fits a largest size, writing the result to the app's cache; asObservable() runs it as an
// RxJava 2 Observable<File>.
package me.shaohui.advancedluban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Luban private constructor(private val context: Context, private val file: File) {

    private var maxSizeKb = 0
    private var maxWidth = 0
    private var maxHeight = 0
    private var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
    private var gear = THIRD_GEAR

    /** Largest output size in KB (0: no limit). */
    fun setMaxSize(size: Int): Luban = apply { maxSizeKb = size }

    /** Largest output width in px (0: no limit). */
    fun setMaxWidth(width: Int): Luban = apply { maxWidth = width }

    /** Largest output height in px (0: no limit). */
    fun setMaxHeight(height: Int): Luban = apply { maxHeight = height }

    fun setCompressFormat(format: Bitmap.CompressFormat): Luban = apply { this.format = format }

    /** FIRST_GEAR, THIRD_GEAR or CUSTOM_GEAR (the limits set here); the first two use fixed limits. */
    fun putGear(gear: Int): Luban = apply { this.gear = gear }

    /** Compresses on a background thread and emits the compressed file. */
    fun asObservable(): Observable<File> = Observable.fromCallable { compress() }.subscribeOn(Schedulers.io())

    private fun compress(): File {
        val (limitWidth, limitHeight, limitKb) = when (gear) {
            FIRST_GEAR -> Triple(1280, 1280, 60)
            THIRD_GEAR -> Triple(1920, 1920, 200)
            else -> Triple(maxWidth, maxHeight, maxSizeKb)
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not an image: $file")

        var sample = 1
        while ((limitWidth > 0 && bounds.outWidth / (sample * 2) >= limitWidth) ||
            (limitHeight > 0 && bounds.outHeight / (sample * 2) >= limitHeight)) sample *= 2
        var bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("Cannot decode $file")

        val scale = minOf(
            if (limitWidth > 0) limitWidth.toFloat() / bitmap.width else 1f,
            if (limitHeight > 0) limitHeight.toFloat() / bitmap.height else 1f,
            1f
        )
        val matrix = Matrix()
        if (scale < 1f) matrix.postScale(scale, scale)
        val rotation = rotationOf(file)
        if (rotation != 0) matrix.postRotate(rotation.toFloat())
        if (!matrix.isIdentity) {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        val out = ByteArrayOutputStream()
        var quality = 90
        bitmap.compress(format, quality, out)
        while (limitKb > 0 && out.size() > limitKb * 1024 && quality > 10 && format != Bitmap.CompressFormat.PNG) {
            quality -= 10
            out.reset()
            bitmap.compress(format, quality, out)
        }
        val dir = File(context.cacheDir, "luban_disk_cache").apply { mkdirs() }
        val extension = if (format == Bitmap.CompressFormat.PNG) "png" else if (format == Bitmap.CompressFormat.JPEG) "jpg" else "webp"
        val target = File(dir, "${System.currentTimeMillis()}_${file.nameWithoutExtension}.$extension")
        FileOutputStream(target).use { out.writeTo(it) }
        return target
    }

    private fun rotationOf(file: File): Int = try {
        when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    } catch (e: IOException) {
        0
    }

    companion object {
        const val FIRST_GEAR = 1
        const val THIRD_GEAR = 3
        const val CUSTOM_GEAR = 4

        /** Starts a compression of file. */
        @JvmStatic
        fun compress(context: Context, file: File): Luban = Luban(context, file)
    }
}
