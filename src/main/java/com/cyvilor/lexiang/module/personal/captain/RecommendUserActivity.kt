/*
 * Paged list of users recommended by a captain, with a header entry and a share button.
 * initVariables builds a multi-type adapter over the shared data list, binds it to the
 * RecyclerView and refresh layout, then loads the first page. A retry from the page-state layout
 * resets the pager and loads again. onLoad fetches the page at pager.value; on the first page it
 * clears the list and puts headInfo at index 0, then appends invitees and advances the pager. The
 * share button reads that header back from data[0].
 */
package com.cyvilor.lexiang.module.personal.captain

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.HeadInfo
import com.cyvilor.lexiang.data.entity.captian.RecommendUserEntity
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.manager.ShareManager
import com.cyvilor.lexiang.module.vlayout.CaptainRecommendAdapter
import com.cyvilor.lexiang.module.vlayout.RecommendUserHeadAdapter
import com.cyvilor.lexiang.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.FastListCreator
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isDarkMode = true, isFitSystem = true)
class RecommendUserActivity : AbstractSwipeBackActivity<ViewDataBinding>(),
  RefreshLoadListener {

  /**
   * Resolved through the NetworkManager component only on first use, which is the first onLoad
   * call.
   */
  private val captainService: CaptainService by lazy {
    getComponentService(NetworkManager::class.java)
        .getService(CaptainService::class.java)
  }

  override fun getResId(): Int = R.layout.acitivity_recommend_user
  /**
   * onLoad treats pager.value equal to pager.defaultValue as the first page, which decides whether
   * the list is cleared.
   */
  override fun defaultValue(): Any = 1

  lateinit var pageStateObservable: PageStateObservable

  /**
   * After a first-page success, index 0 holds the header info and the later entries are invitees.
   * The share click depends on this order.
   */
  private val data = ObservableArrayList<Any>()

  private val refreshLayout: SmartRefreshLayout by FindViewById(R.id.refreshLayout)
  private val recyclerView: RecyclerView by FindViewById(R.id.recycler_view)
  private val pageStateLayout: PageStateLayout by FindViewById(R.id.srlPageTarget)

  private val tvRecommend: TextView by FindViewById(R.id.tvRecommend)

  private lateinit var creator: FastListCreator

  override fun initVariables(savedInstanceState: Bundle?) {
    // The page starts in LOADING and only a successful response moves it to ORIGIN.
    pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    bindPageLayoutRefreshAction(pageStateLayout, pageStateObservable) {
      // The pager is reset before reloading so the request starts at the first page, which also
      // rebuilds the header.
      creator.refreshLoadMoreAdapter.pager.reset()
      onLoad(creator.refreshLoadMoreAdapter, creator.refreshLoadMoreAdapter.pager)
    }

    // Both adapters must be assigned before the creator chain below uses them, because they are
    // lateinit.
    recommendAdapter = CaptainRecommendAdapter(this)
    recommendHeadAdapter = RecommendUserHeadAdapter(this)
    // per view type: header, recommended users, load-more footer
    creator =
        FastListCreator.createMultiTypeAdapter(
            applicationContext,
            data
        ).addAdapter(recommendHeadAdapter)
            .addAdapter(recommendAdapter)
            .setOnLoadListener(this)
            .useWrapperLayoutManager()
            .setViewMaxCount(264, 1)
            .setViewMaxCount(263, 10)
            .setViewMaxCount(10001, 1)
    creator.bind(
        recyclerView,
        refreshLayout
    )
    onLoad(
        creator.refreshLoadMoreAdapter,
        creator.refreshLoadMoreAdapter.pager
    )
    // All three callbacks are empty, so the user gets no feedback when a share completes, fails or
    // is cancelled.
    val platformActionListener = object : PlatformActionListener {
      override fun onComplete(
        platform: Platform?,
        action: Int,
        res: HashMap<String, Any>
      ) {
      }

      override fun onError(
        platform: Platform?,
        action: Int,
        throwable: Throwable
      ) {
      }

      override fun onCancel(
        platform: Platform?,
        action: Int
      ) {
      }
    }
    tvRecommend.setOnClickListener {
      // Sharing needs a HeadInfo at data[0]. An empty list, or a first item of another type, only
      // shows the failure toast.
      if (data.isNotEmpty()) {
        val headInfo = data[0]
        if (headInfo is HeadInfo) {
          ShareManager.getInstance()
              .shareApplets2WeChat(
                  "申请团长,立即赚钱",
                  "https://assets.example//txb_program/common/image/customshare.png",
                  "申请团长,立即赚钱",
                  platformActionListener,
                  "/pages/team/team?invite_code=" + headInfo.uid
              )
        } else {
          ToastUtil.S("获取团长信息失败")
        }
      } else {
        ToastUtil.S("获取团长信息失败")
      }
    }
  }

  override fun onLoad(
    adapters: RefreshWithLoadMoreAdapter,
    pager: Pager
  ) {
    // The page number sent is pager.value as it stands, e.g. 1 on the first load and after a
    // reset.
    captainService.requestCaptainRecommendUserList(NetworkServiceProvider.buildRequest("page" to pager.value))
        .compose(NetworkServiceProvider.commonCompose(this))
        .subscribe(object : AndroidSubscriber<BaseResponse<RecommendUserEntity>>() {
          override fun onSuccess(resp: BaseResponse<RecommendUserEntity>) {
            super.onSuccess(resp)

            // Any successful response switches to ORIGIN, even when it carries no invitees.
            pageStateObservable.setPageState(PageState.ORIGIN)

            // A null invite list is treated as empty, which ends load-more for this list.
            val inviteList = resp.data.inviteList ?: listOf()
            if (inviteList.isNullOrEmpty()) {
              adapters.loadMoreEnd()
            } else {
              adapters.loadMoreComplete()
            }

            // On the first page the old items are cleared before the header is added, so a refresh
            // does not duplicate entries.
            if (pager.value == pager.defaultValue) {
              data.clear()
              data.add(resp.data.headInfo)
            }

            data.addAll(inviteList)

            // The value goes through toString() and toInt(), e.g. 1 becomes 2. A value whose text
            // is not an integer would throw here.
            pager.value = pager.value.toString().toInt() + 1
          }

          override fun onError(throwable: Throwable) {
            super.onError(throwable)

            // On failure both refresh and load-more stay enabled, so the user can retry. The
            // load-more footer shows as failed and the refresh indicator stops.
            adapters.loadMoreEnabled(true)
            adapters.refreshEnabled(true)
            adapters.loadMoreFailed()
            adapters.refreshComplete()

            // IOException is treated as a network problem, and any other error shows the generic
            // load error state.
            if (throwable is IOException) {
              pageStateObservable.setPageState(PageState.NO_NETWORK)
            } else {
              pageStateObservable.setPageState(PageState.LOAD_ERROR)
            }
          }
        })
  }

  private lateinit var recommendHeadAdapter: RecommendUserHeadAdapter
  private lateinit var recommendAdapter: CaptainRecommendAdapter

}
