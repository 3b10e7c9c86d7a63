/*
 * Loads a paged list of fan entries from PersonalService into a diffing observable list that the
 * UI binds to, and tracks the page's loading state. A refresh/load-more adapter calls fansLoad,
 * which passes the current pager to requestFansList along with the current fansType. init must run
 * before any request, because the subscriber writes to pageStateObservable. A non-empty first page
 * replaces the list, later pages append, and a failure switches the page state. requestFansCount
 * sends a separate query with fixed parameters and returns the Observable for the caller to
 * subscribe to.
 */
package com.cyvilor.lexiang.module.personal

import android.app.Application
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.AllFansEntity
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.FansEntity
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.Observable
import java.io.IOException

class FansModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

  private val personalService: PersonalService by lazy {
    getComponentService(NetworkManager::class.java).getService(PersonalService::class.java)
  }

  /**
   * Rows count as the same item when createTime matches, so two entries with equal createTime are
   * treated as one row. Only the four compared fields trigger a content change.
   */
  val fansList = DiffObservableList<FansEntity>(object : DiffUtil.ItemCallback<FansEntity>() {
    override fun areItemsTheSame(
      oldItem: FansEntity,
      newItem: FansEntity
    ): Boolean = oldItem.createTime == newItem.createTime
    override fun areContentsTheSame(
      oldItem: FansEntity,
      newItem: FansEntity
    ): Boolean = oldItem.nickName == newItem.nickName
        && oldItem.userType == newItem.userType
        && oldItem.pCount == newItem.pCount
        && oldItem.pUser == newItem.pUser

  })

  /**
   * Reading this before init throws UninitializedPropertyAccessException.
   */
  lateinit var pageStateObservable: PageStateObservable

  fun init(pageStateLayout: PageStateLayout) {
    pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
  }

  /**
   * Sends page = pager.value and a page size of 10. fansType is read at call time, so a changed
   * type applies from the next request.
   */
  fun requestFansList(pager: Pager, adapter: RefreshWithLoadMoreAdapter) {
    personalService.requestUserFans(
        NetworkServiceProvider.buildRequest(
            "page" to pager.value, "pagesize" to 10,"type" to fansType
        )
    ).compose(
        NetworkServiceProvider.commonCompose(this)
    ).apply {
      subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<AllFansEntity>>(adapter, pageStateObservable) {
        // Null inner data is treated the same as an empty list.
        override fun testRespEmpty(resp: BaseResponse<AllFansEntity>): Boolean = resp.data.data?.isEmpty() ?: true

        override fun doOnSuccess(resp: BaseResponse<AllFansEntity>, pager: Pager) {
          val list = resp.data.data

          // With 10 rows shown, a first page of 8 replaces them with those 8, while a later page
          // of 10 makes 20. An empty first page clears the list, and an empty later page leaves it
          // unchanged.
          if (list != null && list.isNotEmpty() && pager.value == pager.defaultValue) {
            fansList.update(list)
          } else if (list != null && list.isNotEmpty()) {
            fansList.update(fansList.toMutableList().apply {
              addAll(list)
            })
          } else if ((list == null || list.isEmpty()) && pager.value == pager.defaultValue) {
            fansList.update(listOf())
          }
          super.doOnSuccess(resp, pager)
        }

        override fun onError(throwable: Throwable) {
          Logger.e(Log.getStackTraceString(throwable))

          // Turns both gestures back on and ends both indicators, so the user can retry after a
          // failure.
          adapter.loadMoreEnabled(true)
          adapter.refreshEnabled(true)
          adapter.loadMoreFailed()
          adapter.refreshComplete()

          // I/O failures show the no-network state, and any other error shows the generic load
          // error.
          if (throwable is IOException) {
            pageStateObservable.pageState = PageState.NO_NETWORK
          } else {
            pageStateObservable.pageState = PageState.LOAD_ERROR
          }
        }
      })
    }
  }

  /**
   * Returns 1 as the first page, which doSuccess compares against pager.defaultValue to decide
   * between replacing and appending.
   */
  val fansLoad = object : RefreshLoadListener {
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
      requestFansList(pager, adapters)
    }

    // first page index
    override fun defaultValue(): Any = 1
  }

  var fansType:Int = 0

  /**
   * Always asks for page 0 and type 0, whatever fansType is.
   */
  fun requestFansCount():Observable<BaseResponse<AllFansEntity>>{
    return personalService.requestUserFans(
        NetworkServiceProvider.buildRequest("page" to 0,"type" to 0,"pagesize" to 10)
    ).compose(NetworkServiceProvider.commonCompose(this))
  }
}
