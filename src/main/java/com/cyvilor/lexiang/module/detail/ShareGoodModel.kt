/*
 * Loads the share details of one product and holds them as observable state for data binding, and
 * requests a poster image built from one chosen picture. Call initParams and initPageStateLayout
 * before requestShareGoodDetail, because the success handler reads id and platform and writes to
 * the lateinit pageStateObservable. The sharePics list and qrIndex are handed to
 * ShareImageAdapter, which edits the checked flags and the index. requestQrImage then reads the
 * picture at qrIndex.
 */
package com.cyvilor.lexiang.module.detail

import android.app.Application
import android.content.Intent

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.Commentinfo
import com.cyvilor.lexiang.data.entity.home.RespShareGood
import com.cyvilor.lexiang.data.entity.home.RespShareQR
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class ShareGoodModel(owner: LifecycleOwner) :
  LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

  /**
   * Set only by initPageStateLayout; a detail response that arrives before that call would find it
   * uninitialised.
   */
  lateinit var pageStateObservable: PageStateObservable

  /**
   * Sent as "goods_type" in both requests; stays 0 when the intent has no "platform" extra.
   */
  var platform: Int = 0
  val homeService: HomeService by lazy {
    getComponentService<NetworkManager>().getService(
      HomeService::class.java
    )
  }
  private val commonService: CommonService by lazy {
    getComponentService<NetworkManager>().getService(
      CommonService::class.java
    )
  }

  var commentInfo = ObservableField<Commentinfo>()

  val comment = ObservableField<String>()

  val template = ObservableField<String>()
  /**
   * Each entry pairs a picture URL with its checked flag.
   */
  val sharePics = ObservableArrayList<Pair<String, Boolean>>()
  /**
   * Position in sharePics of the picture the poster is built from.
   */
  val qrIndex = ObservableInt(0)
  /**
   * Full share text as built from the last detail response; template starts out equal to it.
   */
  var templateOrigin: String = ""

  var isSelectedIncome = ObservableBoolean(false)
  val commentInfoList = ObservableArrayList<String>()

  /**
   * 分享商品id
   */
  var id = ""

  fun initParams(intent: Intent) {
    platform = intent.getIntExtra("platform", 0)
    // The "id" extra is required: a missing one throws a NullPointerException through !!.
    id = intent.getStringExtra("id")!!
  }

  fun initPageStateLayout(pageStateLayout: PageStateLayout) {
    pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
  }

  fun requestShareGoodDetail() {
    commonService.requestShareInfo(
      NetworkServiceProvider.buildRequest(
        "goods_id" to id,
        "goods_type" to platform
      )
    )
      .compose(observableBindLifecycleWithSwitchSchedule())
      .subscribe(object : AndroidSubscriber<BaseResponse<RespShareGood>>() {
        override fun onSuccess(resp: BaseResponse<RespShareGood>) {
          super.onSuccess(resp)

          // Switches the page from loading to showing content once data has arrived.
          pageStateObservable.pageState = PageState.ORIGIN

          // A null or empty pics list leaves sharePics untouched; otherwise only the first picture
          // starts checked, so ["a","b"] becomes ("a",true),("b",false).
          resp.data.pics?.let {
            if (it.isNotEmpty()) {
              sharePics.addAll(it.mapIndexed { index, s -> s to (index == 0) })
            }
          }

          // Joins content and guidetext with nothing between them, then a newline, then
          // taoPassword.
          templateOrigin = resp.data.content + resp.data.guidetext + "\n" + resp.data.commentinfo.taoPassword

          template.set(templateOrigin)
          comment.set(resp.data.content)
          commentInfo.set(resp.data.commentinfo)
          // Entries are in the order taoPassword, link, invitationCode, and addAll appends, so a
          // second response adds three more.
          commentInfoList.addAll(
            mutableListOf<String>().apply {
              add(resp.data.commentinfo.taoPassword)
              add(resp.data.commentinfo.link)
              add(resp.data.commentinfo.invitationCode)
            }
          )
        }
      })
  }

  /**
   * The callback gets shareImg on success or null on error, and may itself be null.
   */
  fun requestQrImage(callback: ((String?) -> Unit)? = null) {

    // Checks only that the list has entries, not that any is checked.
    if(sharePics.isEmpty()){
      ToastUtil.S("未选择任何图片")
      return
    }

    commonService.requestSharePosterImage(
      NetworkServiceProvider.buildRequest(
        "goods_id" to id,
        "goods_type" to platform,
        "url" to sharePics[qrIndex.get()].first
      )
    ).compose(observableBindLifecycleWithSwitchSchedule())
      .subscribe(object : AndroidSubscriber<BaseResponse<RespShareQR>>() {
        override fun onSuccess(resp: BaseResponse<RespShareQR>) {
          super.onSuccess(resp)
          callback?.invoke(resp.data.shareImg)
        }

        override fun onError(throwable: Throwable) {
          super.onError(throwable)
          callback?.invoke(null)
        }
      })
  }
}
