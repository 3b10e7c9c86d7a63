/*
 * Gathers app-wide helpers and extension functions: login and membership checks, string masking
 * and formatting, navigation shortcuts, clipboard and permission handling, price and shop-tag
 * spans, and avatar upload. Most helpers reach system services through the application-wide
 * Fast4Android.CONTEXT instead of a passed-in context, so they need no Activity. The helpers build
 * on each other: getLevel calls isLogin; getLevelText, getNextLevelText, isVip and isTopLevel call
 * getLevel; both isBindBankCardAndToast overloads call isLoginAndRouteLogin first. Shared state
 * lives only in SPUtils preferences and UserRepository, since the file declares no top-level
 * properties.
 */
package com.cyvilor.lexiang.utilities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.CommonShareEntity
import com.cyvilor.lexiang.data.entity.user.UserUpLoadHeaderEntity
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.module.common.BeeLoadingController
import com.cyvilor.lexiang.module.personal.PersonalModel
import com.cyvilor.lexiang.widget.UILineTitleBar
import com.cyvilor.lexiang.widget.UITitleBar
import com.cyvilor.lexiang.widget.serach.UISearchBar
import com.ellenia.cyvilor.module.common.IOSStyleDialogFragment
import com.facebook.imageutils.BitmapUtil
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.qcloud.core.util.IOUtils

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pejoy.MimeType
import io.github.evnevan.pejoy.Pejoy
import io.github.evnevan.pomelo.ProgressDialogSubscriber
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.EnumSet
import java.util.HashMap
import java.util.regex.Pattern

/**
 * 修改url的协议为https
 */
fun fixUrl(originUrl: String): String {
    // Only the prefix is checked. A scheme-relative value that starts with "//" gets "https:" in
    // front of it. A value that already starts with "http:" is returned unchanged and is not
    // upgraded.
    return if (originUrl.startsWith("https:") || originUrl.startsWith("http:")) {
        return originUrl
    } else {
        "https:$originUrl"
    }
}

/**
 * 是否登陆
 */
fun isLogin(): Boolean {
    // Both conditions must hold: a non-empty stored token and a positive stored userId. A token
    // left behind with userId 0 still counts as logged out.
    return !TextUtils.isEmpty(SPUtils.getInstance("user").getString("token"))
            && SPUtils.getInstance("user").getInt("userId") > 0
}

/**
 * 获取token
 */
fun getToken(): String {
    // Reads the same preference that isLogin checks, so this can be non-empty while isLogin is
    // false because userId is not positive.
    return SPUtils.getInstance("user").getString("token")
}

/**
 * 检查gps是否开启
 * @return true gps已开启 false 未开启
 */
fun checkGPSIsOpen(): Boolean {
    // Only the GPS provider is checked; network-based location being on does not make this true.
    val locationManager = Fast4Android.CONTEXT.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * 隐藏输入法
 */
fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // When nothing has focus, a new View stands in so the call still has a view to take a token
    // from.
    val view = activity.currentFocus ?: View(activity)
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * 获取当前vip用户等级
 */
fun getLevel(): Int {
    // A logged-out user is level 0 without touching UserRepository. Otherwise userType is parsed
    // with toInt, which throws if it is not numeric.
    if (!isLogin()) {
        return 0
    }
    return UserRepository.instance.getUser().userType.toInt()
}

/**
 * 获取当前vip等级的中文
 */
fun getLevelText(): String {
    // Types 1 and 2 share one label, as do 3 and 4. Any value outside 0..5 falls back to the
    // level-0 label.
    return when (getLevel()) {
        0 -> "普通用户"
        1, 2 -> "主播"
        3, 4 -> "MCN机构"
        5 -> "分公司"
        else -> "普通用户"
    }
}

/**
 * Unlike getLevelText, this parses the given string, so it works for any user and not only the
 * logged-in one. Type 0 and the fallback return two different labels here.
 */
fun getTextByUserType(userType: String): String {
    return when (userType.toInt()) {
        0 -> "普通会员"
        1, 2 -> "主播"
        3, 4 -> "MCN机构"
        5 -> "分公司"
        else -> "普通用户"
    }
}

/**
 * 获取下一等级vip用户
 */
fun getNextLevelText(): String {
    // Gives the label one tier above the current level. Level 3 and above, and any other value,
    // give an empty string.
    return when (getLevel()) {
        0 -> "主播"
        1, 2 -> "MCN机构"
        else -> ""
    }
}

/**
 * 是否是VIP用户
 */
fun isVip(): Boolean {
    // getLevel already returns 0 when logged out, so the isLogin check here only short-circuits
    // earlier.
    return isLogin() && getLevel() != 0
}

/**
 * 是否是主播用户
 */
fun isHostVerification(): Boolean {
    // Reads the separate isHostVerification flag, so the result does not depend on getLevel.
    return isLogin() && UserRepository.instance.getUser().isHostVerification != 0
}

/**
 * 判断当前是否为最高等级分公司
 */
fun isTopLevel(): Boolean {
    val level = getLevel()
    // Only level 5 counts as top level; levels 3 and 4 share a tier label but are not top.
    return level == 5 // 分公司
}


/**
 * 是否登录了并且跳转到登录界面
 */
fun isLoginAndRouteLogin(): Boolean {
    val loggedIn = isLogin()
    if (!loggedIn) {
        // Opening the login page is a side effect; the caller still receives false and is expected
        // to stop.
        routeLogin()
    }
    return loggedIn
}

/**
 * 初始化Titlebar高度的
 */
fun UITitleBar.initHeight() {
    // The status-bar height is added to both the top padding and the layout height, so the content
    // area keeps its original height below the status bar. layoutParams must already exist. Each
    // call adds the height again.
    val statusBarHeight = DensityUtils.getStatusBarHeight(resources)
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    layoutParams.height += statusBarHeight
}

/**
 * 初始化UILineTitleBar高度的
 */
fun UILineTitleBar.initHeight() {
    // Same adjustment as UITitleBar.initHeight, applied to the line variant of the bar.
    val statusBarHeight = DensityUtils.getStatusBarHeight(resources)
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    layoutParams.height += statusBarHeight
}

/**
 * 设置titlebar back按钮
 */
fun UITitleBar.setBackImageRes(@DrawableRes imageRes: Int) {
    // Sets the image on the view with id uiTitleRightRegion inside the bar.
    findViewById<ImageView>(R.id.uiTitleRightRegion).setImageResource(imageRes)
}

/**
 * Splits the card number into groups of four separated by spaces. The input must be non-empty,
 * because the final deleteCharAt(0) needs a character to remove.
 */
fun getFormatBankCardID(bankCardID: String): String {
    val builder = StringBuilder(bankCardID)
    // Length after the spaces are added: 8 digits give 8 + 2 = 10 positions to scan.
    val max = bankCardID.length + bankCardID.length / 4
    for (i in 0 until max) {
        // Indexes 0, 5, 10, … are where a space falls once the earlier spaces are counted.
        // "12345678" becomes " 1234 5678".
        if (i % 5 == 0) {
            builder.insert(i, " ")
        }
    }
    // Removes the space inserted at index 0, so "12345678" ends as "1234 5678".
    builder.deleteCharAt(0)
    return builder.toString()
}

/**
 *  对用户名进行加密
 */
fun getFormatUserRealName(): String {
    var userName = ""
    // Only the realName of the first bank card is used. With no bank info the result is an empty
    // string.
    if (UserRepository.instance.getUser().bankInfo != null && UserRepository.instance.getUser().bankInfo.isNotEmpty()) {
        val user = UserRepository.instance.getUser().bankInfo[0].realName
        when {
            user.length == 1 -> userName = user
            // For two characters, such as "AB", substring(1) is "B" and its first occurrence
            // becomes a star, giving "A*".
            user.length == 2 -> userName = user.replaceFirst(user.substring(1), "*")
            user.length > 2 -> {
                // Every middle character collapses into a single star: "ABCD" has middle "BC" and
                // becomes "A*D". The star count does not follow the name's length.
                val star = user.substring(1, user.length - 1)
                userName = user.replaceFirst(star, "*")
            }
        }
    }
    return userName
}

/**
 * 简单加密非关键信息的字符串格式 start前面几位，end 后面几位不加密
 */
fun getFormatEncryptionString(start: Int, end: Int, str: String): String {
    // When the kept prefix and suffix cover the whole string there is nothing to mask; for
    // example, start 3 and end 4 on 7 characters.
    if (start + end >= str.length) {
        return str
    }
    // The lookbehind and lookahead need start digits directly before and end digits directly
    // after, and each digit between them becomes one star. "13812345678" with 3 and 4 gives
    // "138****5678". Only digits count, so any digit without enough digit neighbours stays
    // visible.
    return str.replace("(?<=\\d{${start}})\\d(?=\\d{${end}})".toRegex(), "*")
}

/**
 * Keeps the first start characters and adds one star per character from index start+1 up to end,
 * exclusive; characters from end onward are dropped. With start 2 and end 6, "ABCDEFGH" gives
 * "AB***". This requires start + 1 <= end <= length. A negative start returns the fixed star
 * string.
 */
fun formatEncryptionAddress(start: Int, end: Int, str: String): String {
    var address = "***********"
    if (start >= 0) {
        val head = str.substring(0, start)
        var middle: StringBuffer?
        middle = StringBuffer()
        val temp = str.substring(start + 1, end)
        for (i in 0 until temp.length) {
            middle.append("*")
        }
        address = head + middle
    }
    return address
}

fun hideStringNo(hideString: String, beforeLength: Int, afterLength: Int): String {
    //输入值、长度都不合法时，原值返回
    if (hideString.length > beforeLength + afterLength) {
        val inputLength = hideString.length
        val stringBuffer = StringBuffer()
        for (i in 0 until inputLength) {
            when {
                i < beforeLength || i >= inputLength - afterLength -> stringBuffer.append(hideString[i])
                else -> stringBuffer.append("*")
            }
        }
        return stringBuffer.toString()
    }
    return hideString
}

fun formatPrice(price: String): String {
    // Only empty or null input becomes "0.00". Any other string, including non-numeric text, is
    // returned unchanged and is not rounded.
    if (TextUtils.isEmpty(price)) {
        return "0.00"
    }
    return price
}

/**
 * 用户是否未空或为0
 */
fun notHaveSpecialId(): Boolean {
    val user = UserRepository.instance.getUser()
    // Both an empty id and the literal "0" count as having no id.
    return user.specialId.isEmpty() || user.specialId == "0"
}

fun notHaveRelationId(): Boolean {
    val user = UserRepository.instance.getUser()
    // Same rule as notHaveSpecialId, applied to relationId.
    return user.relationId.isEmpty() || user.relationId == "0"
}

/**
 * 是否绑定银行卡并提示
 */
fun isBindBankCardAndToast(activity: FragmentActivity, withdrawType: Int) {
    // When logged out, isLoginAndRouteLogin has already opened the login page, so nothing else
    // happens here.
    if (!isLoginAndRouteLogin()) {
        return
    }

    // Without a bank card the user is asked to bind one; with a card, the withdrawal page opens
    // with the given withdrawType.
    if (UserRepository.instance.getUser().bankInfo.isNullOrEmpty()) {
        // Both buttons close the dialog with dismissAllowingStateLoss, so a click after the host
        // has saved its state does not throw. The positive button opens the bind-bank page first.
        val dialog = IOSStyleDialogFragment.newInstance("提示", "账号未绑定银行卡\n请先绑定银行卡再进行提现申请", "去绑定", "知道了", onPositiveClickListener = { dialog, view ->
            routeBindBankActivity()
            dialog.dismissAllowingStateLoss()
        }, onNegativeClickListener = {dialog, view ->
            dialog.dismissAllowingStateLoss()
        })
        // dialog.tag is still null here because the fragment has not been added yet.
        dialog.show(activity.supportFragmentManager, dialog.tag)
    } else {
        routeMemberWithdraw(withdrawType)
    }
}

/**
 * Same flow as the FragmentActivity overload; only the source of the FragmentManager differs.
 */
fun isBindBankCardAndToast(fragment: Fragment, withdrawType: Int) {
    if (!isLoginAndRouteLogin()) return

    if (UserRepository.instance.getUser().bankInfo.isNullOrEmpty()) {
        val dialog = IOSStyleDialogFragment.newInstance("提示", "账号未绑定银行卡\n请先绑定银行卡再进行提现申请", "去绑定", "知道了", onPositiveClickListener = { dialog, view ->
            routeBindBankActivity()
            dialog.dismissAllowingStateLoss()
        }, onNegativeClickListener = {dialog, view ->
            dialog.dismissAllowingStateLoss()
        })
        // requireFragmentManager throws IllegalStateException if the fragment is not attached.
        dialog.show(fragment.requireFragmentManager(), dialog.tag)
    } else {
        routeMemberWithdraw(withdrawType)
    }
}

/**
 * 判断该应用是否已安装
 */
fun isInstallApplication(packageName: String): Boolean {
    val packageInfoList = Fast4Android.CONTEXT.packageManager.getInstalledPackages(0)
    var isInstall = false;
    if (!packageInfoList.isNullOrEmpty()) {
        // The loop does not stop at a match. Once any package name matches, the flag stays true.
        packageInfoList.forEach {
            if (packageName == it.packageName) {
                isInstall = true
            }
        }
    }
    return isInstall
}

/**
 * 打开指定packageName的应用
 */
fun openApp(packageName: String) {
    val intent = Fast4Android.CONTEXT.packageManager.getLaunchIntentForPackage(packageName)
    // NEW_TASK is required because the start comes from the application context, not from an
    // Activity.
    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // A null launch intent, meaning the package is not found or has no launcher activity, means
    // nothing is started.
    if (intent != null) {
        Fast4Android.CONTEXT.startActivity(intent)
    }
}

fun openChrome(url: String) {
    val uri = Uri.parse(url)
    // The implicit ACTION_VIEW intent goes to whichever app handles the URI. If no app does,
    // startActivity throws ActivityNotFoundException.
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    Fast4Android.CONTEXT.startActivity(intent)
}

fun getScreenWith(): Int {
    // Pixel sizes come from the application resources' display metrics, not from any particular
    // window.
    return Fast4Android.CONTEXT.resources.displayMetrics.widthPixels
}

fun getScreenHeight(): Int {
    return Fast4Android.CONTEXT.resources.displayMetrics.heightPixels
}

/**
 * 绑定页面的刷新事件
 */
fun PageStateLayout.bindPageLayoutRefreshAction(pageStateObservable: PageStateObservable, listener: (() -> Unit)? = null) {
    // One listener is shared by the no-network, error and no-data views. It switches the
    // observable to LOADING first and only then runs the optional reload listener.
    val action = View.OnClickListener {
        pageStateObservable.setPageState(PageState.LOADING)
        if (listener != null) {
            listener()
        }
    }
    // The safe calls skip views that are still null. Call this after the layout helpers below have
    // set those views; a view assigned later gets no listener.
    mNoNetwork?.setOnClickListener(action)
    mLoadError?.setOnClickListener(action)
    mNoDataView?.setOnClickListener(action)
}


fun PageStateLayout.loadErrorLayout(context: Context, @LayoutRes layoutId: Int) {
    // Inflates with attachToRoot false so the view gets layout params from this parent, then adds
    // it as GONE so it takes no space until shown.
    val inflateView = LayoutInflater.from(context).inflate(layoutId, this, false)
    inflateView.visibility = View.GONE
    addView(inflateView)
    // Only the stored reference is replaced. A view added by an earlier call stays a child of the
    // layout.
    mLoadError = inflateView
}

fun PageStateLayout.noDataLayout(context: Context, @LayoutRes layoutId: Int) {
    // Same steps as loadErrorLayout, stored as the no-data view.
    val inflateView = LayoutInflater.from(context).inflate(layoutId, this, false)
    inflateView.visibility = View.GONE
    addView(inflateView)
    mNoDataView = inflateView
}

fun PageStateLayout.noNetworkLayout(context: Context, @LayoutRes layoutId: Int) {
    // Same steps as loadErrorLayout, stored as the no-network view.
    val inflateView = LayoutInflater.from(context).inflate(layoutId, this, false)
    inflateView.visibility = View.GONE
    addView(inflateView)
    mNoNetwork = inflateView
}

fun PageStateLayout.loadingLayout(context: Context, @LayoutRes layoutId: Int) {
    // Same steps as loadErrorLayout, stored as the loading view.
    val inflateView = LayoutInflater.from(context).inflate(layoutId, this, false)
    inflateView.visibility = View.GONE
    addView(inflateView)
    mLoadingView = inflateView
}

/**
 * 剪切文字
 */
fun copyTextToClipboard(text: String, isToast: Boolean = true) {
    val clipboard = Fast4Android.CONTEXT.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The first argument is only the clip's label; the content placed on the clipboard is the
    // plain text.
    val clip = ClipData.newPlainText("com.cyvilor.lexiang", text)
    clipboard.setPrimaryClip(clip)
    if (isToast) {
        ToastUtil.S("成功复制到剪贴板")
    }
}

/**
 * 清除剪切板
 */
fun clearClip() {
    try {
        Logger.d("clipboardContent: clear clipboardContent")
        // The safe cast plus an explicit throw turns a missing clipboard service into an exception
        // that the catch below logs, so no Exception reaches the caller.
        val manager = Fast4Android.CONTEXT.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                ?: throw NullPointerException("null cannot be cast to non-null type android.content.ClipboardManager")
        // clearPrimaryClip exists from API 28. Older versions overwrite the clip with empty text
        // instead, so the clipboard still holds one empty item.
        if (Build.VERSION.SDK_INT >= 28) {
            manager.clearPrimaryClip()
        } else {
            val clipData = ClipData.newPlainText(null, "")
            manager.setPrimaryClip(clipData)
        }
    } catch (e: Exception) {
        Logger.d("clear fail")
    }
}

/**
 * 是否跳过qq授权验证
 */
fun qqShareBypassApproval(isPassApproval: Boolean) {
    // The whole developer-info map is rebuilt on every call, so every key, not only
    // BypassApproval, is set again each time.
    val netDevInfo = HashMap<String, String>()
    netDevInfo["Id"] = "4"
    netDevInfo["SortId"] = "4"
    netDevInfo["AppId"] = "YOUR_QQ_APP_ID"
    netDevInfo["AppKey"] = "YOUR_QQ_APP_KEY"
    netDevInfo["ShareByAppClient"] = "true"
    if (isPassApproval) {
        netDevInfo["BypassApproval"] = "true"
    } else {
        netDevInfo["BypassApproval"] = "false"
    }
    netDevInfo["Enable"] = "true"
    // The map is applied to the platform named by QQ.NAME.
    ShareSDK.setPlatformDevInfo(QQ.NAME, netDevInfo)
}

/**
 * 是否跳过qqspace授权验证
 */
fun qqSpaceShareBypassApproval(isPassApproval: Boolean) {
    // Same map as qqShareBypassApproval, but with Id and SortId 5, and applied under QZone.NAME.
    val netDevInfo = HashMap<String, String>()
    netDevInfo["Id"] = "5"
    netDevInfo["SortId"] = "5"
    netDevInfo["AppId"] = "YOUR_QQ_APP_ID"
    netDevInfo["AppKey"] = "YOUR_QQ_APP_KEY"
    netDevInfo["ShareByAppClient"] = "true"
    if (isPassApproval) {
        netDevInfo["BypassApproval"] = "true"
    } else {
        netDevInfo["BypassApproval"] = "false"
    }
    netDevInfo["Enable"] = "true"
    ShareSDK.setPlatformDevInfo(QZone.NAME, netDevInfo)
}

/**
 * 是否第一次安装app
 */
fun isFirstInstallApp(): Boolean {
    // Reading the flag and then writing false makes this one-shot: only the very first call
    // returns true, and every later call returns false.
    val isFirst = SPUtils.getInstance().getBoolean("isFirst", true)
    SPUtils.getInstance().put("isFirst", false)
    if (isFirst) {
        // On first launch, false is also stored under the app's version name as the key, taken
        // from getAppVersionCode.
        SPUtils.getInstance().put(getAppVersionCode(), false)
    }
    return isFirst
}

/**
 * 是否同意隐私政策
 */
fun isAgreePrivacy(): Boolean {
    // Defaults to false when the key has never been written.
    return SPUtils.getInstance().getBoolean("pref_agree_privacy", false)
}

/**
 * 下次申请权限时间是否相隔2天
 */
fun canRequestPermissionAfterRefused(key: String): Boolean {
    // A missing key reads as 0, so elapsed is the full current time and the check passes.
    val preTime = SPUtils.getInstance().getLong(key, 0)
    val nowTime: Long = System.currentTimeMillis()
    val elapsed = nowTime - preTime
    // 60 * 60 * 48 * 1000 = 172,800,000 ms, which is 48 hours and still fits in an Int. The
    // comparison is strict, so exactly 48 hours is not yet enough.
    return elapsed > 60 * 60 * 48 * 1000
}

/**
 * 请求位置权限
 */
fun Fragment.requestLocationPermission(callback: (isAgree: Boolean) -> Unit) {
    val rxPermissions = RxPermissions(this)
    // RxPermissions emits one combined Boolean for both location permissions, true only when all
    // of them are granted.
    rxPermissions
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe {
                if (it) {
                    // A granted permission is not enough; the GPS provider must also be on,
                    // otherwise the callback receives false after a toast.
                    if (checkGPSIsOpen()) {
                        callback(true)
                    } else {
                        ToastUtil.S("请开启GPS功能")
                        callback(false)
                    }
                } else {
                    // Stores the refusal time under "pref_location_refused_time";
                    // canRequestPermissionAfterRefused compares such a timestamp against 48 hours
                    // when given this key.
                    SPUtils.getInstance().put("pref_location_refused_time", System.currentTimeMillis())
                    ToastUtil.S("请手动开启定位权限")
                    callback(false)
                }
            }
}

fun getAppVersionCode(): String {
    val pn = Fast4Android.CONTEXT.packageName
    val pi = Fast4Android.CONTEXT.packageManager.getPackageInfo(pn, 0)
    // Returns versionName, a string, read from the app's own package info.
    return pi.versionName
}

fun startAlipayActivity(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        // First checks that some app resolves the platformapi URI. If none does, it shows a toast
        // and returns before building the real intent.
        if (intent.resolveActivity(Fast4Android.CONTEXT.packageManager) == null) {
            ToastUtil.S("未安装支付宝应用")
            return
        }
        val qrIntent = Intent()
        qrIntent.action = "android.intent.action.VIEW"
        // The given url is appended as the qrcode query value without encoding.
        val alipayqrCode = "alipayqr://platformapi/startapp?saId=10000007&" + "clientVersion=3.7.0.0718&qrcode=$url"
        qrIntent.data = Uri.parse(alipayqrCode)
        // The explicit component pins the intent to one package and activity. If that component is
        // missing, startActivity throws, and the catch shows the same not-installed toast.
        qrIntent.setClassName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.LauncherActivity")
        qrIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        Fast4Android.CONTEXT.startActivity(qrIntent)
    } catch (t: Exception) {
        ToastUtil.S("未安装支付宝应用")
        Logger.e(Log.getStackTraceString(t))
    }
}

fun caculateColor(startColor: Int, endColor: Int, fraction: Float): Int {
    val startA = Color.alpha(startColor)
    val startR = Color.red(startColor)
    val startG = Color.green(startColor)
    val startB = Color.blue(startColor)
    val endA = Color.alpha(endColor)
    val endR = Color.red(endColor)
    val endG = Color.green(endColor)
    val endB = Color.blue(endColor)

    // Each ARGB channel is interpolated linearly and truncated by toInt. From black to white at
    // 0.5, each of R, G and B is 0 + 0.5 × 255 = 127.5, which becomes 127, and alpha stays 255.
    // Fractions outside 0..1 go past the end colours.
    val currentA = (startA + fraction * (endA - startA)).toInt()
    val currentR = (startR + fraction * (endR - startR)).toInt()
    val currentG = (startG + fraction * (endG - startG)).toInt()
    val currentB = (startB + fraction * (endB - startB)).toInt()
    return Color.argb(currentA, currentR, currentG, currentB)
}

fun getShopTagDrawable(type: Int): Drawable? {
    // Unknown types fall back to the type-0 icon. Drawables are loaded through the application
    // context.
    return when (type) {
        0 -> ContextCompat.getDrawable(Fast4Android.CONTEXT, R.mipmap.ic_detail_taobao)
        1 -> ContextCompat.getDrawable(Fast4Android.CONTEXT, R.mipmap.ic_detail_tianmao)
        2 -> ContextCompat.getDrawable(Fast4Android.CONTEXT, R.mipmap.ic_detail_bee)
        3 -> ContextCompat.getDrawable(Fast4Android.CONTEXT, R.mipmap.ic_detail_pinduoduo)
        4 -> ContextCompat.getDrawable(Fast4Android.CONTEXT, R.mipmap.ic_detail_jingdong)
        5 -> ContextCompat.getDrawable(Fast4Android.CONTEXT, R.mipmap.ic_detail_ziying)
        else -> ContextCompat.getDrawable(Fast4Android.CONTEXT, R.mipmap.ic_detail_taobao)
    }
}

fun setSpecialPrice(price: String, symbolSize: Int, frontSize: Int, behindSize: Int, color: Int): SpanUtils {
    val specialSpanUtils: SpanUtils
    // Splits at the first dot: "12.50" gives "¥" at symbolSize, "12" at frontSize and ".50" (dot
    // included) at behindSize, all bold and in the given colour. Without a dot, the whole price
    // uses frontSize.
    if (price.contains(".")) {
        val index = price.indexOf(".")
        specialSpanUtils = SpanUtils(Fast4Android.CONTEXT)
                .append("¥").setForegroundColor(color).setFontSize(sp(symbolSize).toInt()).setBold()
                .append(price.subSequence(0, index)).setForegroundColor(color).setFontSize(sp(frontSize).toInt()).setBold()
                .append(price.subSequence(index, price.length).toString()).setForegroundColor(color).setFontSize(sp(behindSize).toInt()).setBold()
    } else {
        specialSpanUtils = SpanUtils(Fast4Android.CONTEXT)
                .append("¥").setForegroundColor(color).setFontSize(sp(symbolSize).toInt()).setBold()
                .append(price).setForegroundColor(color).setFontSize(sp(frontSize).toInt()).setBold()
    }
    return specialSpanUtils
}

fun getClipBoardText(activity: Activity?, f: (String) -> Unit) {
    // From Android 10 an app can read the clipboard only while it has input focus. With an
    // Activity, the read is therefore posted to its decor view and f is called later. Without an
    // Activity, or on older versions, the read happens at once and f runs before this returns.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && activity != null) {
        getTextFromClipFroAndroidQ(activity, f)
    } else {
        f(getTextFromClip())
    }
}

private fun getTextFromClipFroAndroidQ(activity: Activity, f: (String) -> Unit) {
    // Each outcome ends in a call to f; no clip, no item and any exception all pass an empty
    // string.
    fun checkClipboardAndStartActivity(activity: Activity?) {
        try {
            val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (clipboardManager?.hasPrimaryClip() == false) {
                f("")
                return
            }
            val clipData = clipboardManager?.primaryClip
            // The elvis operator binds tighter than <, so this reads as (itemCount ?: 0) < 1, and
            // a null clip counts as zero items.
            if (clipData?.itemCount ?: 0 < 1) {
                f("")
                return
            }
            // Only the first item's getText is used, so an item holding only a URI or intent gives
            // "". getTextFromClip coerces such items to text instead.
            val clipBoardText = clipData?.getItemAt(0)?.text ?: ""
            f(clipBoardText.toString())
        } catch (e: Exception) {
            f("")
        }
    }

    val runnable = Runnable {
        checkClipboardAndStartActivity(activity)
    }

    // Activity.registerActivityLifecycleCallbacks exists from API 29, which the Q check in
    // getClipBoardText ensures. It is used only to cancel the pending read if the Activity is
    // destroyed first.
    activity.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            // This activity is the callback's parameter; removeCallbacks cancels the post made
            // below if it has not run yet.
            activity.window?.decorView?.removeCallbacks(runnable)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityStarted(activity: Activity) {

        }
    })
    val decorView = activity.window?.decorView
    // Without a decor view there is nothing to post to, so the result is reported as empty right
    // away.
    if (decorView == null) {
        f("")
        return
    }
    // Posting defers the read until the view's message queue reaches it, instead of reading during
    // the current call.
    decorView.post(runnable)
}

private fun getTextFromClip(): String {
    val clipboard = Fast4Android.CONTEXT.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    Logger.d("clipboardContent : hasPrimaryClip = ${clipboard.hasPrimaryClip()}")
    // Reads synchronously through the application context; a missing clip gives an empty string.
    if (!clipboard.hasPrimaryClip()) {
        return ""
    }

    //由于剪切板的内容可以是文本、图片等多种类型。所以要进行强制类型转换，转换成我们需要的文本类型
    val clip: ClipData? = clipboard.primaryClip

    if (clip == null) {
        Logger.d("clipboardContent clipData is empty")
    }

    if (clip?.itemCount ?: 0 > 0) {
        Logger.d("clipboardContent clipData count  is 0")
    }

    // Only the first item is read. coerceToText turns URI and intent items into text as well.
    val data: String = if (clip != null && clip.itemCount > 0) {
        clip.getItemAt(0).coerceToText(Fast4Android.CONTEXT).toString()
    } else ""

    return data
}


/**
 * 设置图片背景以及文字
 */
fun setShopTagDrawableText(textView: TextView, type: Int, text: String) {
    val drawable = getShopTagDrawable(type)
    // The four-character placeholder "icon" is covered by the image span over indexes 0 until 4,
    // so the drawable shows in its place and the text follows it.
    val span = SpannableString("icon$text")
    val imageSpan = QMUIAlignMiddleImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, 1.85f)
    // With INCLUSIVE_EXCLUSIVE, text inserted at index 0 would join the span, but text inserted at
    // index 4 would not.
    span.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    // A drawable's bounds start empty, so they are set to its intrinsic size for the span to draw
    // it at that size.
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    textView.text = span
}

/**
 * 设置图片背景以及文字
 */
fun setDrawableText(textView: TextView, drawable: Drawable, text: String) {
    val span = SpannableString("icon$text")
    // Same construction as setShopTagDrawableText, but with a caller-supplied drawable and a
    // different third span argument.
    val imageSpan = QMUIAlignMiddleImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, 2.5f)
    span.setSpan(imageSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    textView.text = span
}

fun checkNetWorkIsWifi(): Boolean {
    val connectivityManager = Fast4Android.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    // Reports only the Wi-Fi network's state. No Wi-Fi info means false.
    return networkInfo?.isConnected ?: false
}

fun voiceSwitch(isOpen: Boolean) {
    val mAudioManager = Fast4Android.CONTEXT.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Only STREAM_MUSIC is muted or unmuted. Flag 0 means no volume UI is shown. API 23 and later
    // use ADJUST_MUTE or ADJUST_UNMUTE; earlier versions use setStreamMute.
    if (isOpen) {
        if (Build.VERSION.SDK_INT >= 23) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        } else {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    } else {
        //设置静音
        if (Build.VERSION.SDK_INT >= 23) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
        } else {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }
    }
}

/**
 * 获取分享的列表
 */
fun getGoodShareList(): ObservableList<CommonShareEntity> {

    // A new list is built on every call. The third CommonShareEntity argument runs from 0 to 4 in
    // display order.
    val shareArray = ObservableArrayList<CommonShareEntity>()
    shareArray += CommonShareEntity(R.mipmap.ui_ic_btn_wechat, "微信好友", 0)
    shareArray += CommonShareEntity(R.mipmap.ui_ic_btn_pengyouquan, "朋友圈", 1)
    shareArray += CommonShareEntity(R.mipmap.ui_ic_qq_friend, "QQ", 2)
    shareArray += CommonShareEntity(R.mipmap.ui_ic_qq_space, "QQ空间", 3)
    shareArray += CommonShareEntity(R.mipmap.ui_ic_btn_cuntu, "保存图片", 4)
    return shareArray
}

/**
 * 秒级时间戳按格式转化为日期
 */
fun formatDate(time: String, pattern: String = "yyyy.MM.dd"): String {
    return try {
        // Input is in seconds and is multiplied by 1000 to get milliseconds. A non-numeric or
        // empty string throws NumberFormatException, a subclass of IllegalArgumentException, so it
        // also returns "". The default time zone and locale apply.
        SimpleDateFormat(pattern).format(time.toLong() * 1000)
    } catch (e: IllegalArgumentException) {
        ""
    }
}

fun formatNotThousandDate(time: String, pattern: String = "yyyy.MM.dd"): String {
    return try {
        // Same as formatDate, except the input is already in milliseconds and an empty string
        // returns "" before parsing.
        if (TextUtils.isEmpty(time)) {
            ""
        } else {
            SimpleDateFormat(pattern).format(time.toLong())
        }
    } catch (e: IllegalArgumentException) {
        ""
    }
}

/**
 * 毫秒转化成分秒
 */
fun conversion2Date(date: Long): String {
    return try {
        val date = Date(date)
        // Shows only the minutes and seconds of a Date built from the value. 125000 ms gives
        // "02:05" in a zone whose offset is whole hours. Values of an hour or more wrap, because
        // hours are not shown.
        SimpleDateFormat("mm:ss").format(date)
    } catch (e: IllegalArgumentException) {
        ""
    }
}

fun conversion2OrderDetailDate(date: Long): String {
    return try {
        val date = Date(date)
        // SimpleDateFormat treats only ASCII letters as pattern fields, so the surrounding
        // non-ASCII text is copied as is and only mm and ss are replaced.
        SimpleDateFormat("剩mm分ss秒订单自动关闭").format(date)
    } catch (e: IllegalArgumentException) {
        ""
    }
}

/**
 * 获取赠送文字
 */
fun getGiftText(giftUIntegral: String, giftUCoupon: String): String {
    // Only the exact string "0" suppresses a part; an empty string still produces text.
    val integralText = if (giftUIntegral == "0") "" else {
        "额外赠送${giftUIntegral}U品积分"
    }
    val couponText = if (giftUCoupon == "0") "" else {
        "${giftUCoupon}元优惠券"
    }

    // When both parts are present they are joined with "+" and end with a trailing space. A single
    // part is returned without the space.
    return if (!TextUtils.isEmpty(integralText) && !TextUtils.isEmpty(couponText)) {
        "$integralText+$couponText "
    } else if (!TextUtils.isEmpty(integralText)) {
        integralText
    } else if (!TextUtils.isEmpty(couponText)) {
        couponText
    } else {
        ""
    }
}


/**
 * 是否是淘口令
 */
fun isTaoPassword(content: String): Boolean {
    // Finds 8 to 12 word characters between two currency symbols (\p{Sc}) anywhere in the text, or
    // any of the listed substrings. The "tb" test matches any text that contains those two
    // letters.
    val pattern = Pattern.compile("([\\p{Sc}])\\w{8,12}([\\p{Sc}])")
    return pattern.matcher(content).find() || content.contains("https://a.m.taobao.com")
            || content.contains("https://m.taobao.cn") || content.contains("https://item.taobao.com")
            || content.contains("tb")
}

/**
 * 是否是京东口令
 */
fun isJDPassword(content: String): Boolean {
    // This is a prefix test only; any text before the URL makes it false.
    return content.startsWith("https://item.m.jd.com")
}

/**
 * 是否是拼多多口令
 */
fun isPDDPassword(content: String): Boolean {
    // This is a prefix test only, as in isJDPassword.
    return content.startsWith("https://mobile.yangkeduo.com")
}

/**
 * 去掉recyclerview 有的动画
 */
fun RecyclerView.removeAllAnimation() {
    // The animator is installed first and then configured; it is the same object, so the changes
    // apply. All durations become 0 and change animations are off, so item updates appear at once.
    val defaultItemAnimation = DefaultItemNoAnimAnimator()
    itemAnimator = defaultItemAnimation
    defaultItemAnimation.supportsChangeAnimations = false
    defaultItemAnimation.addDuration = 0
    defaultItemAnimation.changeDuration = 0
    defaultItemAnimation.removeDuration = 0
}

/**
 * 搜索栏监听editext的输入
 */
fun UISearchBar.getTextFlowable(): Flowable<EditTextFlow> {
    // Finds the etInput field inside the search bar and returns its text-event stream.
    return findViewById<AppCompatEditText>(R.id.etInput).addTextWatcher()
}

fun AppCompatEditText.addTextWatcher(): Flowable<EditTextFlow> {
    // Each edit emits three events, BEFORE, ON and AFTER, each carrying the full current text. A
    // null CharSequence becomes the string "null". BUFFER keeps every event when the subscriber is
    // slow.
    return Flowable.create<EditTextFlow>({ emitter ->
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                emitter.onNext(EditTextFlow(s.toString(), EditTextFlow.Type.BEFORE))
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                emitter.onNext(EditTextFlow(s.toString(), EditTextFlow.Type.ON))
            }

            override fun afterTextChanged(s: Editable?) {
                emitter.onNext(EditTextFlow(s.toString(), EditTextFlow.Type.AFTER))
            }
        })
    }, BackpressureStrategy.BUFFER)
}

/**
 * 截取数据，大于9999使用万
 */
fun fixArticleCount(count: Int): String {
    // Counts above 9999 are divided by 10000 and shown with one decimal place plus 万: 12345 gives
    // "1.2万" and 99999 gives "10.0万". Counts of 9999 or less are returned as plain digits.
    return if (count > 9999) {
        var sum: Float = (count * 1.0f / 10000)
        val decimalFormat = DecimalFormat("0.0")//构造方法的字符格式这里如果小数不足1位,会以0补足.
        val formatted = decimalFormat.format(sum)//format 返回的是字符串

        return formatted + "万"
    } else {
        return count.toString()
    }
}

fun FragmentActivity.pickUserAvatar(model: PersonalModel, callback: (BaseResponse<UserUpLoadHeaderEntity>) -> Unit) {
    // The picker allows one image, with camera capture enabled. The map step scales and encodes
    // the image on the io scheduler, flatMap uploads it, and the subscriber saves the returned
    // URL.
    Pejoy.create(this)
            .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP), false)
            .maxSelectable(1)
            .countable(true)
            .originalEnable(true)
            .theme(R.style.Pejoy_Light)
            .capture(true, true)
            .toObservable()
            .map {
                // The picker result arrives as an Intent; when nothing was selected, this step
                // yields null.
                val images = it.getParcelableArrayListExtra<Uri>("extra_result_selection")
                if (images == null || images.isEmpty()) {
                    return@map null
                }

                val opening = Fast4Android.CONTEXT.contentResolver.openInputStream(images[0])
                // decodeDimensions reads only the header, giving width as first and height as
                // second. The stream is closed here, and a new one is opened below for the full
                // decode.
                val imageSize = BitmapUtil.decodeDimensions(opening)
                IOUtils.closeQuietly(opening)
                if (imageSize == null) {
                    return@map null
                }
                // The sample size is the larger of height and width divided by 60dp in pixels,
                // using integer division. At 60dp = 180px, a 1200 × 900 image gives 6 and 5, so
                // rate is 6. The decoder rounds this down to a power of two, 4, and decodes at 300
                // × 225.
                val rateHeight = imageSize.second / dp2px(60)
                val rateWidth = imageSize.first / dp2px(60)
                var rate = rateHeight
                if (rateWidth > rateHeight) {
                    rate = rateWidth
                }
                val opts = BitmapFactory.Options()
                opts.inSampleSize = rate
                opts.inJustDecodeBounds = false
                val bitmap = BitmapFactory.decodeStream(Fast4Android.CONTEXT.contentResolver.openInputStream(images[0]), null, opts)
                // PNG ignores the quality value of 100. The bitmap is recycled once compressed.
                // Base64.DEFAULT inserts line breaks, and the encoded string is this block's
                // result.
                ByteArrayOutputStream().use { stream ->
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    bitmap.recycle()
                    Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
                }
            }
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The upload receives the image as a data URI with a PNG media type.
                model.modifyUserHeadImageUrl("data:image/png;base64,$it")
            }
            .subscribe(object : ProgressDialogSubscriber<BaseResponse<UserUpLoadHeaderEntity>>(this, BeeLoadingController()) {
                // Runs after the progress subscriber's own success handling. The new URL is
                // written to UserRepository before the caller's callback runs.
                override fun onSuccess(resp: BaseResponse<UserUpLoadHeaderEntity>) {
                    super.onSuccess(resp)
                    UserRepository.instance.upDateHeadImageUrl(resp.data.url)
                    callback(resp)
                }
            })
}

/**
 * 安全的关闭
 */
fun Closeable.closeQuietly() {
    // Catches Throwable, so Errors thrown by close are swallowed too, not only exceptions.
    try {
        close()
    } catch (t: Throwable) {
        // do nothing
    }
}

/**
 * Appends this text as one line to the app's network log (`files/log/network.log`), where each
 * request body and each reply is kept for reading afterwards.
 */
fun String.appendToLogFile() {
    val dir = java.io.File(Fast4Android.CONTEXT.filesDir, "log")
    // The directory must exist before the first append. mkdirs returns false when it already
    // exists, and that result is ignored.
    dir.mkdirs()
    // appendText creates the file if it is missing and writes UTF-8 by default.
    java.io.File(dir, "network.log").appendText(this + "\n")
}


/**
 * 根据用户平台名称
 */
fun getPlatNameByType(type: Int): String {
    // Types 2 and 5 share one label, and unknown types fall back to the type-0 label.
    // getShopTagDrawable uses the same type numbers but gives types 2 and 5 different icons.
    return when (type) {
        0 -> "淘宝"
        1 -> "天猫"
        2 -> "自营"
        3 -> "拼多多"
        4 -> "京东"
        5 -> "自营"
        else -> "淘宝"
    }
}
