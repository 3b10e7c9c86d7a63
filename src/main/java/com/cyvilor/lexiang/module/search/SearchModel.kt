/*
 * Holds the search screen's state: hot keywords from the server, the logged-in user's local search
 * history, and a common config fetched on demand. History is stored as a JSON list in a
 * preferences file named after the user id, and every history method returns early for a
 * logged-out user. Insert and refresh reload the stored list into searchList before acting, so the
 * two stay in step.
 */
package com.cyvilor.lexiang.module.search

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.CommonConfig
import com.cyvilor.lexiang.data.entity.search.SearchKeyword
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.SPUtils
import com.cyvilor.lexiang.utilities.isLogin
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class SearchModel(owner: LifecycleOwner) : LifeCycleViewModule(
  Fast4Android.CONTEXT.applicationContext
  as Application, owner) {

  /**
   * Identity and contents both compare keyword text only, so a different timestamp alone never
   * counts as a change.
   */
  private val itemCallback = object : DiffUtil.ItemCallback<SearchKeyword>() {
    override fun areContentsTheSame(preItem: SearchKeyword, curItem: SearchKeyword): Boolean =
      preItem.keyword == curItem.keyword

    override fun areItemsTheSame(preItem: SearchKeyword, curItem: SearchKeyword): Boolean =
      preItem.keyword == curItem.keyword
  }

  /**
   * Resolved from the NetworkManager component on first use, then reused.
   */
  private val homeService: HomeService by lazy {
    getComponentService(NetworkManager::class.java)
      .getService(HomeService::class.java)
  }
  private val commonService: CommonService by lazy {
    getComponentService(NetworkManager::class.java).getService(CommonService::class.java)
  }

  /**
   * 入口平台
   */
  val platform = ObservableField(2)
  /**
   * 热搜词
   */
  val hotSearchList = DiffObservableList<SearchKeyword>(itemCallback)
  val gson = Gson()

  /**
   * Filled only when getCommonConfig_2 succeeds.
   */
  val commonConfig = MutableLiveData<CommonConfig>()

  /**
   * Replaces hotSearchList with the server keywords in server order, each stamped with the mapping
   * time, which the diff callback ignores.
   */
  fun requestHotSearch() {
    homeService
      .queryHotKeyword(NetworkServiceProvider.buildRequest())
      .compose(NetworkServiceProvider.commonCompose(this))
      .subscribe(object : AndroidSubscriber<BaseResponse<List<String>>>() {
        override fun onSuccess(resp: BaseResponse<List<String>>) {
          hotSearchList.update(resp.data.asSequence().map {
            SearchKeyword(it, System.currentTimeMillis())
          }.toMutableList())
        }
      })
  }

  /**
   * 搜索记录
   */
  val searchList = DiffObservableList<SearchKeyword>(itemCallback)

  /**
   * 插入搜索记录
   *
   */
  fun insertSearchRecord(record: String) {
    // A blank record, meaning empty or whitespace only, leaves memory and storage untouched.
    if (!isLogin() || record.isBlank()) {
      return
    }

    // One preferences file per user id, so each account keeps its own history.
    val sp = SPUtils.getInstance("com.cyvilor.lexiang." + UserRepository.getInstance().user.userId)

    val searchRecordString = sp.getString("pref_search_record", "")
    if (searchRecordString.isNotEmpty()) {
      val searchList = gson.fromJson<List<SearchKeyword>>(searchRecordString,
        object : TypeToken<List<SearchKeyword>>() {}.type)
      this.searchList.update(searchList)
    }

    // Dropping an equal keyword before inserting moves a repeated search to the front instead of
    // duplicating it.
    val searchRecordList = this.searchList.filter {
      it.keyword != record
    }.toMutableList()

    searchRecordList.add(0, SearchKeyword(record, System.currentTimeMillis()))

    // Example: ten stored keywords plus a new one make eleven, and the last, oldest entry is
    // dropped to leave ten.
    if (searchRecordList.size > 10) {
      searchRecordList.removeAt(searchRecordList.size - 1)
    }

    // This is the member list; the parsed list above exists only inside the if block.
    searchList.update(searchRecordList.toMutableList())

    sp.put("pref_search_record", gson.toJson(searchList))
  }

  /**
   * 清空搜索记录
   */
  fun clearSearchRecord() {
    if (!isLogin()) {
      return
    }

    val sp = SPUtils.getInstance("com.cyvilor.lexiang." + UserRepository.getInstance().user.userId)
    // The emptied list is written as an empty JSON array rather than removing the key, so later
    // reads find no entries.
    searchList.update(emptyList())
    sp.put("pref_search_record", gson.toJson(searchList))
  }

  /**
   * With nothing stored, searchList keeps whatever it already holds.
   */
  fun refreshSearchRecord() {
    if (isLogin()) {
      val sp = SPUtils.getInstance("com.cyvilor.lexiang." + UserRepository.getInstance().user.userId)
      val searchRecordString = sp.getString("pref_search_record", "")
      if (searchRecordString.isNotEmpty()) {
        val searchList = gson.fromJson<List<SearchKeyword>>(searchRecordString,
          object : TypeToken<List<SearchKeyword>>() {}.type)
        this.searchList.update(searchList)
      }
    }
  }

  /**
   * 请求通用配置
   */
  fun getCommonConfig_2() {
    commonService
      .requestCommonConfig(NetworkServiceProvider.buildRequest())
      .compose(observableBindLifecycleWithSwitchSchedule())
      .subscribe(object : AndroidSubscriber<BaseResponse<CommonConfig>>() {
        // Calls super.onSuccess before publishing, unlike the hot keyword callback.
        override fun onSuccess(resp: BaseResponse<CommonConfig>) {
          super.onSuccess(resp)
          commonConfig.value = resp.data
        }
      })
  }
}
