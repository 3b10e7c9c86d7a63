/*
 * Prepares the images for sharing goods from the community screen and, once the share platform
 * reports back, records the share on the server. withArguments must run first, because it fills
 * the lateinit model, arguments and dialog that both onGetPermission and onShare read.
 * onGetPermission turns the model's picture pairs into URLs and, when the arguments carry good
 * ids, swaps in QR share images from HomeService. It then hands the list to onGetImages together
 * with a listener. Whatever the platform reports, that listener calls onShare, which closes the
 * share dialog, posts the count request chosen by shareType and broadcasts a refresh on success.
 */
package com.cyvilor.lexiang.module.common.share

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.detail.ShareGoodModel
import io.github.evnevan.android.core.AbstractDialogFragment
import com.orhanobut.logger.Logger

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable

class CommunityShareGoodPlatformUI : AbstractBottomSharePlatformUI() {
  lateinit var model: ShareGoodModel
  lateinit var arguments: Bundle
  lateinit var communityShareDialogFragment: DialogFragment
  /**
   * HomeService is resolved from the NetworkManager component on first use and reused afterwards.
   */
  val homeService: HomeService by lazy {
    getComponentService(NetworkManager::class.java)
      .getService(HomeService::class.java)
  }

  /**
   * Returns the same instance so it can be chained where it is created; call it before any sharing
   * method.
   */
  fun withArguments(
    model: ShareGoodModel,
    communityShareDialogFragment: DialogFragment,
    arguments: Bundle
  ): CommunityShareGoodPlatformUI {
    this.model = model
    this.arguments = arguments
    this.communityShareDialogFragment = communityShareDialogFragment

    return this
  }

  override fun onGetPermission(
    supportFragmentManager: FragmentManager,
    view: View,
    loadingFragment: AbstractDialogFragment<ViewDataBinding>
  ) {
    // With no pictures, both the loading and share dialogs are closed and no request is made.
    if (model.sharePics.isEmpty()) {
      loadingFragment.dismissAllowingStateLoss()
      communityShareDialogFragment.dismissAllowingStateLoss()
      ToastUtil.S("未选择任何图片")
      return
    }

    // Complete, cancel and error are handled alike, so the share count is posted whatever the
    // outcome.
    val listener = object : PlatformActionListener {
      override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        Logger.d("onComplete platform : $platform action : $action")
        onShare()
        loadingFragment.dismissAllowingStateLoss()
      }

      override fun onCancel(platform: Platform?, action: Int) {
        Logger.d("onCancel platform : $platform action : $action")
        onShare()
        loadingFragment.dismissAllowingStateLoss()
      }

      override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Logger.d("onError platform : $platform action : $action throwable :$throwable")
        onShare()
        loadingFragment.dismissAllowingStateLoss()
      }
    }

    // Only the first element of each sharePics pair is used as the image URL; the list is mutable
    // because onSuccess edits it in place.
    val urls = model.sharePics
      .asSequence()
      .map { it.first }
      .toMutableList()

    val goodIds = arguments.getStringArrayList("goodIds") ?: arrayListOf()
    // Sharing to WeChat collection only uses the first good
    if (view.id == R.id.tvWechatCollection && goodIds.isNotEmpty()) {
      // For example, ids [g1, g2, g3] become [g1], which sends the request down the single-good
      // branch below.
      val selectedIdWithReplace = goodIds.first()
      goodIds.clear()
      goodIds.add(selectedIdWithReplace)
    }
    // Replace the picture urls with QR share images of the goods, when there are goods
    val observable = when {
      // With one id, only the first URL gets a QR image; urls [a, b] with id g1 sends a single
      // request for a with g1.
      goodIds.size == 1 -> {
        Observable.just(Pair(urls.first(), goodIds.first()))
          .flatMap {
            homeService
              .requestQrImage(
                NetworkServiceProvider.buildRequest(
                  "url" to it.first,
                  "id" to it.second,
                  "interface" to "good_detail"
                )
              )
              .compose(RxTransUtil.rxObservableScheduler())
          }
          .map { it.data.shareImg }
      }
      goodIds.size > 1 -> {
        // Each URL is paired with the good id at the same index, so goodIds needs at least as many
        // entries as urls.
        Observable.fromIterable(urls.mapIndexed { i, s -> Pair(s, goodIds[i]) })
          .flatMap {
            homeService
              .requestQrImage(
                NetworkServiceProvider.buildRequest(
                  "url" to it.first,
                  "id" to it.second,
                  "interface" to "good_detail"
                )
              )
              .compose(RxTransUtil.rxObservableScheduler())
          }
          .map { it.data.shareImg }
      }
      else -> {
        // Without good ids, the original URLs pass through unchanged.
        Observable.fromIterable(urls)
      }
    }
    // Gathers every emitted URL into one list, so onGetImages runs once, after all requests
    // finish.
    observable.collect({ arrayListOf<String>() }, { list, s -> list.add(s) })
      .toObservable()
      .subscribe(object : AndroidSubscriber<List<String>>() {
        override fun onSuccess(resp: List<String>) {
          when {
            goodIds.size == 1 -> {
              // Replaces only the first URL with the QR image and keeps the rest, so [a, b]
              // becomes [qr, b].
              urls.removeAt(0)
              urls.add(0, resp[0])
            }
            goodIds.size > 1 -> {
              urls.clear()
              urls.addAll(resp)
            }
          }
          onGetImages(
            view,
            urls,
            model.comment.get() ?: "",
            listener,
            loadingFragment,
            supportFragmentManager
          )
        }

        // A failed request closes the loading dialog but does not close the share dialog.
        override fun onError(throwable: Throwable) {
          loadingFragment.dismissAllowingStateLoss()
          super.onError(throwable)
        }
      })
  }

  fun onShare() {
    communityShareDialogFragment.dismissAllowingStateLoss()
    // A missing projectId is sent as an empty string.
    val projectId = arguments.getString("projectId") ?: ""
    // shareType must be present; any value other than the two listed throws before a request is
    // made.
    val observable = when (arguments.getString("shareType")!!) {
      "share_material" -> homeService.requestAddMaterialShareCount(
        NetworkServiceProvider
          .buildRequest("project_id" to projectId)
      )
      "share_common" -> homeService.requestAddShareCount(
        NetworkServiceProvider
          .buildRequest("project_id" to projectId)
      )
      else -> throw IllegalArgumentException("not support this shareType : ${arguments.getString("shareType")!!}")
    }

    observable.compose(RxTransUtil.rxObservableScheduler())
      .subscribe(object : AndroidSubscriber<BaseResponse<Any?>>() {
        override fun onSuccess(resp: BaseResponse<Any?>) {
          // On success, local receivers get the project id so they can refresh the share count
          // they show.
          val intent = Intent("com.cyvilor.lexiang.action_refresh_community_share_count").apply {
            this.putExtra("projectId", projectId)
          }
          LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(intent)
        }
      })
  }
}
