/*
 * Routes share requests to WeChat, WeChat Moments, WeChat Favorites, QQ and Qzone. Most methods
 * fill a ShareSDK ShareParams, attach the caller's PlatformActionListener and call share on the
 * platform picked by name. The list-based shares pick a share type by image count: none sends
 * text, one passes the image URL, and several take a download path. For several images,
 * downLoadImages fetches each URL through Fresco and writes it to shared storage, then returns the
 * content Uris in one batch for WeChat's send-multiple activity or a Moments image array. Bitmap
 * shares to QQ first write the bitmap to a file through saveBitmap on the RxJava io scheduler.
 */
package com.cyvilor.lexiang.manager

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.favorite.WechatFavorite
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.cyvilor.lexiang.BuildConfig
import com.cyvilor.lexiang.utilities.Constants
import com.cyvilor.lexiang.utilities.isInstallApplication
import com.cyvilor.lexiang.utilities.qqShareBypassApproval

import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder

import com.orhanobut.logger.Logger

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.android.utilities.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ShareManager {

    companion object {

        /**
         * WeChat's package name, used both for the install check and as the package of the
         * explicit send-multiple component.
         */
        private const val WECHAT_PACKAGE_NAME = "com.tencent.mm"

        /**
         * Activity that shareMultipleImageToWeChatFriend targets directly with
         * ACTION_SEND_MULTIPLE.
         */
        private const val WECHAT_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI"

        private const val WECHAT_CIRCLE_FRIEND = "com.tencent.mm.ui.tools.ShareToTimeLineUI"

        private const val QQ_FRIEND = "com.tencent.mobileqq.activity.ForwardRecentActivity"

        private const val QQ_SPACE = "cooperation.qzone.QzonePublishMoodProxyActivity"

        /**
         * Launcher activity that openQQ starts by explicit component.
         */
        private const val QQ_LAUNCHER = "com.tencent.mobileqq.activity.SplashActivity"

        private const val WECHAT_LAUNCHER = "com.tencent.mm.ui.LauncherUI"

        /**
         * Built on first access; the SYNCHRONIZED lazy mode makes concurrent first callers receive
         * the same object.
         */
        private val INSTANCE: ShareManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareManager()
        }

        @JvmStatic
        fun getInstance(): ShareManager {
            // Returns the same lazily built object as the instance property below.
            return INSTANCE
        }

        /** Property form of [getInstance] used by Kotlin callers. */
        val instance: ShareManager
            @JvmName("instance") get() = INSTANCE
    }

    fun isWeChatInstalled(): Boolean {
        // Delegates to the shared install check with WeChat's package name.
        return isInstallApplication(WECHAT_PACKAGE_NAME)
    }

    /**
     * 多张图片时先下载到本地，再通过系统分享发送给微信好友
     */
    fun shareWeChat(title: String, text: String, images: List<String>, listener: PlatformActionListener? = null) {
        // The branch depends only on the list size: for example, [] shares text, ["a.png"] shares
        // one image URL, and ["a.png","b.png"] goes through the download path.
        when {
            images.isEmpty() -> {
                val platform = ShareSDK.getPlatform(cn.sharesdk.wechat.friends.Wechat.NAME)
                val params = Platform.ShareParams()
                params.text = text
                params.title = title
                // With no images, only title and text are sent, as a SHARE_TEXT share.
                params.shareType = Platform.SHARE_TEXT
                platform.platformActionListener = listener
                platform.share(params)
            }
            images.size == 1 -> {
                val platform = ShareSDK.getPlatform(Wechat.NAME)
                val params = Platform.ShareParams()
                params.title = title
                params.text = text
                // The single image is passed as a URL for ShareSDK to handle, so nothing is
                // downloaded here.
                params.imageUrl = images[0]
                params.shareType = Platform.SHARE_IMAGE
                platform.platformActionListener = listener
                platform.share(params)
            }
            images.size > 1 -> {
                // The callback runs once, either with every downloaded Uri or with null if any
                // image fails.
                downLoadImages(images) { uris ->
                    when {
                        uris != null -> {
                            // This branch bypasses ShareSDK and opens WeChat's share activity with
                            // an explicit intent.
                            shareMultipleImageToWeChatFriend(uris)

                            // onComplete is reported as soon as the intent has been started, with
                            // a new Wechat platform object and action 1; it is not a result
                            // returned by WeChat.
                            listener?.onComplete(Wechat(), 1, null)
                        }
                        else -> {
                            // A failed download is reported to the listener as onError with code
                            // -1.
                            listener?.onError(Wechat(), -1, IllegalArgumentException("文件下载异常"))
                        }
                    }
                }
            }
        }
    }

    fun shareQQ(title: String, text: String, images: List<String>, listener: PlatformActionListener? = null) {
        // Every QQ share first sets the flag to false, and only the multi-image branch sets it to
        // true before sharing, so each call decides the flag afresh.
        qqShareBypassApproval(false)

        when {
            images.isEmpty() -> {
                val params = Platform.ShareParams()
                params.title = title
                params.text = text
                params.shareType = Platform.SHARE_TEXT
                val platform = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME)
                platform.platformActionListener = listener
                platform.share(params)
            }
            images.size == 1 -> {
                val params = Platform.ShareParams()
                // The single-image QQ share sends only the image URL; title and text are left
                // unset on this branch.
                params.imageUrl = images[0]
                params.shareType = Platform.SHARE_IMAGE
                val platform = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME)
                platform.platformActionListener = listener
                platform.share(params)
            }
            images.size > 1 -> {
                qqShareBypassApproval(true)

                val params = Platform.ShareParams()
                params.title = title
                params.text = text
                // Every URL is passed as a String array, so three URLs become a three-element
                // imageArray.
                params.imageArray = images.toList().map { it }.toTypedArray()
                params.shareType = Platform.SHARE_IMAGE
                val platform = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME)
                platform.platformActionListener = listener
                platform.share(params)
            }
        }
    }

    /**
     * 处理跳转QQ启动页
     */
    fun openQQ() {
        // The explicit component sends the intent straight to QQ's launcher activity.
        // FLAG_ACTIVITY_NEW_TASK is added because startActivity from a non-Activity Context
        // requires it.
        try {
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mobileqq", QQ_LAUNCHER)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            Fast4Android.CONTEXT.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.S("打开QQ失败 请检查QQ是否安装")
        }
    }

    /**
     * 处理跳转微信启动页
     */
    fun openWeChat() {
        // Same explicit-launch pattern as openQQ, aimed at WeChat's launcher activity.
        try {
            val intent = Intent()
            val cmp = ComponentName("com.tencent.mm", WECHAT_LAUNCHER)
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            Fast4Android.CONTEXT.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.S("打开微信失败 请检查微信是否安装")
        }
    }

    fun shareWeChatMoments(title: String, text: String, images: String, listener: PlatformActionListener? = null) {
        // The one string is wrapped in a one-element list, so the private overload always takes
        // its single-image branch, even when the string is empty.
        shareWeChatMoments(title, text, listOf(images), listener)
    }

    /**
     * Uses the same three-way split on image count as shareWeChat, but the multi-image result is
     * sent through ShareSDK as an image array rather than through an explicit intent.
     */
    private fun shareWeChatMoments(title: String, text: String, images: List<String>, listener: PlatformActionListener? = null) {
        when {
            images.isEmpty() -> {
                val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                val params = Platform.ShareParams()
                params.text = text
                params.title = title
                params.shareType = Platform.SHARE_TEXT
                platform.platformActionListener = listener
                platform.share(params)
            }
            images.size == 1 -> {
                val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                val params = Platform.ShareParams()
                params.title = title
                params.text = text
                params.imageUrl = images[0]
                params.shareType = Platform.SHARE_IMAGE
                platform.platformActionListener = listener
                platform.share(params)
            }
            else -> {
                downLoadImages(images) { it ->
                    when {
                        it != null -> {
                            val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                            val params = Platform.ShareParams()
                            params.title = title
                            params.text = text
                            // The downloaded content Uris are converted to their string form for
                            // ShareSDK's imageArray.
                            params.imageArray = it.map { it.toString() }.toTypedArray()
                            params.shareType = Platform.SHARE_IMAGE
                            platform.platformActionListener = listener
                            platform.share(params)
                        }
                        else -> {
                            // Any download failure reaches the listener as onError with code -1.
                            listener?.onError(Wechat(), -1, IllegalArgumentException("文件下载异常"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Downloads and decodes every URL with Fresco, saves each bitmap as a PNG under DCIM/LXShare
     * and emits a shareable Uri for it. The Uris are then gathered into one list for the callback,
     * and any error makes the callback receive null.
     */
    fun downLoadImages(images: List<String>, callback: (ArrayList<Uri>?) -> Unit) {
        Observable.create<Uri> { source ->
            val emitter = source.serialize()
            // All fetches start at once and finish in any order, so the final Uri list follows
            // completion order, not input order.
            images.forEach {
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(it))
                    .setProgressiveRenderingEnabled(true)
                    .build()
                // CallerThreadExecutor runs the subscriber methods on whichever thread delivers
                // the decoded result.
                Fresco.getImagePipeline().fetchDecodedImage(
                    imageRequest,
                    Fast4Android.CONTEXT
                ).subscribe(object : BaseBitmapDataSubscriber() {
                    // Signals an error so the callback receives null instead of waiting for a
                    // batch that can never fill.
                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        ToastUtil.S("图片保存失败")
                        // After the first error the stream is disposed, and this check stops a
                        // second failure from calling onError again.
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception())
                        }
                    }

                    // A null bitmap emits nothing for that image.
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        bitmap?.also { bitmap ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val resolver = Fast4Android.CONTEXT.contentResolver
                                val contentValues = ContentValues()
                                val fileName = "LX_${System.currentTimeMillis()}}.png"
                                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/LXShare")
                                val imageUri =
                                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                                // If the insert returns null, nothing is emitted for this image.
                                imageUri?.also {
                                    // use closes the stream even if compress throws;
                                    // openOutputStream may return null, hence the safe call on
                                    // flush.
                                    resolver.openOutputStream(imageUri).use { fos ->
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                        fos?.flush()
                                    }

                                    // The MediaStore content Uri can be handed to other apps as
                                    // is.
                                    emitter.onNext(imageUri)
                                }
                            } else {
                                // Before Android 10, the PNG goes into a real folder under the
                                // public DCIM directory; mkdir creates only that last folder
                                // level.
                                val dirPath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}" + File.separator + "LXShare"
                                val dir = File(dirPath)
                                if (!dir.exists()) {
                                    dir.mkdir()
                                }
                                // createTempFile adds a unique part between prefix and suffix, so
                                // two images saved in the same millisecond still get distinct
                                // names.
                                val file = File.createTempFile("LX_${System.currentTimeMillis()}_", ".png", dir)
                                val fos = FileOutputStream(file)
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                                fos.flush()
                                fos.close()
                                // A file Uri may not leave the app (Android 7 and up), so the file
                                // is shared through the app's FileProvider.
                                emitter.onNext(FileProvider.getUriForFile(Fast4Android.CONTEXT, "${BuildConfig.APPLICATION_ID}.fileprovider", file))
                            }
                        }
                    }
                }, CallerThreadExecutor.getInstance())
            }
        }.compose(RxTransUtil.rxObservableScheduler())
            .buffer(images.size)
            .subscribe({
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // an ArrayList.
                callback.invoke(ArrayList<Uri>(it))
            }, {
                // Logs the stack trace and reports failure as null.
                Logger.e(Log.getStackTraceString(it))
                callback.invoke(null)
            })
    }

    /**
     * 分享多张图片到微信好友
     */
    private fun shareMultipleImageToWeChatFriend(images: ArrayList<Uri>) {
        // Sends all Uris in EXTRA_STREAM to WeChat's share-image activity;
        // FLAG_GRANT_READ_URI_PERMISSION lets WeChat read the FileProvider and MediaStore Uris.
        val intent = Intent()
        val cmp = ComponentName(WECHAT_PACKAGE_NAME, WECHAT_FRIEND)
        intent.component = cmp
        intent.type = "image/*"
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images)
        Fast4Android.CONTEXT.startActivity(intent)
    }

    /**
     * netUrl对应的本地文件
     */
    private fun getUrlFile(picUrl: String): File {
        // PICTURE_DIR comes from the app's Constants; mkdir creates only its last folder level.
        val pictureDir = Constants.Setting.PICTURE_DIR
        if (!pictureDir.exists()) {
            pictureDir.mkdir()
        }
        // For example, picUrl "a/b.png" gives bee_<millis>_<hash>.png, where the hash is the
        // hashCode of the split list ["a","b.png"]; an empty picUrl still yields a name.
        return File(pictureDir, "bee_${System.currentTimeMillis()}_${picUrl.split("/").hashCode()}.png")
    }

    /**
     * Downloads each URL with Fresco, saves it through saveBitmap and asks the media scanner to
     * index the file. The callback gets all saved files at once, or null if any step fails.
     * Because no scheduler is applied, the callback runs on the io thread that saved the last
     * file.
     */
    fun shareSystemImages(
        images: List<String>,
        callback: ((files: List<File>?) -> Unit)? = null
    ) {
        Observable.create<File> { source ->
            val emitter = source.serialize()
            images.forEach { url ->
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setProgressiveRenderingEnabled(true)
                    .build()
                Fresco.getImagePipeline().fetchDecodedImage(
                    imageRequest,
                    Fast4Android.CONTEXT
                ).subscribe(object : BaseBitmapDataSubscriber() {
                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        ToastUtil.S("图片保存失败")

                        if (!emitter.isDisposed) {
                            emitter.onError(Exception())
                        }
                    }

                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        bitmap?.also {
                            saveBitmap(url, it, callback = { file ->
                                file?.run {
                                    // ACTION_MEDIA_SCANNER_SCAN_FILE with the file Uri asks the
                                    // system to add the new file to the media index.
                                    Fast4Android.CONTEXT.sendBroadcast(
                                        Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.fromFile(file)
                                        )
                                    )
                                    emitter.onNext(file)
                                } ?: run {
                                    if (!emitter.isDisposed) {
                                        emitter.onError(Exception())
                                    }
                                }
                            })
                        }
                    }
                }, CallerThreadExecutor.getInstance())
            }
        }.buffer(images.size)
            .subscribe({
                callback?.invoke(it)
            }, {
                callback?.invoke(null)
            })
    }

    /**
     * Writes the bitmap as PNG to a new file from getUrlFile on RxJava's io scheduler and returns
     * at once. The callback later runs on that io thread, with the file on success or null on an
     * IOException.
     */
    fun saveBitmap(
        picUrl: String,
        bitmap: Bitmap,
        callback: (file: File?) -> Unit
    ) {
        Schedulers.io().scheduleDirect {
            val file = getUrlFile(picUrl)
            try {
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                }
                callback.invoke(file)
            } catch (e: IOException) {
                // The toast is posted to the main thread because saveBitmap's work runs on an io
                // thread.
                AndroidSchedulers.mainThread().scheduleDirect {
                    Toast.makeText(Fast4Android.CONTEXT, "保存失败", Toast.LENGTH_SHORT).show()
                }
                e.printStackTrace()

                callback.invoke(null)
            }
        }
    }

    fun shareWeChatFavorite(title: String, text: String, images: String?, listener: PlatformActionListener? = null) {
        // A null or empty string sends a text share; any other value is used as the image URL.
        if (images.isNullOrEmpty()) {
            val platform = ShareSDK.getPlatform(WechatFavorite.NAME)
            val params = Platform.ShareParams()
            params.text = text
            params.title = title
            params.shareType = Platform.SHARE_TEXT
            platform.platformActionListener = listener
            platform.share(params)
        } else {
            val platform = ShareSDK.getPlatform(WechatFavorite.NAME)
            val params = Platform.ShareParams()
            params.title = title
            params.text = text
            params.imageUrl = images
            params.shareType = Platform.SHARE_IMAGE
            platform.platformActionListener = listener
            platform.share(params)
        }
    }

    /**
     * Sends the in-memory bitmap to the WeChat friends platform.
     */
    fun shareBitmap2WeChat(image: Bitmap, listener: PlatformActionListener? = null) {
        shareBitmap2WeChat(image, Wechat.NAME, listener)
    }

    /**
     * Routes to WechatMoments.NAME, so this bitmap share goes to Moments.
     */
    fun shareBitmap2WeChatFriend(image: Bitmap, listener: PlatformActionListener? = null) {
        shareBitmap2WeChat(image, WechatMoments.NAME, listener)
    }

    /**
     * Sends the in-memory bitmap to WeChat Favorites.
     */
    fun shareBitmap2WeChatFavorite(image: Bitmap, listener: PlatformActionListener? = null) {
        shareBitmap2WeChat(image, WechatFavorite.NAME, listener)
    }

    /**
     * 分享图片
     */
    private fun shareBitmap2WeChat(image: Bitmap, name: String, listener: PlatformActionListener? = null) {
        // The bitmap is handed over in memory as imageData, so no file is written for WeChat.
        val params = Platform.ShareParams().apply {
            shareType = Platform.SHARE_IMAGE
            imageData = image
        }
        val platform = ShareSDK.getPlatform(name)
        platform.platformActionListener = listener
        platform.share(params)
    }

    fun shareBitmap2QQ(
        image: Bitmap,
        listener: PlatformActionListener? = null
    ) {
        // The QQ image share needs a file path, so the bitmap is first saved with an empty picUrl.
        // The share then starts from saveBitmap's io thread, and the listener receives onError
        // with code -1 if the save fails.
        saveBitmap("", image, callback = { file: File? ->
            if (file != null) {
                shareBitmap2QQ(file.path, cn.sharesdk.tencent.qq.QQ.NAME, listener)
            } else {
                listener?.onError(
                    cn.sharesdk.tencent.qq.QQ(),
                    -1,
                    IllegalArgumentException("文件下载异常")
                )
            }
        })
    }

    fun shareBitmap2QQSpace(
        image: Bitmap,
        listener: PlatformActionListener? = null
    ) {
        // Same save-then-share flow as shareBitmap2QQ, ending in a Qzone image-array share.
        saveBitmap("", image, callback = { file: File? ->
            if (file != null) {
                // The single saved path is wrapped in a list because the Qzone share takes an
                // image array.
                shareImageArray2Qzone(arrayListOf(file.path), listener)
            } else {
                listener?.onError(
                    cn.sharesdk.tencent.qzone.QZone(),
                    -1,
                    IllegalArgumentException("文件下载异常")
                )
            }
        })
    }

    /**
     * 分享图片
     */
    private fun shareBitmap2QQ(image: String, name: String, listener: PlatformActionListener? = null) {
        val params = Platform.ShareParams().apply {
            shareType = Platform.SHARE_IMAGE
            // imagePath is a local file path, unlike the URL-based imageUrl used elsewhere.
            imagePath = image
        }
        val platform = ShareSDK.getPlatform(name)
        platform.platformActionListener = listener
        platform.share(params)
    }

    fun shareUrl2QQ(
        title: String,
        titleUrl: String,
        text: String,
        imageUrl: String,
        listener: PlatformActionListener? = null
    ) {
        // A webpage share whose link is titleUrl, with imageUrl used as the card image.
        val params = Platform.ShareParams().apply {
            shareType = Platform.SHARE_WEBPAGE
            this.title = title
            this.titleUrl = titleUrl
            this.text = text
            this.imageUrl = imageUrl
        }
        val platform = ShareSDK.getPlatform(cn.sharesdk.tencent.qq.QQ.NAME)
        platform.platformActionListener = listener
        platform.share(params)
    }

    fun shareUrl2Qzone(
        title: String,
        titleUrl: String,
        text: String,
        site: String,
        siteUrl: String,
        listener: PlatformActionListener? = null,
        imageUrl: String = "https://cm-alimama-upload-1253836176.file.myqcloud.com/txb/resource/1583314659.png"
    ) {
        // The Qzone webpage share also carries site and siteUrl; if the caller gives no imageUrl,
        // the fixed default image is used.
        val params = Platform.ShareParams().apply {
            shareType = Platform.SHARE_WEBPAGE
            this.title = title
            this.titleUrl = titleUrl
            this.text = text
            this.site = site
            this.siteUrl = siteUrl
            this.imageUrl = imageUrl
        }
        val platform = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME)
        platform.platformActionListener = listener
        platform.share(params)
    }

    fun shareUrl2WeChat(
        title: String,
        text: String,
        url: String,
        listener: PlatformActionListener? = null,
        imageUrl: String = "https://cm-alimama-upload-1253836176.file.myqcloud.com/txb/resource/1583314659.png"
    ) {
        // All three WeChat link wrappers differ only in the platform name passed to the private
        // overload.
        shareUrl2WeChat(title, text, url, Wechat.NAME, listener, imageUrl)
    }

    fun shareUrl2WeChatMoments(
        title: String,
        text: String,
        url: String,
        listener: PlatformActionListener? = null,
        imageUrl: String = "https://cm-alimama-upload-1253836176.file.myqcloud.com/txb/resource/1583314659.png"
    ) {
        shareUrl2WeChat(title, text, url, WechatMoments.NAME, listener, imageUrl)
    }

    fun shareUrl2WeChatFavorite(
        title: String,
        text: String,
        url: String,
        listener: PlatformActionListener? = null,
        imageUrl: String = "https://cm-alimama-upload-1253836176.file.myqcloud.com/txb/resource/1583314659.png"
    ) {
        shareUrl2WeChat(title, text, url, WechatFavorite.NAME, listener, imageUrl)
    }

    /**
     * Builds a SHARE_WEBPAGE share for the named WeChat platform, with url as the link and
     * imageUrl as the card image.
     */
    private fun shareUrl2WeChat(
        title: String,
        text: String,
        url: String,
        name: String,
        listener: PlatformActionListener? = null,
        imageUrl: String = "https://cm-alimama-upload-1253836176.file.myqcloud.com/txb/resource/1583314659.png"
    ) {
        val platform = ShareSDK.getPlatform(name)
        val params = Platform.ShareParams().apply {
            shareType = Platform.SHARE_WEBPAGE
            this.url = url
            this.title = title
            this.text = text
            this.imageUrl = imageUrl
        }
        platform.platformActionListener = listener
        platform.share(params)
    }

    /**
     * Shares a list of images to Qzone with title, titleUrl, text, site and siteUrl set to empty
     * strings; the image strings may be local paths, as from shareBitmap2QQSpace.
     */
    fun shareImageArray2Qzone(
        images: List<String>,
        listener: PlatformActionListener? = null
    ) {
        val params = Platform.ShareParams()
        val platform = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME)
        params.shareType = Platform.SHARE_IMAGE
        params.imageArray = images.toTypedArray()
        params.title = ""// 分享标题
        params.titleUrl = ""
        params.text = ""
        params.site = ""
        params.siteUrl = ""
        platform.platformActionListener = listener
        platform.share(params)
    }

    /**
     * Single-image counterpart of shareImageArray2Qzone, taking one image URL.
     */
    fun shareImageUrl2Qzone(
        images: String,
        listener: PlatformActionListener? = null
    ) {
        val params = Platform.ShareParams()
        val platform = ShareSDK.getPlatform(cn.sharesdk.tencent.qzone.QZone.NAME)
        params.shareType = Platform.SHARE_IMAGE
        params.imageUrl = images
        params.title = ""// 分享标题
        params.titleUrl = ""
        params.text = ""
        params.site = ""
        params.siteUrl = ""
        platform.platformActionListener = listener
        platform.share(params)
    }

    /**
     * 分享到微信小程序
     */
    fun shareApplets2WeChat(
        title: String,
        url: String,
        text: String,
        listener: PlatformActionListener? = null,
        path: String = "/pages/team/team",
        wxUserName: String = "gh_ce352e38286a"
    ) {
        // Shares a mini-program card through the WeChat friends platform, using the default path
        // and wxUserName unless the caller gives others.
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        val params = Platform.ShareParams()
        params.shareType = Platform.SHARE_WXMINIPROGRAM
        // ENV_VERSION is read from the generated BuildConfig and compared with "alpha" on every
        // call.
        val envVersion = BuildConfig.ENV_VERSION
        // 默认正式版，alpha 环境使用预览版
        params.wxMiniProgramType = if (envVersion == "alpha") 2 else 0
        params.title = title
        params.url = url
        params.text = text
        // The card image reuses the same url that is set as the link.
        params.imageUrl = url
        params.wxUserName = wxUserName
        params.wxPath = path //小程序页面路径,对应小程序后台路径
        platform.platformActionListener = listener
        platform.share(params)
    }

    fun openWeChatApplets(
        title: String = "",
        url: String = "",
        text: String = "",
        userName: String = "gh_ce352e38286a",
        listener: PlatformActionListener? = null,
        path: String = "/pages/team/team"
    ) {
        // OPEN_WXMINIPROGRAM asks ShareSDK to open the mini program instead of posting a card;
        // otherwise the fields match shareApplets2WeChat.
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        val params = Platform.ShareParams()
        params.shareType = Platform.OPEN_WXMINIPROGRAM
        val envVersion = BuildConfig.ENV_VERSION
        // 默认正式版，alpha 环境使用预览版
        params.wxMiniProgramType = if (envVersion == "alpha") 2 else 0
        params.title = title
        params.url = url
        params.text = text
        // As in shareApplets2WeChat, the url value is also used as imageUrl.
        params.imageUrl = url
        params.wxUserName = userName
        params.wxPath = path //小程序页面路径,对应小程序后台路径
        platform.platformActionListener = listener
        platform.share(params)
    }
}
