package com.cyvilor.lexiang.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.lexiang.data.entity.good.ReceiverChild
import com.cyvilor.lexiang.data.entity.user.ReceiverInfo
import com.google.gson.Gson
import io.github.evnevan.android.Fast4Android
import java.io.Serializable

/*
 * Page routes of the app. Every helper starts its screen by class name, so a helper compiles and
 * works whether or not its target class is part of the build yet. Helpers without a Context
 * parameter start from the application context and add FLAG_ACTIVITY_NEW_TASK; the screen then
 * opens on top of the app's own task. Login checks are the callers' business (they call
 * isLoginAndRouteLogin() first where a page needs a user).
 */

private const val MAIN_ACTIVITY = "com.cyvilor.lexiang.module.MainActivity"
private const val LOGIN_SELECTOR_ACTIVITY = "com.cyvilor.lexiang.module.login.LoginSelectorActivity"
private const val WEB_VIEW_ACTIVITY = "com.cyvilor.lexiang.module.common.ui.WebviewActivity"
private const val NATIVE_WEB_VIEW_ACTIVITY = "com.cyvilor.lexiang.module.common.ui.NativeWebViewActivity"
private const val SCROLL_IMAGE_VIEW_ACTIVITY = "com.cyvilor.lexiang.module.common.ui.ScrollImageViewActivity"
private const val TAO_BAO_REWARD_ACTIVITY = "com.cyvilor.lexiang.module.common.ui.TaoBaoRewardActivity"
private const val GOOD_DETAIL_ACTIVITY = "com.cyvilor.lexiang.module.detail.GoodDetailActivity"
private const val SHARE_GOOD_ACTIVITY = "com.cyvilor.lexiang.module.detail.ShareGoodActivity"
private const val PRODUCTION_ORDER_ACTIVITY = "com.cyvilor.lexiang.module.detail.ProductionOrderActivity"
private const val QUERY_PAY_RESULT_ACTIVITY = "com.cyvilor.lexiang.module.detail.QueryPayResultActivity"
private const val SEARCH_ACTIVITY = "com.cyvilor.lexiang.module.search.SearchActivity"
private const val SEARCH_LIST_ACTIVITY = "com.cyvilor.lexiang.module.search.SearchListActivity"
private const val TAG_LIST_ACTIVITY = "com.cyvilor.lexiang.module.search.list.TagListActivity"
private const val GOOD_LIBRARY_ACTIVITY = "com.cyvilor.lexiang.module.search.list.GoodLibraryActivity"
private const val SELF_ACTIVITY = "com.cyvilor.lexiang.module.self.SelfActivity"
private const val MESSAGE_ACTIVITY = "com.cyvilor.lexiang.module.message.MessageActivity"
private const val AD_LIST_ACTIVITY = "com.cyvilor.lexiang.module.ad.AdListActivity"
private const val BEGINNER_GUIDE_ACTIVITY = "com.cyvilor.lexiang.module.community.BeginnerGuideActivity"
private const val ARTICLE_DETAILS_ACTIVITY = "com.cyvilor.lexiang.module.community.ArticleDetailsActivity"
private const val HISTORY_RECEIVER_ACTIVITY = "com.cyvilor.lexiang.module.receiver.HistoryReceiverActivity"
private const val ADD_RECEIVER_ACTIVITY = "com.cyvilor.lexiang.module.receiver.AddReceiverActivity"
private const val SETTING_ACTIVITY = "com.cyvilor.lexiang.module.personal.SettingActivity"
private const val MODIFY_NAME_ACTIVITY = "com.cyvilor.lexiang.module.personal.ModifyNameActivity"
private const val MODIFY_PHONE_ACTIVITY = "com.cyvilor.lexiang.module.personal.ModifyPhoneActivity"
private const val VERIFICATION_PERSONAL_ACTIVITY = "com.cyvilor.lexiang.module.personal.VerificationPersonalActivity"
private const val BIND_BANK_INFO_ACTIVITY = "com.cyvilor.lexiang.module.personal.BindBankInfoActivity"
private const val BIND_WX_NUMBER_ACTIVITY = "com.cyvilor.lexiang.module.personal.BindWxNumberActivity"
private const val ABOUT_ACTIVITY = "com.cyvilor.lexiang.module.personal.AboutActivity"
private const val WITHDRAW_ACTIVITY = "com.cyvilor.lexiang.module.personal.WithdrawActivity"
private const val SERVICE_ACTIVITY = "com.cyvilor.lexiang.module.personal.ServiceActivity"
private const val SHARE_POSTER_ACTIVITY = "com.cyvilor.lexiang.module.personal.SharePosterActivity"
private const val TEAM_MEMBER_ACTIVITY = "com.cyvilor.lexiang.module.personal.team.TeamMemberActivity"
private const val APPLY_CAPTAIN_ACTIVITY = "com.cyvilor.lexiang.module.personal.captain.ApplyCaptainActivity"
private const val PICK_UP_LIST_ACTIVITY = "com.cyvilor.lexiang.module.personal.captain.PickUpListActivity"
private const val ORDER_MANAGER_ACTIVITY = "com.cyvilor.lexiang.module.personal.order.OrderMangerActivity"
private const val ORDER_ACTIVITY = "com.cyvilor.lexiang.module.personal.order.OrderActivity"
private const val ORDER_DETAIL_ACTIVITY = "com.cyvilor.lexiang.module.personal.order.OrderDetailActivity"
private const val LOGISTICS_INFO_ACTIVITY = "com.cyvilor.lexiang.module.personal.order.LogisticsInfoActivity"

/** Local broadcasts MainActivity switches its tabs on (3 VIP, 1 nearby stores). */
private const val ACTION_RETURN_VIP_FRAGMENT = "action_return_vip_fragment"
private const val ACTION_RETURN_SHOP_FRAGMENT = "action_return_shop_fragment"

/** Type extra of AddReceiverActivity: 0 adds an address, 1 edits the one passed as "receiver". */
private const val RECEIVER_TYPE_ADD = 0
private const val RECEIVER_TYPE_EDIT = 1

/** The context the helpers without a Context parameter start screens from: the application. */
private fun routeContext(): Context = Fast4Android.CONTEXT

/**
 * Starts [intent] from [context]; a context that is not an Activity needs a new-task flag to start
 * an Activity.
 */
private fun startRoute(context: Context, intent: Intent) {
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}

/** Starts the Activity named [className] of this app with the extras [fill] puts. */
private fun routeByName(
    className: String,
    context: Context = routeContext(),
    flags: Int = 0,
    fill: Intent.() -> Unit = {}
) {
    val intent = Intent().setClassName(context, className)
    intent.addFlags(flags)
    intent.fill()
    startRoute(context, intent)
}

/**
 * Starts [clazz] with each pair as an extra, typed by its value. A null value is put as a null
 * String; a value of another type throws IllegalArgumentException.
 */
fun route(clazz: Class<out Activity>, vararg params: Pair<String, Any?>) {
    val context = routeContext()
    val intent = Intent(context, clazz)
    params.forEach { (key, value) -> intent.putRouteExtra(key, value) }
    startRoute(context, intent)
}

@Suppress("UNCHECKED_CAST")
private fun Intent.putRouteExtra(key: String, value: Any?) {
    when (value) {
        null -> putExtra(key, null as String?)
        is String -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Long -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Short -> putExtra(key, value)
        is Byte -> putExtra(key, value)
        is Char -> putExtra(key, value)
        is CharSequence -> putExtra(key, value)
        is Bundle -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
        is IntArray -> putExtra(key, value)
        is LongArray -> putExtra(key, value)
        is BooleanArray -> putExtra(key, value)
        is FloatArray -> putExtra(key, value)
        is DoubleArray -> putExtra(key, value)
        is ShortArray -> putExtra(key, value)
        is ByteArray -> putExtra(key, value)
        is CharArray -> putExtra(key, value)
        is Array<*> -> when {
            value.isArrayOf<String>() -> putExtra(key, value as Array<String>)
            value.isArrayOf<CharSequence>() -> putExtra(key, value as Array<CharSequence>)
            value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable>)
            else -> putExtra(key, value as Serializable)
        }
        is Serializable -> putExtra(key, value)
        else -> throw IllegalArgumentException("extra $key: unsupported type ${value.javaClass.name}")
    }
}

/**
 * Brings the MainActivity of the task to the front, closing the screens above it; the existing
 * instance is kept (single top), so its tabs keep their state.
 */
fun routeMainActivity() {
    routeByName(
        MAIN_ACTIVITY,
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
}

/** Back to MainActivity, then its VIP tab (3); the tab itself asks for a login when needed. */
fun routeUpgradeVipPage() {
    routeMainActivity()
    LocalBroadcastManager.getInstance(routeContext()).sendBroadcast(Intent(ACTION_RETURN_VIP_FRAGMENT))
}

/** Back to MainActivity, then its nearby-stores tab (1). */
fun routeShopFragment() {
    routeMainActivity()
    LocalBroadcastManager.getInstance(routeContext()).sendBroadcast(Intent(ACTION_RETURN_SHOP_FRAGMENT))
}

fun routeLoginSelectorActivity() {
    routeByName(LOGIN_SELECTOR_ACTIVITY)
}

/** The login entry: the login selector (one-tap, WeChat or SMS login). */
fun routeLogin() {
    routeLoginSelectorActivity()
}

/**
 * Opens [url] in the app's WebviewActivity.
 * @param params name of the url's query parameter that holds the goods id ("item_param"), used by
 * the page's one-key commission search
 * @param showShareButton share icon in the title bar
 * @param showRefreshButton refresh icon
 * @param flag3 PDD pages: the web view hands `pinduoduo://` and other non-http links to the system
 * (same as [shouldOverLoad], which defaults to it)
 * @param showClose close icon that leaves the whole page at once
 * @param showTitle title bar
 * @param activeType activity type of the page; non-empty makes the page check links against
 * [interceptRules]
 */
fun routeH5(
    title: String = "",
    url: String,
    params: String? = "",
    showShareButton: Boolean = false,
    showRefreshButton: Boolean = true,
    flag3: Boolean = false,
    showClose: Boolean = true,
    showTitle: Boolean = true,
    shouldOverLoad: Boolean = flag3,
    activeType: String = "",
    interceptRules: ArrayList<String> = arrayListOf()
) {
    routeByName(WEB_VIEW_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_TITLE, title)
        putExtra(Route.ROUTE_ARGS_STRING_URL, url)
        putExtra(Route.ROUTE_ARGS_STRING_ITEM_PARAM, params ?: "")
        putExtra(Route.ROUTE_ARGS_BOOLEAN_SHOW_SHARE_BUTTON, showShareButton)
        putExtra(Route.ROUTE_ARGS_BOOLEAN_SHOW_REFRESH_BUTTON, showRefreshButton)
        putExtra(Route.ROUTE_ARGS_BOOLEAN_SHOW_CLOSE, showClose)
        putExtra(Route.ROUTE_ARGS_BOOLEAN_SHOW_TITLE, showTitle)
        putExtra(Route.ROUTE_ARGS_BOOLEAN_SHOULD_OVER_LOAD, shouldOverLoad)
        // The page reads both unconditionally, so both are always put (an empty list as "[]").
        putExtra(Route.ROUTE_ARGS_STRING_ACTIVE_TYPE, activeType)
        putExtra(Route.route_args_array_intercept_rules, Gson().toJson(interceptRules))
    }
}

/**
 * Opens a Taobao page through the Baichuan trade SDK (NativeWebViewActivity), which carries the
 * Taobao login; used for the account authorisation page.
 */
fun routeTaoBaoH5Page(title: String, url: String) {
    routeByName(NATIVE_WEB_VIEW_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_TITLE, title)
        putExtra(Route.ROUTE_ARGS_STRING_URL, url)
    }
}

/** Opens a Taobao link (coupon, activity page) in the Taobao app or the Baichuan H5 fallback. */
fun routeTaoBaoNativePageByUrl(activity: Activity, url: String) {
    routeByName(NATIVE_WEB_VIEW_ACTIVITY, activity) {
        // the page's title bar takes a title (none named here)
        putExtra(Route.ROUTE_ARGS_STRING_TITLE, "")
        putExtra(Route.ROUTE_ARGS_STRING_URL, url)
    }
}

/**
 * Opens the Taobao detail page of the item a Taobao/Tmall page url names by its item code (the
 * "id" query parameter), so the Taobao app shows its native detail page; a url without one is
 * opened as it is.
 */
fun routeTaoBaoNativeDetailPageByCode(activity: Activity, url: String) {
    val itemId = try {
        Uri.parse(url).getQueryParameter("id")
    } catch (e: UnsupportedOperationException) {
        null // not a hierarchical url
    }
    val detailUrl = if (itemId.isNullOrBlank()) url else "https://item.taobao.com/item.htm?id=$itemId"
    routeTaoBaoNativePageByUrl(activity, detailUrl)
}

/** The reward-use page behind TBRewardDialog's "use" button. */
fun routeTaoBaoRewardActivity() {
    routeByName(TAO_BAO_REWARD_ACTIVITY)
}

/**
 * Goods detail.
 * @param platform 0 Taobao, 1 Tmall, 3 PDD, 4 JD, 5 self-operated
 * @param selectedId uid of the friend an order placed there is for, "-1" for oneself
 */
fun routeDetail(id: String, platform: Int, selectedId: String = "-1") {
    routeByName(GOOD_DETAIL_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_ID, id)
        putExtra(Route.ROUTE_ARGS_INT_PLATFORM, platform)
        putExtra(Route.ROUTE_ARGS_STRING_SELECTEDID, selectedId)
    }
}

/** Share-to-earn page of one goods item (images and copy text). */
fun routeShareGood(id: String, platform: Int) {
    routeByName(SHARE_GOOD_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_ID, id)
        putExtra(Route.ROUTE_ARGS_INT_PLATFORM, platform)
    }
}

/** Long scrolling page of a local asset (e.g. file:///android_asset/...). */
fun routeScrollImageView(title: String, url: String) {
    routeByName(SCROLL_IMAGE_VIEW_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_TITLE, title)
        putExtra(Route.ROUTE_ARGS_STRING_ASSETS_RES_ID, url)
    }
}

/**
 * Order form of a self-operated item with the chosen specs.
 * @param selectedId uid of the friend the order is for, "-1" for oneself
 */
fun routeProductionOrder(receiverChild: ReceiverChild, selectedId: String) {
    routeByName(PRODUCTION_ORDER_ACTIVITY) {
        putExtra("receiver", Gson().toJson(receiverChild))
        putExtra("selectedId", selectedId)
    }
}

/** Waits for the payment result of [orderId]. */
fun routeQueryPayResult(orderId: String) {
    routeByName(QUERY_PAY_RESULT_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_ORDER_ID, orderId)
    }
}

/** Search page (hot words, history, suggestions). */
fun routeSearch() {
    routeByName(SEARCH_ACTIVITY)
}

/**
 * Keyword results.
 * @param platform 18 whole network, 2 Taobao, 4 PDD, 8 JD
 */
fun routeKeywordSearchList(platform: Int, keyword: String) {
    routeByName(SEARCH_LIST_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_INT_PLATFORM, platform)
        putExtra(Route.ROUTE_ARGS_STRING_KEYWORD, keyword)
    }
}

/**
 * Goods of one tag.
 * @param type "good_list" (home tags) or "self_good_list" (self-operated tags)
 */
fun routeTagList(tagId: Int, tagName: String, type: String = "good_list") {
    routeByName(TAG_LIST_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_INT_TAG_ID, tagId)
        putExtra(Route.ROUTE_ARGS_STRING_TAG_NAME, tagName)
        putExtra(Route.ROUTE_ARGS_STRING_SEARCH_TYPE, type)
    }
}

/** PDD goods library by category. */
fun routePDDTagList(title: String) {
    routeGoodLibrary(title, "pdd")
}

/** JD goods library by category. */
fun routeJDTagList(title: String) {
    routeGoodLibrary(title, "jd")
}

private fun routeGoodLibrary(title: String, type: String) {
    routeByName(GOOD_LIBRARY_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_TAG_NAME, title)
        putExtra(Route.ROUTE_ARGS_STRING_SEARCH_TYPE, type)
    }
}

/** Self-operated mall. */
fun routeSelfShopPage() {
    routeByName(SELF_ACTIVITY)
}

/** Message centre. */
fun routeMessage() {
    routeByName(MESSAGE_ACTIVITY)
}

/** List of video ads to watch. */
fun routeVideoAdFragment() {
    routeByName(AD_LIST_ACTIVITY)
}

/** Invite-friends poster page. */
fun routeSharePoster() {
    routeByName(SHARE_POSTER_ACTIVITY)
}

/**
 * Beginner tutorials.
 * @param tagId one tag's articles with [title] as the page title; -1 for all tags
 */
fun routeBeginnerGuidePage(tagId: Int, title: String) {
    routeByName(BEGINNER_GUIDE_ACTIVITY) {
        putExtra("tagId", tagId)
        putExtra(Route.ROUTE_ARGS_STRING_TITLE, title)
    }
}

/** One article; [imageUrl] is the picture its share card uses. */
fun routeArticleDetails(articleId: Int, imageUrl: String) {
    routeByName(ARTICLE_DETAILS_ACTIVITY) {
        putExtra("articleId", articleId)
        putExtra("imageUrl", imageUrl)
    }
}

/**
 * Shipping addresses.
 * @param isClickSelected true: tapping an address returns it to the caller; false: it opens the
 * editor
 */
fun routeHistoryReceiver(isClickSelected: Boolean = true) {
    routeByName(HISTORY_RECEIVER_ACTIVITY) {
        putExtra("isClickSelected", isClickSelected)
    }
}

fun routeAddReceiver() {
    routeByName(ADD_RECEIVER_ACTIVITY) {
        putExtra("type", RECEIVER_TYPE_ADD)
    }
}

fun routeEditReceiver(info: ReceiverInfo) {
    routeByName(ADD_RECEIVER_ACTIVITY) {
        putExtra("type", RECEIVER_TYPE_EDIT)
        putExtra("receiver", Gson().toJson(info))
    }
}

fun routeSettingActivity() {
    routeByName(SETTING_ACTIVITY)
}

fun routeModifyNameActivity() {
    routeByName(MODIFY_NAME_ACTIVITY)
}

fun routeModifyPhoneActivity() {
    routeByName(MODIFY_PHONE_ACTIVITY)
}

/** Verifies the current phone number before it can be changed. */
fun routeVerificationPersonalActivity() {
    routeByName(VERIFICATION_PERSONAL_ACTIVITY)
}

fun routeBindBankActivity() {
    routeByName(BIND_BANK_INFO_ACTIVITY)
}

fun routeBindWxNumberActivity() {
    routeByName(BIND_WX_NUMBER_ACTIVITY)
}

fun routeAboutUsActivity() {
    routeByName(ABOUT_ACTIVITY)
}

/**
 * Withdrawal.
 * @param withdrawType 1 VIP reward, 2 promotion reward, 3 captain quota, 4 invite commission,
 * 5 quota
 */
fun routeMemberWithdraw(withdrawType: Int) {
    routeByName(WITHDRAW_ACTIVITY) {
        putExtra("withdrawType", withdrawType)
    }
}

/** Customer service (WeChat service account). */
fun routeWeChatService() {
    routeByName(SERVICE_ACTIVITY)
}

fun routeMyTeamMember() {
    routeByName(TEAM_MEMBER_ACTIVITY)
}

fun routeApplyCaptain() {
    routeByName(APPLY_CAPTAIN_ACTIVITY)
}

/** Orders found by a pick-up code; [orderNos] are their order numbers. */
fun routePickUpListActivity(orderNos: ArrayList<String>) {
    routeByName(PICK_UP_LIST_ACTIVITY) {
        putStringArrayListExtra("orderNo", orderNos)
    }
}

/** Order hub (platform, self-operated, live and group-buy orders). */
fun routeOrderManagerActivity() {
    routeByName(ORDER_MANAGER_ACTIVITY)
}

/**
 * Order list of one platform.
 * @param id platform (5 self-operated, otherwise the e-commerce platform's id)
 * @param routeType 0 my orders, 1 team orders
 * @param index status tab to open, 0 all
 * @param type platform, the same as [id] (for callers that name it so)
 */
fun routeOrderActivity(id: Int = 0, routeType: Int = 0, index: Int = 0, type: Int = id) {
    routeByName(ORDER_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_INT_PLATFORM, type)
        putExtra("selectorIdentity", routeType)
        putExtra("currentStatus", index)
    }
}

/**
 * Order detail.
 * @param starting "all" from the order list, "after_sale" from the after-sale list
 */
fun routeOrderDetailsActivity(orderId: String, starting: String = "all") {
    routeByName(ORDER_DETAIL_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_ORDER_ID, orderId)
        putExtra(Route.ROUTE_ARGS_STRING_STARTING, starting)
    }
}

/** Parcel tracking of order [orderId]. */
fun routeLogisticsInfoActivity(orderId: String) {
    routeByName(LOGISTICS_INFO_ACTIVITY) {
        putExtra(Route.ROUTE_ARGS_STRING_ORDER_ID, orderId)
    }
}

/** Parcel tracking of the order whose id this is. */
@JvmName("routeLogisticsInfoActivityOf")
fun String.routeLogisticsInfoActivity() {
    routeLogisticsInfoActivity(this)
}
