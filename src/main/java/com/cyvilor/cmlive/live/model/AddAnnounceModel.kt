/*
 * ViewModel behind a live-announcement form. loadDetail fills the LiveData fields from an existing
 * announcement and its goods list, and the UI binds to those fields. requestCreateAnnounce reads
 * the same fields back, turns the yearless time text into a full timestamp and posts a new
 * announcement. The two loaders are tied to this model's lifecycle through autoDisposable, but
 * queryTraceBackUrl hands an unsubscribed Observable to the caller.
 */
package com.cyvilor.cmlive.live.model

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.dialog.AppProgressDialogController
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.ApiService
import com.cyvilor.cmlive.common.http.LiveApiService
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.rx.LoadingDialogSubscriber
import com.cyvilor.cmlive.common.utils.TimeUtil
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.uber.autodispose.autoDisposable
import io.github.evnevan.base.Toaster
import io.reactivex.Observable
import java.util.Calendar

/**
 * A status of 3 makes loadDetail show startTime instead of ygTime.
 */
class AddAnnounceModel(val announceId: String, val status: Int) : AutoDisposeViewModel() {

  private val MULTIPART_FORM_DATA = "multipart/form-data"

  private val mLiveApiService: LiveApiService = RetrofitHelper.getLiveApiService()
  private val apiService: ApiService = RetrofitHelper.getApiService()

  /**
   * This factory is needed because the model takes constructor arguments. It returns an
   * AddAnnounceModel whatever modelClass asks for, through an unchecked cast.
   */
  class AddAnnounceViewModelFactory(private val announceId: String, private val status: Int) :
      ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

      return AddAnnounceModel(announceId, status) as T
    }
  }

  val mLiveCoverUrl: MutableLiveData<String> = MutableLiveData("")

  var mLiveCoverPath: String = ""

  var actionType = 0

  /**
   * Holds text in the pattern MM月dd日HH时mm分 with no year, and requestCreateAnnounce depends on that
   * pattern.
   */
  val mLiveTimeLiveData: MutableLiveData<String> = MutableLiveData("")
  val mLiveTitleLiveData: MutableLiveData<String> = MutableLiveData("")
  val mLiveIntroduceLiveData: MutableLiveData<String> = MutableLiveData("")
  val livePushOpen: MutableLiveData<Boolean> = MutableLiveData(false)
  val liveTuijianOpen: MutableLiveData<Boolean> = MutableLiveData(false)

  val goodList: MutableLiveData<List<LiveGoodBean>> = MutableLiveData()

  val announceDetail: MutableLiveData<AnnounceDetail> = MutableLiveData()

  fun loadDetail() {
    // An empty id means a new announcement, so nothing is loaded and every field keeps its empty
    // or false default.
    if (announceId.isNotEmpty()) {
      mLiveApiService.queryLiveDetail(announceId)
          .mapData()
          .ioAsyncScheduler()
          .autoDisposable(this)
          .subscribe(AndroidSubscriber<AnnounceDetail> {
            onSuccess = {
              announceDetail.value = it
              mLiveCoverUrl.value = it.zbImg

              if (status != 3) {
                // ygTime is a string, and a null or non-numeric value falls back to 0 before
                // formatting.
                mLiveTimeLiveData.value = TimeUtil.formatTime(it.ygTime?.toLongOrNull() ?: 0, "MM月dd日HH时mm分")
              } else {
                mLiveTimeLiveData.value = TimeUtil.formatTime(it.startTime, "MM月dd日HH时mm分")
              }
              mLiveTitleLiveData.value = it.zbName
              mLiveIntroduceLiveData.value = it.content
              livePushOpen.value = (it.pushFlag == "1")
              liveTuijianOpen.value = (it.thirdParty == "1")
            }
            onError = {
              Toaster.s("$it")
            }
          })

      // This request runs independently of the detail request, so either one can fail alone, and
      // each shows its own toast.
      apiService.queryLiveGoodList(announceId)
          .mapData()
          .ioAsyncScheduler()
          .autoDisposable(this)
          .subscribe(AndroidSubscriber<ListBean<LiveGoodBean>> {
            onSuccess = {
              goodList.value = it.list
            }
            onError = {
              Toaster.s("$it")
            }
          })
    }
  }

  fun requestCreateAnnounce(
    pushFlag: String,
    thirdParty: String,
    activity: AppCompatActivity,
    successCallback: (LiveRoomInfoBean) -> Unit,
  ) {

    val title = mLiveTitleLiveData.value ?: ""
    val id = UserRepository.getInstance().user?.uid ?: ""
    // A missing or empty shop name falls back to 匿名.
    val name = UserRepository.getInstance().user?.shopName?.takeIf { it.isNotEmpty() } ?: "匿名"
    val icon = mLiveCoverUrl.value ?: ""
    val des = mLiveIntroduceLiveData.value ?: ""
    // The current calendar year is prefixed because the stored time text has none. For example,
    // 03月05日14时30分 becomes a yyyy年 string, is parsed, and is then reformatted as yyyy-03-05 14:30.
    val year = Calendar.getInstance().get(Calendar.YEAR)
    val startTime = TimeUtil.parseTimeStr("${year}年${mLiveTimeLiveData.value}", "yyyy年MM月dd日HH时mm分")
    val startTimeStr = TimeUtil.formatTime(startTime, "yyyy-MM-dd HH:mm")

    mLiveApiService.requestCreateAnnounce(
        title,
        id,
        name,
        icon,
        0,
        des,
        pushFlag,
        thirdParty,
        startTimeStr
    ).mapData()
        .autoDisposable(this)
        .subscribe(LoadingDialogSubscriber<LiveRoomInfoBean>(activity, AppProgressDialogController()) {
          onSuccess = {
            successCallback(it)
          }
        })
  }

  /**
   * The uid falls back to empty when no user is stored. The caller must subscribe and dispose,
   * because no autoDisposable is applied here.
   */
  fun queryTraceBackUrl(): Observable<TraceBackResp> {
    val id = UserRepository.getInstance().user?.uid ?: ""
    return mLiveApiService.queryTraceBack(id, announceId)
        .ioAsyncScheduler()
        .mapData()
  }

}
