package com.cyvilor.lexiang.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.CommonShareEntity
import com.cyvilor.lexiang.data.entity.good.PayOrderEntity
import com.cyvilor.lexiang.data.entity.user.UserUpLoadHeaderEntity
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.personal.PersonalModel
import com.cyvilor.lexiang.widget.UILineTitleBar
import com.cyvilor.lexiang.widget.UITitleBar
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageStateLayout

/*
 * Property, receiver and plain-function forms of helpers in Ext.kt, under the names and shapes
 * the callers use. Each one hands on to the Ext.kt helper named in its comment.
 */

/** The signed-in user's level (0 when signed out); see getLevel(). */
val level: Int
    get() = getLevel()

/** The name of the level above the user's ("" at the top); see getNextLevelText(). */
val nextLevelText: String
    get() = getNextLevelText()

/** The share targets offered for a goods item; see getGoodShareList(). */
val goodShareList: ObservableList<CommonShareEntity>
    get() = getGoodShareList()

/** Screen width in pixels; see getScreenWith(). */
val screenWith: Int
    get() = getScreenWith()

/** Opens Alipay on this payment URL; see startAlipayActivity(url). */
fun String.startAlipayActivity() = startAlipayActivity(this)

/** This URL with https: put in front when it has no http(s) scheme; see fixUrl(url). */
fun String.fixUrl(): String = fixUrl(this)

/** Whether the app with this package name is installed; see isInstallApplication(name). */
fun String.isInstallApplication(): Boolean = isInstallApplication(this)

/** Copies this text to the clipboard, with a toast unless [isToast] is false; see copyTextToClipboard. */
fun String.copyTextToClipboard(isToast: Boolean = true) = copyTextToClipboard(this, isToast)

/** This count as shown under an article: "1.2万" above 9999; see fixArticleCount(count). */
fun Int.fixArticleCount(): String = fixArticleCount(this)

/** Shows [text] after the shop-platform tag of [type]; see setShopTagDrawableText(textView, ...). */
fun TextView.setShopTagDrawableText(type: Int, text: String) = setShopTagDrawableText(this, type, text)

/** Shows [text] after [drawable] drawn as its first character; see setDrawableText(textView, ...). */
fun TextView.setDrawableText(drawable: Drawable, text: String) = setDrawableText(this, drawable, text)

/** This timestamp in seconds as a date of [pattern]; see formatDate(time, pattern). */
fun String.formatDate(pattern: String = "yyyy.MM.dd"): String = formatDate(this, pattern)

/** This timestamp in milliseconds as a date of [pattern]; see formatNotThousandDate(time, pattern). */
fun String.formatNotThousandDate(pattern: String = "yyyy.MM.dd"): String = formatNotThousandDate(this, pattern)

/** Launches the app with this package name, when installed; see openApp(packageName). */
fun String.openApp() = openApp(this)

/** Opens this URL in the browser; see openChrome(url). */
fun String.openChrome() = openChrome(this)

/** Hides the soft keyboard of this activity; see hideKeyboard(activity). */
fun Activity.hideKeyboard() = hideKeyboard(this)

/** Adds the status bar height to [titleBar]; see UITitleBar.initHeight(). */
fun initHeight(titleBar: UITitleBar) = titleBar.initHeight()

/** Adds the status bar height to [titleBar]; see UILineTitleBar.initHeight(). */
fun initHeight(titleBar: UILineTitleBar) = titleBar.initHeight()

/** Asks [fragment] for the location permission; see Fragment.requestLocationPermission. */
fun requestLocationPermission(fragment: Fragment, callback: (isAgree: Boolean) -> Unit) =
    fragment.requestLocationPermission(callback)

/** Lets the user pick a new avatar from [activity]; see FragmentActivity.pickUserAvatar. */
fun pickUserAvatar(
    activity: FragmentActivity,
    model: PersonalModel,
    callback: (BaseResponse<UserUpLoadHeaderEntity>) -> Unit
) = activity.pickUserAvatar(model, callback)

/** Withdraws, or asks to bind a bank card first; see isBindBankCardAndToast(activity, type). */
fun FragmentActivity.isBindBankCardAndToast(withdrawType: Int) = isBindBankCardAndToast(this, withdrawType)

/** Withdraws, or asks to bind a bank card first; see isBindBankCardAndToast(fragment, type). */
fun Fragment.isBindBankCardAndToast(withdrawType: Int) = isBindBankCardAndToast(this, withdrawType)

/** Reloads on a tap of [layout]'s error or empty views; see PageStateLayout.bindPageLayoutRefreshAction. */
fun bindPageLayoutRefreshAction(
    layout: PageStateLayout,
    pageStateObservable: PageStateObservable,
    listener: (() -> Unit)? = null
) = layout.bindPageLayoutRefreshAction(pageStateObservable, listener)

/** Sets [layout]'s empty-data view; see PageStateLayout.noDataLayout. */
fun noDataLayout(layout: PageStateLayout, context: Context, @LayoutRes layoutId: Int) =
    layout.noDataLayout(context, layoutId)

/** Sets [layout]'s load-error view; see PageStateLayout.loadErrorLayout. */
fun loadErrorLayout(layout: PageStateLayout, context: Context, @LayoutRes layoutId: Int) =
    layout.loadErrorLayout(context, layoutId)

/** Sets [layout]'s no-network view; see PageStateLayout.noNetworkLayout. */
fun noNetworkLayout(layout: PageStateLayout, context: Context, @LayoutRes layoutId: Int) =
    layout.noNetworkLayout(context, layoutId)

/** Sets [layout]'s loading view; see PageStateLayout.loadingLayout. */
fun loadingLayout(layout: PageStateLayout, context: Context, @LayoutRes layoutId: Int) =
    layout.loadingLayout(context, layoutId)

fun PageStateLayout.setEmptyDataLayout(context: Context, @LayoutRes layoutId: Int) = noDataLayout(context, layoutId)

fun PageStateLayout.setLoadErrorLayout(context: Context, @LayoutRes layoutId: Int) = loadErrorLayout(context, layoutId)

fun PageStateLayout.setNetworkErrorLayout(context: Context, @LayoutRes layoutId: Int) = noNetworkLayout(context, layoutId)

fun PageStateLayout.setLoadingLayout(context: Context, @LayoutRes layoutId: Int) = loadingLayout(context, layoutId)

/** pay_way of a created order: 0 WeChat (mini program), 1 Alipay. */
const val PAY_WAY_WECHAT = 0
const val PAY_WAY_ALIPAY = 1

/**
 * Pays a created order: hands its payUrl to WeChat (as the mini-program page to open) or to
 * Alipay, by its payWay. For a first payment ([isRepay] false) the order screen is told first,
 * by the local broadcast "action_query_order_status", to open the pay-result page that polls the
 * order; a repeated payment is started from that page already. An order without a payUrl cannot
 * be paid this way ("暂未开通").
 */
fun payByPayOrderEntity(entity: PayOrderEntity, isRepay: Boolean = false) {
    if (TextUtils.isEmpty(entity.payUrl)) {
        ToastUtil.S("暂未开通")
        return
    }
    if (!isRepay) {
        LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)
            .sendBroadcast(Intent("action_query_order_status"))
    }
    when (entity.payWay) {
        PAY_WAY_WECHAT -> ShareManager.getInstance().openWeChatApplets(path = entity.payUrl)
        else -> startAlipayActivity(entity.payUrl)
    }
}

/** Pays this created order; see [payByPayOrderEntity]. */
@JvmName("payOrder")
fun PayOrderEntity.payByPayOrderEntity(isRepay: Boolean = false) = payByPayOrderEntity(this, isRepay)
