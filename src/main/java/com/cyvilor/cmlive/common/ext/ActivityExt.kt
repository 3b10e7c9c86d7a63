/*
 * Extension functions for Activity, Fragment and Context that open the app's dialogs and pickers,
 * and one that reads the installed version name. The helpers that need runtime permissions ask
 * through RxPermissions first and open their UI only when the grant emits true; otherwise they
 * show a toast. Several helpers cast the receiver to AppCompatActivity to reach
 * supportFragmentManager, so the receiver must be one. Picked values come back through callbacks
 * or onActivityResult. showLoading and selectPicture return a handle that the caller must dismiss
 * or dispose.
 */
package com.cyvilor.cmlive.common.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.VersionUpdateBean
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.dialog.CommonLoadingDialog
import com.cyvilor.cmlive.common.utils.GlideEngine
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.callback.ConfigTitle
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.base.Toaster
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shows a confirm dialog with a fixed title, the given content, and two buttons whose labels and
 * actions the caller supplies. Either action may be null, and then a tap on that button runs no
 * caller code. The dialog's own colors come from R.color resources read through this activity.
 */
fun AppCompatActivity.showFunctionDialog(
    content: String,
    negativeButtonText: String,
    onNegativeClick: (() -> Unit)?,
    positiveButtonText: String,
    onPositiveClick: (() -> Unit)?
) {
    CircleDialog.Builder()
        .setWidth(0.74f)
        .setTitle("提示")
        .configTitle(ConfigTitle { params ->
            params.textColor = ContextCompat.getColor(this, R.color.color_666666)
            // Four padding values: the title gets more space above (18) than below (3), so it sits
            // close to the content text.
            params.padding = intArrayOf(28, 18, 28, 3)
            params.textSize = 13
            params.styleText = Typeface.BOLD
        })
        .setText(content)
        .configText { params ->
            params.textColor = ContextCompat.getColor(this, R.color.color_333)
            // The content has zero top padding and 18 bottom padding, which continues the tight
            // spacing under the title.
            params.padding = intArrayOf(28, 0, 28, 18)
            params.styleText = Typeface.BOLD
        }
        .setNegative(negativeButtonText, {
            // The safe call makes a null callback a no-op instead of a crash.
            onNegativeClick?.invoke()
        })
        .configNegative { params ->
            params.textColor = ContextCompat.getColor(this, R.color.color_333)
        }
        .setPositive(positiveButtonText) {
            onPositiveClick?.invoke()
        }
        .configPositive { params ->
            params.textColor = ContextCompat.getColor(this, R.color.live_colorPrimary)
        }
        .show(supportFragmentManager)
}

/**
 * Reads versionName from the package info of this app's own package, with flags 0, so no extra
 * info is loaded.
 */
fun Context.versionName(): String {
    return this.applicationContext.packageManager.getPackageInfo(
        this.packageName,
        0
    ).versionName
}

/** [versionName] of [context], for callers that pass the context as an argument. */
@JvmName("versionNameOf")
fun versionName(context: Context): String = context.versionName()

/**
 * Shows a loading dialog that neither an outside touch nor back can close. The caller must keep
 * the returned dialog and dismiss it when the work ends.
 */
fun Activity.showLoading(): CommonLoadingDialog {
    val dialog = CommonLoadingDialog()
        .setOutsideCancelable(false)
        .setBackCancelable(false)
    // The cast throws ClassCastException if the receiver is not an AppCompatActivity. The simple
    // class name serves as the fragment tag.
    dialog.show((this as AppCompatActivity).supportFragmentManager, CommonLoadingDialog::class.java.simpleName)
    return dialog
}

fun FragmentActivity.callPhone(){
    // The scope is tied to this activity's lifecycle, so AutoDispose drops the permission
    // subscription at the matching lifecycle end, and no dialog opens on a destroyed activity.
    val scope by lazy { AndroidLifecycleScopeProvider.from(this) }
    val rxPermissions = RxPermissions(this)
    rxPermissions.request(Manifest.permission.CALL_PHONE)
        .`as`(AutoDispose.autoDisposable(scope))
        .subscribe {
            // The permission stream emits true only when CALL_PHONE is granted.
            when (it) {
                true -> CircleDialog.Builder()
                    .setWidth(0.74f)
                    .setTitle("联系客服")
                    .configTitle(ConfigTitle { params ->
                        params.textColor = ContextCompat.getColor(this, R.color.color_666666)
                        params.padding =
                            intArrayOf(28, 18, 28, 3)
                        params.textSize = 13
                        params.styleText = Typeface.BOLD
                    })
                    .setText("400-0000000")
                    .configText { params ->
                        params.textColor = ContextCompat.getColor(this, R.color.color_333)
                        params.padding = intArrayOf(28, 0, 28, 18)
                        params.styleText = Typeface.BOLD
                    }
                    .setNegative("取消", null)
                    .configNegative { params ->
                        params.textColor = ContextCompat.getColor(this, R.color.color_333)
                    }
                    .setPositive("拨打") {
                        // ACTION_CALL dials at once without the dialer's confirm step. This is why
                        // the CALL_PHONE grant is checked before this dialog can appear.
                        val intent = Intent(Intent.ACTION_CALL)
                        val data: Uri = Uri.parse("tel:4000000000")
                        intent.data = data
                        startActivity(intent)
                    }
                    .configPositive { params ->
                        params.textColor = ContextCompat.getColor(this, R.color.live_colorPrimary)
                    }
                    .show(this.supportFragmentManager)
                // On denial only a toast is shown, and the request is not retried.
                false -> {
                    Toaster.s("请开启拨打电话权限")
                }
            }

        }
}

/**
 * Shows the version-update dialog from the bean's content and edition. When is_force equals 1,
 * both back and an outside touch are turned off, so only the dialog's own buttons close it.
 */
fun Activity.showUpdate(
    bean: VersionUpdateBean
) {
    // Any failure here is caught and only printed: a missing view id, a receiver that is not an
    // AppCompatActivity, or an inflation error. The user then sees no dialog.
    try {
        val bodyView = View.inflate(this, R.layout.mine_dialog_versionupdate, null)
        val message:TextView = bodyView.findViewById<TextView>(R.id.content)
        message.text = bean.content

        val dialog = CircleDialog.Builder()
            .configDialog { params ->
                params.canceledOnTouchOutside = bean.is_force != 1
                params.cancelable = bean.is_force != 1
                // The dialog is pinned to the top, centered horizontally, and moved down by 150dp
                // converted to pixels.
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                params.yOff = FastDisplayHelper.dp2px(150)
            }
            .setBodyView(bodyView, null)
            .setWidth(0.8f)
            .show((this as AppCompatActivity).supportFragmentManager)
        // Both the cancel and the confirm buttons dismiss with dismissAllowingStateLoss, so a tap
        // after state is saved does not throw.
        bodyView.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
        bodyView.findViewById<FastAlphaRoundTextView>(R.id.tvConfim).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
        // The version label puts "v" before the edition, so an edition "2.1" shows as "v2.1".
        bodyView.findViewById<TextView>(R.id.tvVersion).text =
            "v" + bean.edition
    }catch (e:Exception){
        e.printStackTrace()
    }
}

/** [showUpdate] on [activity], for callers that pass the activity as an argument. */
@JvmName("showUpdateOn")
fun showUpdate(activity: Activity, bean: VersionUpdateBean) = activity.showUpdate(bean)

/**
 * Asks for camera and storage permissions, then opens a chooser between camera and album. The
 * picked or shot image comes back in this activity's onActivityResult under requestCode (0x102 by
 * default). The returned Disposable holds the permission subscription and is the caller's to
 * dispose.
 */
fun FragmentActivity.selectPicture(
    requestCode: Int = 0x102,
    enableCrop: Boolean = false,
    blockCancle:(()->Unit)?=null
): Disposable {
    val rxPermissions = RxPermissions(this)
    return rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
        if (it) {
            val supportFragmentManager = this.supportFragmentManager
            // Outside touches cannot close this chooser, so the user leaves by one of its three
            // buttons. Only cancel runs blockCancle.
            ChoosePhotoDialog()
                .setOutsideCancelable(false).setOnCameraClickListener {
                    // The crop size 1000x750 keeps the 4:3 ratio given to withAspectRatio
                    // (1000/750 = 4/3). Free-style crop is off, so the crop box stays at that
                    // ratio when cropping is enabled.
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .enableCrop(enableCrop)
                        .previewImage(true)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(4, 3)
                        .cropWH(1000, 750)
                        .compress(true)
                        .forResult(requestCode)
                    // The chooser is closed right after the picker is launched. The picker's
                    // result comes back through onActivityResult, not through this dialog.
                    it.dismissAllowingStateLoss()
                }.setOnAlbumClickListener {
                    // maxSelectNum(1) limits the album to one image. isCamera(true) also offers a
                    // camera shortcut inside the gallery.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(enableCrop)
                        .freeStyleCropEnabled(false)
                        .cropWH(1000, 750)
                        .withAspectRatio(4, 3)
                        .isCamera(true)
                        .previewImage(false)
                        .compress(true)
                        .forResult(requestCode)
                    it.dismissAllowingStateLoss()
                }.setOnCancelClickListener {
                    it.dismissAllowingStateLoss()
                    // blockCancle runs only on the cancel button, after the dismiss, and not when
                    // permission is denied.
                    blockCancle?.invoke()
                }.show(supportFragmentManager, ChoosePhotoDialog::class.java.simpleName)
        } else {
            ToolsUtil.doToast("获取权限失败, 请开启权限")
        }
    }
}
/**
 * Fragment form of selectPicture. The result goes to this fragment's onActivityResult. Unlike the
 * activity form, it enables free-style crop, leaves outside-cancel at the dialog's default, and
 * has no cancel callback.
 */
fun Fragment.selectPicture(
    requestCode: Int = 0x102,
    enableCrop: Boolean = false
): Disposable {
    val rxPermissions = RxPermissions(this)
    return rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
        if (it) {
            // The chooser is shown in parentFragmentManager, which is the manager that holds this
            // fragment.
            val supportFragmentManager = parentFragmentManager
            ChoosePhotoDialog()
                .setOnCameraClickListener {
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .enableCrop(enableCrop)
                        .previewImage(true)
                        .withAspectRatio(4, 3)
                        .cropWH(1000, 750)
                        .compress(true)
                        .freeStyleCropEnabled(true)
                        .forResult(requestCode)
                    it.dismissAllowingStateLoss()
                }.setOnAlbumClickListener {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .enableCrop(enableCrop)
                        .cropWH(1000, 750)
                        .freeStyleCropEnabled(true)
                        .withAspectRatio(4, 3)
                        .isCamera(true)
                        .previewImage(false)
                        .compress(true)
                        .forResult(requestCode)
                    it.dismissAllowingStateLoss()
                }.setOnCancelClickListener {
                    it.dismissAllowingStateLoss()
                }.show(supportFragmentManager, ChoosePhotoDialog::class.java.simpleName)
        } else {
            ToolsUtil.doToast("获取权限失败, 请开启权限")
        }
    }
}

//选择时间
fun Context.showTime( block:(String)->Unit){
    // Only year, month and day are set below, so the time of day stays as it is now.
    val calendar = Calendar.getInstance()
    // This is the earliest date the picker allows, and the latest is the moment the picker is
    // built.
    calendar.set(2020,Calendar.APRIL,1)
    // Declared before the build because the button listeners need the picker, which exists only
    // after build() returns. They are only tapped after it is assigned.
    var timePickerView: TimePickerView? = null

    // Locale.CHINA fixes the format's locale, so the output does not follow the device locale.
    val pickerView = TimePickerBuilder(this, OnTimeSelectListener { date: Date, v: View? ->
            block(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date))
    }).setLayoutRes(R.layout.dialog_pickerview_time, CustomListener { v: View ->
        v.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            // Cancel closes the picker without calling returnData, so block is not invoked.
            timePickerView?.dismiss()
        }
        v.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // returnData fires the OnTimeSelectListener above, which formats the date and calls
            // block. Only then is the picker dismissed.
            timePickerView?.returnData()
            timePickerView?.dismiss()
        }

    }).setType(booleanArrayOf(true, true, true, false, false, false))
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(3f)
        .setContentTextSize(15)
        .setTextColorCenter(Color.parseColor("#FF333333"))
        .setOutSideCancelable(true)
        .setTitleSize(20)
        .setRangDate(calendar, Calendar.getInstance())
        .build()

    // Assigning here gives the listeners their reference before show() makes the buttons tappable.
    timePickerView = pickerView
    timePickerView?.show()
}
