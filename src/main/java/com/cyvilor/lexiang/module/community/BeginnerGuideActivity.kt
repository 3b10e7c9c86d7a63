/*
 * Shows a paged list of beginner guide articles, either all of them or only those of one tag
 * passed in the intent, with a row of article tags above the list when showing all. initVariables
 * wires the page-state layouts and a combined adapter (tabs first, then articles) to recyclerView
 * and refreshLayout, then starts the first load. onLoad builds its query through fixRequest from
 * the pager and either replaces or appends to listData. A local "action_like_article" broadcast
 * marks the matching article as liked in place, and the receiver is unregistered in onDestroy.
 */
package com.cyvilor.lexiang.module.community

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.community.BeginnerGuideArticleTag
import com.cyvilor.lexiang.data.entity.community.BeginnerGuideItem
import com.cyvilor.lexiang.data.remote.CommunityService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.vlayout.BeginnerGuideAdapter
import com.cyvilor.lexiang.module.vlayout.BeginnerTabAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.cyvilor.lexiang.utilities.loadErrorLayout
import com.cyvilor.lexiang.utilities.loadingLayout
import com.cyvilor.lexiang.utilities.noDataLayout
import com.cyvilor.lexiang.utilities.noNetworkLayout
import com.cyvilor.lexiang.widget.UITitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

/**
 * 新手教程列表页
 */
@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true)
class BeginnerGuideActivity : AbstractSwipeBackActivity<ViewDataBinding>(), RefreshLoadListener {

  companion object {
    /**
     * 当[DEFAULT_TAG_ID]时为全部教程
     */
    const val DEFAULT_TAG_ID = -1
  }

  /**
   * Assigned in initVariables before the first onLoad; both the retry action and each load
   * subscriber read it, so no load may start earlier.
   */
  lateinit var pageStateObservable: PageStateObservable

  /**
   * Looked up on first use, so the service is fetched only when the first request is made.
   */
  private val beginnerService by lazy {
    getComponentService(NetworkManager::class.java)
        .getService(CommunityService::class.java)
  }

  /**
   * Rows are matched by id and compared by equality; items changed in place are the same objects
   * in old and new lists, which is why the like receiver also notifies the adapter itself.
   */
  val listData = DiffObservableList<BeginnerGuideItem>(object : DiffUtil.ItemCallback<BeginnerGuideItem>() {
    override fun areItemsTheSame(preItem: BeginnerGuideItem, curItem: BeginnerGuideItem): Boolean {
      return preItem.id == curItem.id
    }

    override fun areContentsTheSame(preItem: BeginnerGuideItem, curItem: BeginnerGuideItem): Boolean {
      return preItem == curItem
    }

  })

  val articleTags = DiffObservableList<BeginnerGuideArticleTag>(object : DiffUtil.ItemCallback<BeginnerGuideArticleTag>() {
    override fun areItemsTheSame(preItem: BeginnerGuideArticleTag, curItem: BeginnerGuideArticleTag): Boolean {
      return preItem.id == curItem.id
    }

    override fun areContentsTheSame(preItem: BeginnerGuideArticleTag, curItem: BeginnerGuideArticleTag): Boolean {
      return preItem == curItem
    }

  })

  /**
   * Read from the "tagId" extra; left at DEFAULT_TAG_ID, it means all tutorials and the tag list
   * is also requested.
   */
  var tagId: Int = DEFAULT_TAG_ID

  /**
   * Kept so onDestroy can unregister the same receiver instance.
   */
  private var likeReceiver: BroadcastReceiver? = null

  /*--------------------------------- view ----------------------------------*/

  val recyclerView by FindViewById<RecyclerView>(R.id.recyclerView)
  val pageStateLayout by FindViewById<PageStateLayout>(R.id.pageStateLayout)
  val refreshLayout by FindViewById<SmartRefreshLayout>(R.id.refreshLayout)
  val titleBar: UITitleBar by FindViewById(R.id.titleBar)

  override fun getResId(): Int = R.layout.activity_beginner_guide

  override fun initVariables(savedInstanceState: Bundle?) {
    // Load error and no data both use include_empty_data, so those two states look the same.
    pageStateLayout.noNetworkLayout(this, R.layout.include_network_error)
    pageStateLayout.loadingLayout(this, R.layout.include_loading_layout)
    pageStateLayout.loadErrorLayout(this, R.layout.include_empty_data)
    pageStateLayout.noDataLayout(this, R.layout.include_empty_data)

    val beginnerAdapter = BeginnerGuideAdapter(this, supportFragmentManager, listData)

    val creator =
        FastListCreator.createCommonAdapter(Fast4Android.CONTEXT)
            .addAdapter(BeginnerTabAdapter(this, articleTags))
            .addAdapter(beginnerAdapter)
            .setViewMaxCount(545, 10)
            .setViewMaxCount(546, 6)
            .setOnLoadListener(this)
            .bind(recyclerView, refreshLayout)

    // The page starts in the loading state until the first response arrives.
    pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    // Retry from an error or empty page resets the pager to the first page before loading again,
    // so the result replaces the list instead of appending.
    pageStateLayout.bindPageLayoutRefreshAction(pageStateObservable) {
      creator.refreshLoadMoreAdapter.pager.reset()
      onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }

    tagId = intent.getIntExtra("tagId", DEFAULT_TAG_ID)
    // Only the all-tutorials view requests tags and uses a fixed title; a tag view takes its title
    // from the "title" extra, or an empty string if it is missing.
    if (tagId == DEFAULT_TAG_ID) {
      requestArticleTagList()
      titleBar.setTitle("新手教程")
    } else {
      titleBar.setTitle(intent.getStringExtra("title") ?: "")
    }

    LocalBroadcastManager.getInstance(this)
        .registerReceiver(object : BroadcastReceiver() {
          override fun onReceive(context: Context, intent: Intent) {
            //因为用户操作了喜欢这一项，所以我们本地也需要刷新
            val articleId = intent.getIntExtra("articleId", -1)
            // A broadcast without "articleId" yields -1 and is ignored.
            if (articleId != -1) {
              // The copy holds the same item objects, so setting liked and likeCount also changes
              // the items already in listData.
              val list = listData.toMutableList()
              list.forEach {
                if (it.id == articleId.toString()) {
                  it.liked = 1
                  it.likeCount += 1
                }
              }
              listData.update(list)
              // The index is looked up after the update, in the list the adapter now shows.
              var index = -1
              listData.run {
                for ((i, value) in this.withIndex()) {
                  if (value.id == articleId.toString()) {
                    index = i
                    break
                  }
                }
              }
              if (index != -1) {
                // Forces the row to rebind, since comparing an item mutated in place with itself
                // cannot reveal the change.
                beginnerAdapter.notifyItemChanged(index)
              }
            }
          }
        }.also { likeReceiver = it }, IntentFilter("action_like_article"))

    // The first load runs last, after pageStateObservable and the adapter exist.
    onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
  }

  /**
   * @param pager 分页参数
   * @return 请求接口需要的参数
   */
  private fun fixRequest(pager: Pager): String {
    // Page size is fixed at 10, and tag_id is sent only when filtering; e.g. tagId 3 on page 2
    // gives pagesize 10, pageno 2, tag_id 3.
    return if (tagId == DEFAULT_TAG_ID) {
      NetworkServiceProvider.buildRequest(
          "pagesize" to 10,
          "pageno" to pager.value)
    } else {
      NetworkServiceProvider.buildRequest(
          "pagesize" to 10,
          "pageno" to pager.value,
          "tag_id" to tagId)
    }
  }

  /**
   * Only success is handled here; on failure articleTags keeps what it held.
   */
  private fun requestArticleTagList() {
    beginnerService.queryBeginnerGuideArticleTag(NetworkServiceProvider.buildRequest())
        .compose(observableBindLifecycleWithSwitchSchedule())
        .subscribe(object : AndroidSubscriber<BaseResponse<List<BeginnerGuideArticleTag>>>() {
          override fun onSuccess(t: BaseResponse<List<BeginnerGuideArticleTag>>) {
            super.onSuccess(t)
            articleTags.update(t.data)
          }
        })
  }

  /**
   * Page numbering for this listener starts at 1.
   */
  override fun defaultValue(): Int {
    return 1
  }

  override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
    beginnerService.queryBeginnerGuide(fixRequest(pager))
        .compose(NetworkServiceProvider.commonCompose(this))
        .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<BeginnerGuideItem>>>(adapters, pageStateObservable) {

          override fun testRespEmpty(resp: BaseResponse<List<BeginnerGuideItem>>): Boolean {
            // isNullOrEmpty already covers the null case, so an absent or empty list both count as
            // empty.
            return resp.data == null || resp.data.isNullOrEmpty()
          }

          override fun doOnSuccess(resp: BaseResponse<List<BeginnerGuideItem>>, pager: Pager) {
            // The first page replaces the list, later pages append; e.g. page 1 with 10 items
            // gives 10 rows, then page 2 with 10 more gives 20.
            if (pager.value == pager.defaultValue) {
              listData.update(resp.data)
            } else {
              val list = listData.toMutableList()
              list.addAll(resp.data)
              listData.update(list)
            }

            super.doOnSuccess(resp, pager)
          }

          override fun onError(throwable: Throwable) {
            super.onError(throwable)

            // An IOException shows the no-network layout; any other error shows the no-data
            // layout.
            if (throwable is IOException) {
              pageStateObservable.setPageState(PageState.NO_NETWORK)
            } else {
              pageStateObservable.setPageState(PageState.NO_DATA)
            }
          }
        })
  }

  override fun onDestroy() {
    // Unregistering stops likes from updating listData after the activity is gone.
    likeReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    likeReceiver = null
    super.onDestroy()
  }
}
