/*
 * Fetches the current user's announcement history one page at a time and holds it in recordList,
 * which the fragment's adapter displays. The list binder calls onLoad with a page value that
 * starts at defaultValue. LoadListSubscriber applies each response to recordList and pageState. On
 * success the controller's page value is advanced.
 */
package com.cyvilor.cmlive.live.fragment

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.http.RetrofitHelper
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import io.github.evnevan.android.collections.DiffObservableList as AsyncDiffObservableList
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.pager.load.LoadListener
import com.cyvilor.cmlive.pomelo.pager.rx.LoadListSubscriber
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import com.uber.autodispose.AutoDispose

class AnnounceRecordModel : AutoDisposeViewModel(), LoadListener {

  /**
   * Items match by liveId and contents by equals, so an edited announcement keeps its row and is
   * updated in place.
   */
  val recordList = AsyncDiffObservableList(object : DiffUtil.ItemCallback<AnnounceListBean>() {
    override fun areItemsTheSame(oldItem: AnnounceListBean, newItem: AnnounceListBean): Boolean {
      return oldItem.liveId == newItem.liveId
    }

    override fun areContentsTheSame(oldItem: AnnounceListBean, newItem: AnnounceListBean): Boolean {
      return oldItem == newItem
    }
  })

  val pageState = PageStateObservable(PageState.LOADING)

  private val mLiveApiService = RetrofitHelper.getLiveApiService()

  override fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean) {
    val uid = UserRepository.getInstance().getUser()?.uid ?: ""
    // Asks for 10 records of page pagerValue. The cast requires every page value to be an Int,
    // starting with defaultValue.
    mLiveApiService.queryHistoryList(uid,pagerValue as Int,10)
      .mapData()
      .`as`(AutoDispose.autoDisposable(this))
      .subscribe(LoadListSubscriber(controller,recordList, pagerValue, pageState){
        setOnSuccess {
          // This runs only on success, so after a failed request a retry asks for the same page
          // again.
          controller.intInc()
        }
      })
  }

  /**
   * The first page value is 1, and onLoad casts it to Int.
   */
  override fun defaultValue(): Any {
    return 1
  }
}
