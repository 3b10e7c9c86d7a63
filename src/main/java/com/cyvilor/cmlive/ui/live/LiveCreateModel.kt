/*
 * Holds the state of a live-broadcast announcement being created or edited and issues the network
 * calls that read and change it. Several requests identify the announcement only through the
 * shared announceId field, so it must be set before the trace-back, state-update, detail or goods
 * calls run. queryLiveDetail and queryLiveGoodList fill the cover, title, time, introduction,
 * flag, status and goods fields, which callers read once the success callback fires.
 * requestLiveRoomInfo then sends the two flag fields back as numbers. Subscriptions made here are
 * tied to this ViewModel through autoDisposable, and calls taking an Activity show a progress
 * dialog while they run.
 */
package com.cyvilor.cmlive.ui.live

import android.app.Activity
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.ApiService
import com.cyvilor.cmlive.common.http.LiveApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.common.utils.TimeUtil
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.uber.autodispose.autoDisposable
import io.github.evnevan.base.Toaster
import io.reactivex.Observable

class LiveCreateModel : AutoDisposeViewModel() {

  private val mLiveApiService: LiveApiService = RetrofitHelper.getLiveApiService()

  private val apiService: ApiService = RetrofitHelper.getApiService()


  /**
   * When this is empty, queryLiveDetail makes no request, while the other announceId-based calls
   * still send the empty value.
   */
  var announceId = ""


  var mLiveCoverUrl: String = ""

  var mLiveTitle: String = ""

  var mLiveTime: String = ""

  var mLiveIntroduce: String? = null

  var livePushOpen: Boolean = false

  var liveTuijianOpen: Boolean = false

  /**
   * Copied from the detail response; the value 3 makes mLiveTime come from startTime instead of
   * ygTime.
   */
  var status = 0

  /**
   * Replaced as a whole by the list from a successful queryLiveGoodList.
   */
  var goodList: List<LiveGoodBean> = mutableListOf()

  fun requestAnnounceList(successCallback: (List<AnnounceListBean>) -> Unit) {
    // A missing user gives an empty uid instead of stopping the request.
    val uid = UserRepository.getInstance().user?.uid ?: ""
    mLiveApiService.requestAnnounceList(uid)
            .mapData()
            .autoDisposable(this)
            .subscribe(AndroidSubscriber<List<AnnounceListBean>> {
              setOnSuccess {
                successCallback.invoke(it)
              }
            })
  }


  fun queryHistoryList(activity: Activity, successCallback: (List<AnnounceListBean>) -> Unit) {
    val uid = UserRepository.getInstance().user?.uid ?: ""
    mLiveApiService.queryHistoryList(uid, 1, Int.MAX_VALUE)
            .mapData()
            .autoDisposable(this)
            .subscribe(LoadingDialogSubscriber<List<AnnounceListBean>>(activity, AppProgressDialogController()) {
              setOnSuccess {
                successCallback.invoke(it)
              }
            })
  }

  /**
   * Returns the stream without subscribing, so the caller owns subscription and disposal; it
   * captures the current uid and announceId when called.
   */
  fun queryTraceBackUrl(): Observable<TraceBackResp> {
    val uid = UserRepository.getInstance().user?.uid ?: ""
    return mLiveApiService.queryTraceBack(uid, announceId)
            .ioAsyncScheduler()
            .mapData()
  }

  fun requestRemoveAnnounce(activity: Activity, successCallback: () -> Unit) {
    // Sends state -1 for the current announceId; requestCancelAnnounce differs only in sending 2.
    mLiveApiService.updateLiveState(announceId, -1)
            .mapData()
            .autoDisposable(this)
            .subscribe(LoadingDialogSubscriber<Any>(activity, AppProgressDialogController()) {
              setOnSuccess {
                successCallback.invoke()
              }
            })
  }

  fun requestCancelAnnounce(activity: Activity, successCallback: () -> Unit) {
    mLiveApiService.updateLiveState(announceId, 2)
            .mapData()
            .autoDisposable(this)
            .subscribe(LoadingDialogSubscriber<Any>(activity, AppProgressDialogController()) {
              setOnSuccess {
                successCallback.invoke()
              }
            })
  }

  fun queryLiveDetail(successCallback: () -> Unit) {
    // Without an id nothing is requested and successCallback is never invoked.
    if (announceId.isNotEmpty()) {
      mLiveApiService.queryLiveDetail(announceId)
              .mapData()
              .ioAsyncScheduler()
              .autoDisposable(this)
              .subscribe(com.cyvilor.cmlive.pomelo.AndroidSubscriber<AnnounceDetail> {
                setOnSuccess {
                  status = it.state
                  mLiveCoverUrl = it.zbImg
                  if (status != 3) {
                    // ygTime arrives as text; a null or non-numeric value is formatted as 0L.
                    val ygTime = (it.ygTime?.toLongOrNull() ?: 0L)
                    mLiveTime = TimeUtil.formatTime(ygTime, "yy/MM/dd HH:mm")
                  } else {
                    mLiveTime = TimeUtil.formatTime(it.startTime, "yy/MM/dd HH:mm")
                  }
                  mLiveTitle = it.zbName
                  mLiveIntroduce = it.content
                  // Each flag is on only for the exact string "1"; any other value, null included,
                  // leaves it off.
                  livePushOpen = it.pushFlag == "1"
                  liveTuijianOpen = it.thirdParty == "1"
                  successCallback.invoke()
                }
                // Failures are only shown as a toast; successCallback is not called, so the fields
                // keep their earlier values.
                setOnError { Toaster.s(it.message.toString()) }
              })
    }
  }

  fun queryLiveGoodList(successCallback: () -> Unit) {
    apiService.queryLiveGoodList(announceId)
            .mapData()
            .ioAsyncScheduler()
            .autoDisposable(this)
            .subscribe(com.cyvilor.cmlive.pomelo.AndroidSubscriber<ListBean<LiveGoodBean>> {
              setOnSuccess {
                // Both goodList and the callback depend on announceId, which is sent even when
                // empty, unlike queryLiveDetail.
                goodList = it.list
                successCallback.invoke()
              }
              setOnError { Toaster.s(it.message.toString()) }
            })
  }

  /**
   * state defaults to 1 unless the caller passes another value.
   */
  fun requestLiveRoomInfo(activity: Activity, zbName: String,
                          shopId: String, shopName: String,
                          logoUrl: String, zbId: String,
                          state: Int = 1, successCallback: (LiveRoomInfoBean) -> Unit) {
    mLiveApiService.requestLiveRoomInfo(
            zbId = zbId,
            zbName = zbName,
            shopId = shopId,
            shopName = shopName,
            logoUrl = logoUrl,
            state = state,
            pushFlag = if (livePushOpen) 1 else 0,
            thirdParty = if (liveTuijianOpen) 1 else 0
    ).mapData()
            .autoDisposable(this)
            .subscribe(LoadingDialogSubscriber<LiveRoomInfoBean>(activity, AppProgressDialogController()) {
              setOnSuccess {
                successCallback.invoke(it)
              }
            })
  }

}
