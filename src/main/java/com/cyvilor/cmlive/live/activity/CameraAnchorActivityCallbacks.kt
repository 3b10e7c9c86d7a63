package com.cyvilor.cmlive.live.activity

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.dialog.ShareDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.rx.AndroidSubscriber
import com.cyvilor.cmlive.live.adapter.LiveChatAdapter
import com.cyvilor.cmlive.live.adapter.LiveFollowAdapter
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import com.cyvilor.cmlive.live.bean.MattCommonBean
import com.cyvilor.cmlive.live.bean.User
import com.tencent.rtmp.TXLivePusher

/*
 * The listeners, observers and tasks CameraAnchorActivity hands out, by the names it calls them:
 * each is one of the classes beside it in this package, bound to the activity.
 */

/** The chat list's adapter, as RegisterCommonObserverBlock names it (the activity keeps its own private). */
internal val CameraAnchorActivity.mChatAdapter: LiveChatAdapter
    get() = findViewById<RecyclerView>(R.id.recyclerViewLiveChat).adapter as LiveChatAdapter

/** The follows and likes list's adapter, as RegisterCommonObserverBlock names it. */
internal val CameraAnchorActivity.mLiveFollowAdapter: LiveFollowAdapter
    get() = findViewById<RecyclerView>(R.id.recyclerViewFollow).adapter as LiveFollowAdapter

/** The room's pusher, as ShowFunctionClickListener names it. */
internal val CameraAnchorActivity.mLivePusher: TXLivePusher
    get() = CameraAnchorActivity.pusherOf(this)

/** The audience avatars along the top of the live room. */
internal fun liveUserAdapter(activity: CameraAnchorActivity, context: android.content.Context, layoutId: Int, list: List<User>) =
    UserAvatarAdapter(activity, context, layoutId, list)

/** The 功能 button: opens the function panel. */
internal fun fanctionClickListener(activity: CameraAnchorActivity): View.OnClickListener = ShowFunctionClickListener(activity)

/** The coupon button: lists the anchor's coupons and links the chosen ones to the live. */
internal fun couponClickListener(activity: CameraAnchorActivity): View.OnClickListener = TicketButtonClickListener(activity)

/** Shows each sales message in the marquee for a moment. */
internal fun CameraAnchorActivity.saleMsgObserver(activity: CameraAnchorActivity): Observer<String> =
    MarqueeTextObserver<String>(activity)

/** The confirmation before ending the live. */
internal fun performBackLiveClickCallback(activity: CameraAnchorActivity): ThemeDialog.() -> Unit =
    BackLiveConfirmDialogConfig(activity)

/** Blurs the cover into the end screen's background, off the main thread. */
internal fun liveEndCoverTask(url: String, activity: CameraAnchorActivity): () -> Unit = LiveEndBlurTask(url, activity)

/** The end screen's figures could not be loaded. */
internal val liveEndErrorCallback: ThemeDialog.() -> Unit = NetworkErrorDialogSetup

/** The goods button's count and list. */
internal fun showProductsCallback(activity: CameraAnchorActivity): (MutableList<LiveProductsBean>) -> Unit =
    ProductsListCallback(activity)

/** The goods that can still be added to the live, shown to pick from. */
internal fun liveProdtsChooseCallback(
    activity: CameraAnchorActivity,
    productsList: ArrayList<LiveProductsBean>,
    productsAdapter: RecyclerView.Adapter<*>
): (ListBean<LiveGoodsBean>) -> Unit = LiveProductsChooseCallback(activity, productsList, productsAdapter)

internal val shareCancelCallback: (ShareDialog) -> Unit = ShareDialogDismisser

/** Push event 1102: the network dropped and the pusher is reconnecting. */
internal val pushEvent1102Callback: ThemeDialog.() -> Unit = ReconnectingDialogConfig

/** Push event 1101: the upload is too slow. */
internal val pushEvent1101Callback: ThemeDialog.() -> Unit = PoorNetworkDialogConfig

/** Push event -1307: reconnecting failed for good; the live has to be restarted. */
internal fun pushEvent1307Callback(activity: CameraAnchorActivity): ThemeDialog.() -> Unit = DisconnectedDialogConfig(activity)

/** The room's MQTT messages: audience, chat, follows, likes, sales. */
internal fun CameraAnchorActivity.commonTopicCallback(activity: CameraAnchorActivity): AndroidSubscriber<MattCommonBean>.() -> Unit =
    RegisterCommonObserverBlock(activity)

/** Places the bulletin board where the anchor dragged it. */
internal fun bulletinBoardViewTask(rect: Rect, activity: CameraAnchorActivity): Runnable = BulletinBoardLayoutRunnable(rect, activity)
