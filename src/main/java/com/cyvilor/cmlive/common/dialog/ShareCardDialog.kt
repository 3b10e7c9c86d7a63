/*
 * Shows a full-screen share card for a live session, with title, cover image, the user's shop logo
 * and name, an optional time notice and an image fetched through LiveModel, and lets the user save
 * the card to the gallery. The show and dismiss overrides keep a showing flag so DismissListenable
 * callers can query it and be told when the dialog goes away. On save, storage permission is
 * requested first. The card container is then drawn to a bitmap, written as a PNG into the app
 * files directory on the io scheduler, inserted into MediaStore and scanned, and the temporary
 * file is deleted. The result message is shown as a toast on the main thread, and every Rx
 * subscription is bound to mScopeProvider so it is disposed at ON_DESTROY.
 */
package com.cyvilor.cmlive.common.dialog

import android.Manifest
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.ext.base64ToBitmap
import com.cyvilor.cmlive.common.impl.DismissListenable
import com.cyvilor.cmlive.common.impl.OnDismissListener
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.cmlive.common.widget.GlideCircleWithBorder
import com.cyvilor.cmlive.live.model.LiveModel
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.base.util.FastDisplayHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * An empty liveTime selects the function text instead of the time notice, and zbId is passed on to
 * requestMiniProgramQrcode.
 */
class ShareCardDialog(
    val liveTitle: String,
    val liveImgUrl: String,
    val liveTime: String = "",
    val zbId: String = ""
) : DialogFragment(), DismissListenable {

    private var mOnDismissListener: OnDismissListener? = null
    /**
     * Every show variant sets this to true and dismiss, dismissAllowingStateLoss and onDismiss set
     * it to false; isShowing returns it rather than asking the window.
     */
    private var mShowing: Boolean = false

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        mOnDismissListener = onDismissListener
    }

    override fun isShowing(): Boolean = mShowing

    /**
     * The flag is cleared before the listener runs, so a listener calling isShowing on the passed
     * dialog already sees false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mShowing = false
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(this)
    }

    override fun show(
        transaction: FragmentTransaction,
        tag: String?
    ): Int {
        mShowing = true
        return super.show(transaction, tag)
    }

    override fun showNow(
        manager: FragmentManager,
        tag: String?
    ) {
        mShowing = true
        super.showNow(manager, tag)
    }

    /**
     * Instead of calling super, this commits the add transaction allowing state loss, and an
     * IllegalStateException is printed and swallowed, so showing after the host saved its state
     * does not crash.
     */
    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        mShowing = true
        try {
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        mShowing = false
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        mShowing = false
        super.dismissAllowingStateLoss()
    }

    /**
     * Obtained with the application instance as the ViewModelStoreOwner, so the model is scoped to
     * the application rather than to this fragment.
     */
    private val mLiveModel: LiveModel = ViewModelProvider(CmApplication.instance).get(LiveModel::class.java)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after the dialog window exists, stretching it to the full screen size in pixels.
        dialog?.window?.run {
            attributes?.run {
                width = DensityUtils.getScreenWidth()
                height = DensityUtils.getScreenHeight()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature only works before content is set on the window, which is why this runs in
        // onCreateView and not later; the transparent background lets the layout's own shape show
        // through.
        dialog?.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.apply {
                windowAnimations = R.style.MenuDialogAnim
            }
        }

        return inflater.inflate(R.layout.dialog_share_card_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }


    /**
     * Stored because the dialog can still be null when the setter is called; initData applies it
     * again once the view exists.
     */
    private var mOutsideCancelable = true

    /**
     * Returns this for chaining; before the dialog is created only the field is updated.
     */
    fun setOutsideCancelable(outsideCancelable: Boolean): ShareCardDialog {
        mOutsideCancelable = outsideCancelable
        dialog?.let {
            it.setCanceledOnTouchOutside(mOutsideCancelable)
        }
        return this
    }

    private var mBackCancelable = true

    /**
     * Read only by the key listener set up in initListener.
     */
    fun setBackCancelable(backCancelable: Boolean): ShareCardDialog {
        mBackCancelable = backCancelable
        return this
    }

    private fun initData() {
        this.setOutsideCancelable(mOutsideCancelable)

        // For example, liveTime "" makes tvFunction visible and hides both time views with
        // INVISIBLE, so they still take up layout space.
        if (liveTime.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvFunction).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTimeNotice).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTime).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvFunction).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTimeNotice).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTime).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTime).text = liveTime
        }


        Glide.with(this)
            .load(liveImgUrl)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .into(requireView().findViewById<ImageView>(R.id.ivLiveLogo))

        // The logo is loaded only when non-empty; it is cropped to a circle with a 5dp white
        // border, otherwise ivShopLogo keeps its layout image.
        val shopLogo = UserRepository.instance.getUser()?.shop_logo ?: ""
        if (shopLogo.isNotEmpty()) {
            GlideApp.with(this)
                .load(shopLogo)
                .apply(
                    RequestOptions.bitmapTransform(
                        GlideCircleWithBorder(
                            requireContext(),
                            FastDisplayHelper.dp2px(5),
                            Color.parseColor("#ffffff")
                        )
                    )
                )
                .into(requireView().findViewById<ImageView>(R.id.ivShopLogo))
        }

        requireView().findViewById<TextView>(R.id.tvAnchorName).text = liveTitle
        requireView().findViewById<TextView>(R.id.tvShopName).text = UserRepository.instance.getUser()?.shopName?:""

        // The callback uses view?. so a response arriving after the view is gone does nothing; the
        // result is decoded with base64ToBitmap into ivCode.
        mLiveModel.requestMiniProgramQrcode(zbId,""){
            view?.findViewById<ImageView>(R.id.ivCode)?.setImageBitmap(it.base64ToBitmap())
        }

    }

    private fun initListener() {
        // Swallow the back key while the dialog must not be cancelled by it
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (!mBackCancelable) {
                // Returning true consumes both the down and up events of the back key, so the
                // default cancel never runs; any other key falls through with false.
                keyCode == KeyEvent.KEYCODE_BACK
            } else {
                false
            }
        }
        // dismissAllowingStateLoss also clears mShowing, keeping isShowing in step.
        requireView().findViewById<ImageView>(R.id.ivCloseIcon).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.tvSaveCardBtn).setOnClickListener {
            // The permission result is bound to mScopeProvider, so a result arriving after
            // ON_DESTROY is dropped.
            RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe {
                    if (it) {
                        performSaveImage(requireView().findViewById<ConstraintLayout>(R.id.clCardContentContainer))
                    } else {
                        ToolsUtil.doToast("保存图片需要SD卡权限")
                    }
                }
        }
    }

    /**
     * The bitmap matches the view's laid-out size in pixels; an unmeasured view with zero width or
     * height makes createBitmap throw.
     */
    private fun viewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        canvas.save()
        return bitmap
    }

    internal fun performSaveImage(view: View) {
        // saveImage runs on the io scheduler and its message is delivered on the main thread,
        // where LoadingDialogSubscriber's success handler toasts it.
        val single = Single.fromCallable { this.saveImage(view) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
        single.subscribe(LoadingDialogSubscriber<String>(requireActivity(), AppProgressDialogController()) {
            setOnSuccess {
                ToolsUtil.doToast(it)
            }
        })
    }

    private fun saveImage(view: View): String {
        val bitmap = viewToBitmap(view)
        // The millisecond timestamp keeps successive saves from reusing one file name.
        val outputFileName: String = "cmlive_${System.currentTimeMillis()}.png"
        // The failure text stays as the result unless updateGallery returns, so any caught
        // exception leaves it in place.
        var msg = "图片保存失败，请确认有SD卡并给了读写权限"
        val file = File(requireContext().filesDir, outputFileName)
        try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
            msg = updateGallery(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // insertImage keeps its own copy in the gallery, so the file in filesDir is only temporary
        // and is removed whether or not saving worked.
        file.delete()
        return msg
    }

    // Inserts the image into the media store and asks the media scanner to index it
    @Throws(FileNotFoundException::class)
    private fun updateGallery(file: File): String {


        // A null from insertImage becomes a FileNotFoundException, which saveImage catches as a
        // failure; otherwise the returned URI is queried for its DATA path.
        val resolver: ContentResolver = CmApplication.instance.contentResolver
        val cursor: Cursor? = resolver.query(
            Uri.parse(
                MediaStore.Images.Media.insertImage(
                    resolver, file.path, file.name, null
                ) ?: throw FileNotFoundException(file.path)
            ), arrayOf(MediaStore.Images.Media.DATA), null, null, null
        )
        if (cursor != null) {
            val column_index: Int =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // An empty cursor gives a null path and the same cursor-empty message as a null
            // cursor.
            val imgPath: String? = if (cursor.moveToFirst()) cursor.getString(column_index) else null
            cursor.close()
            if (imgPath == null) return "游标为空, 保存失败"

            // The scan broadcast asks the media scanner to index the file at the path MediaStore
            // reported.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(File(imgPath))
            intent.setData(uri)
            CmApplication.instance.sendBroadcast(intent)
            return "图片保存成功，请到相册中查看"
        }
        return "游标为空, 保存失败"
    }

    /**
     * Lazy, so it is built on first use, after this fragment exists, and it ends subscriptions at
     * ON_DESTROY.
     */
    internal val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(
            this,
            Lifecycle.Event.ON_DESTROY
        )
    }
}
