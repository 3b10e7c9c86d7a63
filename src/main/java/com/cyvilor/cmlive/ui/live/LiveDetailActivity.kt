/*
 * Shows the details of one scheduled live broadcast and offers the actions its status allows.
 * getData asks LiveCreateModel for the broadcast details and for its goods list. The two callbacks
 * fill the views, choose the buttons from model.status, and wire the share, start, cancel, delete
 * or replay actions. Pull-to-refresh reruns getData, which sets every text and listener again.
 * Cancel and delete post ChangeAnnounceEvent on RxBus and close the screen; starting the broadcast
 * or a replay also closes it after launching the next screen.
 */
package com.cyvilor.cmlive.ui.live

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.dialog.ShareCardDialog
import com.cyvilor.cmlive.common.dialog.ShareDialog
import com.cyvilor.cmlive.common.ext.showFunctionDialog
import com.cyvilor.cmlive.common.ext.startLive
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.common.rx.RxBus
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.databinding.ActivityLiveDetailBinding
import com.cyvilor.cmlive.live.activity.ChangeAnnounceEvent
import com.cyvilor.cmlive.live.activity.PlayerActivity
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.base.Toaster
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import java.io.Serializable

class LiveDetailActivity : AbstractActivity<ActivityLiveDetailBinding>() {

  /**
   * Holds announceId and the fetched fields that every callback and share method reads, so those
   * readers see the latest loaded values.
   */
  private val model by viewModels<LiveCreateModel>()

  /**
   * Ties the replay-address request to this activity so the subscription is disposed on
   * ON_DESTROY; lazy creation defers it until the first replay query.
   */
  private val mScopeProvider: ScopeProvider by lazy {
    AndroidLifecycleScopeProvider.from(
      this,
      Lifecycle.Event.ON_DESTROY
    )
  }

  override fun resId(): Int {
    return R.layout.activity_live_detail
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // Uses a fixed id when the launching intent carries no announceId extra.
    model.announceId = intent.getStringExtra("announceId") ?: "1960"

    translucent(this)
    setStatusBarLight(this)

    findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

    findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE
    findViewById<TextView>(R.id.tvTitle).text = "直播详情"

    // First load; later loads come only from the swipe-refresh listener below.
    getData()

    //刷新
    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
      getData()
    }
  }

  /**
   * Starts two independent requests, details and goods, whose callbacks may complete in either
   * order.
   */
  private fun getData() {
    model.queryLiveDetail {

      //封面
      Glide.with(this@LiveDetailActivity).load(model.mLiveCoverUrl)
        .placeholder(R.mipmap.icon_default).error(
          R.mipmap.icon_default
        ).into(findViewById<ImageView>(R.id.ivLiveLogo))
      //开始时间
      findViewById<TextView>(R.id.tvLiveTime).text = model.mLiveTime
      //直播间标题
      findViewById<TextView>(R.id.tvLiveName).text = model.mLiveTitle
      //直播间介绍
      findViewById<TextView>(R.id.tvInfo).text = model.mLiveIntroduce.orEmpty()
      // The intro text and its divider view are hidden together whenever the intro is null or
      // empty.
      findViewById<TextView>(R.id.tvInfo).visibility =
        if (TextUtils.isEmpty(model.mLiveIntroduce)) View.GONE else View.VISIBLE
      findViewById<View>(R.id.viewInfo).visibility =
        if (TextUtils.isEmpty(model.mLiveIntroduce)) View.GONE else View.VISIBLE
      //推送粉丝
      findViewById<TextView>(R.id.tvLiveTuisong).text =
        if (model.livePushOpen) "已推送给粉丝" else "未推送给粉丝"
      findViewById<TextView>(R.id.tvTuiJian).text =
        if (model.liveTuijianOpen) "已推荐至更多平台" else "未推荐至更多平台"
      // Once push to fans is on the label turns grey (color_999); otherwise it keeps the primary
      // colour.
      findViewById<TextView>(R.id.tvLiveTuisong).setTextColor(
        ContextCompat.getColor(
          this,
          if (model.livePushOpen) R.color.color_999 else R.color.live_colorPrimary
        )
      )
      // Statuses 2, 3 and 4 get their own labels; any other value, such as 0, 1 or 5, shows the
      // start-live label.
      findViewById<FastAlphaRoundTextView>(R.id.tvLiveStart).text = when (model.status) {
        2 -> "已取消"
        4 -> "已过期"
        3 -> "查看回放"
        else -> "开始直播"
      }
      // True only outside the range 2..4: status 1 or 5 takes this branch and gets share, start
      // and cancel, while 2, 3 or 4 take the else branch and get delete.
      if (2 > model.status || 4 < model.status) {
        findViewById<FastAlphaRoundTextView>(R.id.tvLiveShare)
          .setOnClickListener { showShareDialog() }
        findViewById<FastAlphaRoundTextView>(R.id.tvLiveStart).setOnClickListener {
          requestRoomInfo(
            model.mLiveCoverUrl,
            model.mLiveTitle, model.announceId
          )
        }
        //取消
        findViewById<TextView>(R.id.tvRight).text = "取消直播"
        // The confirm dialog runs the cancel request from its negative button, so the positive
        // button only dismisses it.
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
          showFunctionDialog(
            "您确定取消直播吗？\n多多直播有助于店铺销量",
            "取消直播 ",
            onNegativeClick = {
              model.requestCancelAnnounce(this) {
                LogUtils.e("网络请求删除成功")
                RxBus.getInstance().post(ChangeAnnounceEvent())
                finish()
              }
            }, positiveButtonText = "暂不取消", null
          )
        }
      } else {
        //删除
        findViewById<TextView>(R.id.tvRight).text =
          "删除直播"
        // Ended, cancelled or expired broadcasts cannot be shared.
        findViewById<FastAlphaRoundTextView>(R.id.tvLiveShare).visibility = View.GONE
        //  回放处理
        if (model.status != 3) {
          // Statuses 2 and 4 only restyle the start button and bind no new click listener here.
          findViewById<FastAlphaRoundTextView>(R.id.tvLiveStart).setBackgroundResource(R.drawable.shape_bottom_live_cancel)
        } else {
          //请求回放地址
          model.queryTraceBackUrl().`as`(
            AutoDispose.autoDisposable(
              mScopeProvider
            )
          ).subscribe(
            LoadingDialogSubscriber(
              this,
              AppProgressDialogController()
            ) {
              // A non-empty replay address makes the start button open the player; an empty one
              // leaves the button saying the replay is still being generated.
              setOnSuccess { resp ->
                if (!TextUtils.isEmpty(resp.newBackUrl)) {
                  findViewById<FastAlphaRoundTextView>(R.id.tvLiveStart)
                    .setOnClickListener {
                      // Each pair is copied into the intent by runtime type because putExtra has a
                      // separate overload for each type.
                      val pairs = arrayOf(
                        "url" to resp.newBackUrl,
                        "hot" to resp.hot,
                        "shopName" to resp.zbName
                      )
                      // The activity is started from Fast4Android.CONTEXT rather than this
                      // activity, which is why FLAG_ACTIVITY_NEW_TASK is added.
                      val intent = Intent(Fast4Android.CONTEXT, PlayerActivity::class.java)
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                      for (pair in pairs) {
                        val key = pair.first
                        // A null value matches no branch, so its key is left out of the intent.
                        when (val value: Any? = pair.second) {
                          is String -> intent.putExtra(key, value)
                          is Int -> intent.putExtra(key, value)
                          is Double -> intent.putExtra(key, value)
                          is Float -> intent.putExtra(key, value)
                          is Byte -> intent.putExtra(key, value)
                          is Boolean -> intent.putExtra(key, value)
                          is Bundle -> intent.putExtra(key, value)
                          is Long -> intent.putExtra(key, value)
                          is Char -> intent.putExtra(key, value)
                          is Short -> intent.putExtra(key, value)
                          is Parcelable -> intent.putExtra(key, value)
                          is IntArray -> intent.putExtra(key, value)
                          is ByteArray -> intent.putExtra(key, value)
                          is FloatArray -> intent.putExtra(key, value)
                          is DoubleArray -> intent.putExtra(key, value)
                          is BooleanArray -> intent.putExtra(key, value)
                          is Serializable -> intent.putExtra(key, value)
                          is LongArray -> intent.putExtra(key, value)
                          is CharSequence -> intent.putExtra(key, value)
                        }
                      }
                      Fast4Android.CONTEXT.startActivity(intent)
                      // This screen closes once the player has been launched.
                      finish()
                    }
                } else {
                  findViewById<FastAlphaRoundTextView>(R.id.tvLiveStart).text =
                    "回放正在生成中"
                }
              }
              // Failures of the replay-address request are shown as a toast of the error's text.
              setOnError {
                Toaster.s(it.toString())
              }
            }
          )
        }
        // For status 3 the confirm text also warns that the replay will be lost; the delete
        // request runs from the negative button.
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
          showFunctionDialog(
            "您确定删除直播吗？" + if (model.status == 3) "\n删除后您和用户看不了回放" else "",
            "删除 ",
            onNegativeClick = {
              model.requestRemoveAnnounce(this) {
                LogUtils.e("网络请求删除成功")
                RxBus.getInstance().post(ChangeAnnounceEvent())
                finish()
              }
            }, positiveButtonText = "取消", null
          )
        }
      }
    }

    //货品
    model.queryLiveGoodList {
      // The first goods load creates the layout manager and an adapter over a copy of the list;
      // later loads only refresh the existing adapter.
      with(findViewById<RecyclerView>(R.id.recyclerView)) {
        if (adapter == null) {
          layoutManager = LinearLayoutManager(this@LiveDetailActivity)
          adapter = DetailAdapter(this@LiveDetailActivity, model.goodList.toMutableList())
        } else {
          (adapter as DetailAdapter).refrshData(model.goodList)
          // The refresh spinner is cleared only on a reload that finds the adapter already in
          // place.
          this@LiveDetailActivity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        }
      }
    }
  }

  //开始直播
  private fun requestRoomInfo(logoUrl: String, zbName: String, liveId: String) {
    // Missing user uid or shop name are sent as empty strings.
    model.requestLiveRoomInfo(
      this,
      zbName,
      UserRepository.getInstance().user?.uid ?: "",
      UserRepository.getInstance().user?.shopName ?: "",
      logoUrl,
      liveId, 0,
      {
        // On success this screen closes and startLive gets the push URL, the goods list serialized
        // to JSON and the push and recommend switches as "1" or "0".
        finish()
        LogUtils.d("拉流地址:" + it.zbUrl)
        startLive(
          logoUrl,
          it.pushUrl ?: "",
          it.id, zbName,
          Gson().toJson(model.goodList),
          false,
          if (model.livePushOpen) "1" else "0", if (model.liveTuijianOpen) "1" else "0"
        )
      }
    )
  }

  /**
   * Each option dismisses the share dialog first; the moments option opens the share card rather
   * than sharing directly.
   */
  private fun showShareDialog() {
    ShareDialog()
      .setOnWechatClickListener {
        it.dismissAllowingStateLoss()
        performShareWechat()
      }
      .setOnWechatMomentsClickListener {
        it.dismissAllowingStateLoss()
        showShareCardDialog()
      }
      .setOnCancelClickListener {
        it.dismissAllowingStateLoss()
      }
      .show(supportFragmentManager, ShareDialog::class.java.simpleName)
  }

  /**
   * Loads the cover as a 90 dp square bitmap and shares it as a WeChat mini program.
   */
  private fun performShareWechat() {
    GlideApp.with(this)
        .asBitmap()
        .load(model.mLiveCoverUrl)
        .override(FastDisplayHelper.dp2px(90), FastDisplayHelper.dp2px(90))
        .into(object : SimpleTarget<Bitmap>() {

          override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
          ) {
            // The share runs only after the cover bitmap has loaded.
            WechatShareManager.getInstance().shareWeChatMiniProgram(
                model.mLiveTitle,
                resource,
                zbId = model.announceId
            )
          }
        })
  }

  private fun showShareCardDialog() {
    val shop = UserRepository.getInstance().user?.shopName ?: ""
    // An empty title falls back to the user's shop name followed by a fixed suffix.
    val title = model.mLiveTitle.ifEmpty { "${shop}正在直播" }
    val url = model.mLiveCoverUrl

    ShareCardDialog(title, url, model.mLiveTime, model.announceId)
      .show(supportFragmentManager, ShareCardDialog::class.java.simpleName)
  }
}
