/*
 * Shows an upgrade prompt built from the arguments packed by newInstance: a version label, release
 * notes and a start button, with a cancel button that is hidden in forced mode. Tapping start
 * first requests storage write permission, then downloads the APK through RxDownload and shows the
 * progress on the start button. When the download succeeds, the dialog checks the unknown-sources
 * install permission on API 26 and above, then asks RxDownload's APK install extension to install
 * the file. The disposable field holds the download subscription and decides whether another tap
 * may start a new download. Every dismissal ends by calling DialogManager.show().
 */
package com.cyvilor.lexiang.module.common.ui

import android.Manifest
import android.annotation.TargetApi
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.dialog.DialogManager
import com.cyvilor.lexiang.module.dialog.DialogQueen
import com.cyvilor.lexiang.utilities.Constants
import io.github.evnevan.android.core.AbstractDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.extension.ApkInstallExtension

class UpgradeDialogFragment : AbstractDialogFragment<ViewDataBinding>(), DialogQueen {

    override fun getResId(): Int {
        return R.layout.fragment_dialog_upgrade
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun setWidthAndHeight(): Array<Int?> {
        // Width is the screen width minus dp2px(70), and height wraps the content; for example, a
        // 1080 px screen where dp2px(70) returns 210 gives 870 px.
        return arrayOf(resources.displayMetrics.widthPixels - dp2px(70), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {

        private const val INSTALL_PACKAGES_REQUEST_CODE = 101

        fun newInstance(
            url: String, version: String, content: String,
            fileSize: String, isForce: String = "0"
        ): UpgradeDialogFragment {
            val fragment = UpgradeDialogFragment()
            // The keys written here must match the keys read back in onCreateDialog, initVariables
            // and install.
            fragment.arguments = Bundle().apply {
                putString("url", url)
                putString("version", version)
                putString("content", content)
                // The size arrives as text and is parsed here, so a non-numeric string throws
                // NumberFormatException before the fragment exists.
                putLong("fileSize", fileSize.toLong())
                putString("isForce", isForce)
            }
            return fragment
        }

    }

    private var disposable: Disposable? = null

    private var apkFile: File? = null

    override fun gradle(): Int {
        return 10
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val isForce = arguments!!.getString("isForce", "0")
        // Only the exact value "0" leaves the dialog cancelable by back press or an outside touch;
        // any other value locks it.
        isCancelable = (isForce == "0")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initVariables(container: View) {

        val url = arguments!!.getString("url", "")
        val version = arguments!!.getString("version", "")
        val content = arguments!!.getString("content", "")
        val fileSize = arguments!!.getLong("fileSize", 0)
        val isForce = arguments!!.getString("isForce", "0")

        var versionStr = ""
        // The check ignores case, so "V2.1" is shown unchanged while "2.1" becomes "v2.1".
        if (version.lowercase().startsWith("v")) {
            versionStr = version
        } else {
            versionStr = "v$version"
        }
        findViewById<TextView>(R.id.tvVersionLabel).text = versionStr
        findViewById<TextView>(R.id.tvUpgradeContent).text = content

        val tvUpgradeCancel = findViewById<TextView>(R.id.tvUpgradeCancel)
        tvUpgradeCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val tvUpgradeStart = findViewById<TextView>(R.id.tvUpgradeStart)
        // In forced mode the cancel button is only made invisible, so it keeps its space; the
        // start button is then anchored to both parent edges with 24 dp margins so it sits centred
        // by itself.
        if (isForce == "1") {
            tvUpgradeCancel.visibility = View.INVISIBLE

            tvUpgradeStart.updateLayoutParams<ConstraintLayout.LayoutParams> {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = dp2px(24)
                marginEnd = dp2px(24)
            }
        }

        // Slashes and the platform separator are replaced so the version cannot add path segments;
        // for example, "2.1/beta" gives a name ending in "_v2.1_beta.apk" inside the download
        // directory.
        var apkFileName = "乐盟_v${version.replace('/', '_').replace(File.separatorChar, '_')}.apk"
        apkFile = File(Constants.Setting.DOWNLOAD_PATH, apkFileName)

        tvUpgradeStart.setOnClickListener {

            //申请文件读写权限
            RxPermissions(this@UpgradeDialogFragment).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe {
                        if (it) {
                            //判断是否已经下载完成和是否下载已经初始化
                            if ((disposable?.isDisposed == true) || disposable == null) {
                                download(url, apkFileName)
                            }
                        } else {
                            ToastUtil.S("读写权限被拒绝，请打开权限")
                        }
                    }
        }
    }

    private fun download(url: String, fileName: String) {
        val tvUpgradeStart = findViewById<TextView>(R.id.tvUpgradeStart)
        // Any earlier subscription is released before a new one is stored in the same field.
        disposable?.dispose()
        // 获取存储路径
        var savePath = Constants.Setting.DOWNLOAD_PATH.absolutePath
        val availableMission = Mission(url, fileName, savePath, true, true)
        //先停止可能正在进行的同一任务
        RxDownload.stop(availableMission).subscribe()

        // Status updates are moved to the main thread because the handlers below change the button
        // text and show toasts.
        disposable = RxDownload.create(availableMission, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Status> {
                    override fun accept(status: Status) {
                        when (status) {
                            is Downloading -> {

                                tvUpgradeStart.text = "下载${status.percent()}"
                            }
                            is Failed -> {
                                ToastUtil.S(status.throwable.message)
                                // Disposing from inside the callback ends the subscription, which
                                // makes the check in the click handler allow a retry.
                                disposable?.dispose()
                            }
                            is Succeed -> {

                                disposable?.dispose()
                                tvUpgradeStart.text = "安装"
                                //安装
                                requestInstallPermission()

                            }
                        }
                    }
                })
    }

    @TargetApi(26)
    private fun requestInstallPermission() {
        // Below API 26 no per-app permission is checked, so installation starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Fast4Android.CONTEXT.packageManager.canRequestPackageInstalls()) {
                install()
            } else {
                //请求安装未知应用来源的权限
                requestPermissions(arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES), INSTALL_PACKAGES_REQUEST_CODE)
            }
        } else {
            install()
        }
    }

    @TargetApi(26)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
                // An empty result array, as in a cancelled request, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    install()
                } else {
                    ToastUtil.S("允许未知来源APP安装权限获取失败，请手动打开")
                    var uri = Uri.parse("package:${Fast4Android.CONTEXT.packageName}")
                    var intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                    // The settings screen returns to onActivityResult with the same code, and that
                    // method checks the permission again instead of reading resultCode.
                    startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE)
                }
            }
        }
    }

    @TargetApi(26)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requestCode == INSTALL_PACKAGES_REQUEST_CODE) {
            if (Fast4Android.CONTEXT.packageManager.canRequestPackageInstalls()) {
                install()
            }
        }
    }

    private fun install() {
        // The extension looks up the mission by the same URL that download() used to build it.
        val url = arguments!!.getString("url", "")
        RxDownload.extension(url, ApkInstallExtension::class.java)
                .subscribe()
    }

    override fun onDestroyView() {
        // This stops status callbacks from writing to the button captured in download() once the
        // view is gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This runs on every dismissal, whether from the cancel button, a back press or an outside
        // touch, and it runs before the base class handles the dismissal.
        DialogManager.show()
        super.onDismiss(dialog)
    }

}
