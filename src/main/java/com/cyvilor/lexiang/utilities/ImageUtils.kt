/*
 * Downsamples, JPEG-compresses and saves bitmaps through stateless companion functions.
 * compressImageFile reads only the image bounds first and picks a power-of-two sample size with
 * calculateInSampleSize. It then decodes the pixels and lowers the JPEG quality in steps of 20
 * until the output is under MAX_SIZE, writing the result to the external cache directory.
 * saveImage2CustomAlbum writes a bitmap into a given directory inside an Observable and asks the
 * media scanner to index it. bmpToByteArray returns full-quality JPEG bytes and can recycle the
 * source.
 */
package com.cyvilor.lexiang.utilities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * @description:图片处理工具
 */
class ImageUtils {
    companion object {
        /**
         * Target size in bytes for the quality loop; the loop also stops at low quality, so the
         * output can still exceed this.
         */
        private const val MAX_SIZE = 200 * 1024
        private const val MAX_WIDTH = 1080
        private const val MAX_HEIGHT = 1920

        /**
         * 获取图片宽和高
         */
        fun getImageSize(image: File): BitmapFactory.Options {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null,
            // filling only outWidth and outHeight, which callers read from the returned options.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(image.absolutePath, options)
            return options
        }

        fun saveImage2CustomAlbum(context: Context, path: String, bmp:Bitmap): Observable<File> {
            // 首先保存图片
            if(Environment.getExternalStorageState() != android.os.Environment.MEDIA_MOUNTED) {
                // The storage check and the directory creation run at call time, not on
                // subscription; only the write waits for a subscriber.
                return Observable.error(Exception())
            }
            val appDir = File(path)
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            return Observable.create {
                try {
                    // The file name is the current time in milliseconds plus .jpg.
                    val file = File(path, "${System.currentTimeMillis()}.jpg")
                    FileOutputStream(file).use { fos ->
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                    }
                    // 最后通知图库更新
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(file)
                    intent.data = uri
                    // The scan broadcast lets the gallery pick up the new file; the saved File is
                    // then emitted, and any exception goes to onError.
                    context.sendBroadcast(intent)

                    it.onNext(file)
                } catch (e:Exception){
                    Log.d("ioException",e.message)
                    it.onError(e)
                }
            }
        }



        /**
         * 按比例压缩。
         * 进行质量压缩，进行大小压缩，并且分辨率等比例缩放。
         */
        @Throws(IOException::class)
        fun compressImageFile(context: Context, filePath: String): String {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            // The sample size is computed from the bounds read by the first decode; the second
            // decode then loads pixels at that reduced size.
            options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT)
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            val bitmap = BitmapFactory.decodeFile(filePath, options)
                    ?: throw IOException("Unable to decode image: $filePath")
            val bos = ByteArrayOutputStream()
            var quality = 100
            val base: Int = 20
            // Quality starts at 100 and drops by 20 after each attempt. Trace: 100, 80, 60 and 40
            // are tried; after 40 the value becomes 20, and the condition quality > base stops the
            // loop. So 40 is the lowest quality used, whatever the size.
            do {
                // Reset keeps only the latest attempt in bos, and that attempt is the one written
                // to disk.
                bos.reset()
                Log.i(this.javaClass.name,"Quality: $quality")
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)//质量压缩方法
                val size = bos.toByteArray().size
                quality -= base
                Log.i(this.javaClass.name,"Size: ${size / 1024} kb")
            } while (size >= MAX_SIZE && quality > base)
            // The encoded bytes already live in bos, so the bitmap's pixel memory is released
            // here.
            bitmap.recycle()
            var destPath = filePath
            try {
                // The output gets a random UUID name in the external cache directory. If writing
                // fails, the catch returns the original filePath, so callers then receive the
                // uncompressed file.
                destPath = context.externalCacheDir.toString() + "/" + UUID.randomUUID() + ".jpeg"
                Log.i(this.javaClass.name,"destPath=$destPath")
                FileOutputStream(destPath).use { fos ->
                    fos.write(bos.toByteArray())
                    fos.flush()
                }
            } catch (e: Exception) {
                Log.e(this.javaClass.name,"Error on saving file")
                destPath = filePath
            } finally {
                bos.close()
            }
            return destPath
        }

        /**
         * 计算压缩比例
         */
        private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val height = options.outHeight
            val width = options.outWidth
            Log.i(this.javaClass.name,"Image height: $height,width: $width")
            var inSampleSize = 1
            // Images within both limits keep inSampleSize 1, meaning full resolution.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2
                // Doubling continues while both halved dimensions still exceed their limits, so
                // the result is a power of two. Example: 3024 wide by 4032 high gives halves 1512
                // and 2016; at 1 both exceed 1080 and 1920, so the size becomes 2; at 2, 1008 is
                // not above 1080, so 2 is returned.
                while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    inSampleSize *= 2
                }
            }
            Log.i(this.javaClass.name,"inSampleSize: $inSampleSize")
            return inSampleSize
        }


        /**
         * Bitmap to byteArray
         */
        fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            // Quality 100 keeps the full image in the returned bytes.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // With needRecycle true, the caller must not use bmp after this call.
            if (needRecycle) {
                bmp.recycle()
            }

            return result
        }
    }


}
