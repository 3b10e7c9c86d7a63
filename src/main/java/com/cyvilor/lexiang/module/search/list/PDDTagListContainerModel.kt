/*
 * Loads the category list for a PDD tag container and exposes it for display. requestPDDCategory
 * fetches the categories from PDDService. On success it updates a diffing observable list, posts
 * the category count and switches the page layout to ORIGIN. On failure it shows a network or load
 * error state. initPageLayout must be called before the request completes, because both callbacks
 * write to pageStateObservable.
 */
package com.cyvilor.lexiang.module.search.list

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.data.remote.PDDService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

class PDDTagListContainerModel(owner: LifecycleOwner) :
  LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

  val keyword = ObservableField<String>()

  val categories: DiffObservableList<Category> by lazy {
    // Items are matched by id, so a category whose id is kept but whose other fields change counts
    // as changed, not as removed and re-added.
    DiffObservableList(object : DiffUtil.ItemCallback<Category>() {
      override fun areItemsTheSame(preItem: Category, curItem: Category): Boolean {
        return preItem.id == curItem.id
      }

      override fun areContentsTheSame(preItem: Category, curItem: Category): Boolean {
        return preItem == curItem
      }
    })
  }

  /**
   * Set with postValue in the success callback, so it can be updated from any thread. An empty
   * result posts 0.
   */
  val categoriesSize: MutableLiveData<Int> by lazy {
    MutableLiveData<Int>()
  }

  /**
   * Reading it before initPageLayout throws UninitializedPropertyAccessException, so both request
   * callbacks need initPageLayout to have run.
   */
  lateinit var pageStateObservable: PageStateObservable

  private val pddService: PDDService by lazy {
    getComponentService<NetworkManager>().getService(PDDService::class.java)
  }

  fun initPageLayout(pageStateLayout: PageStateLayout) {
    // Starts in LOADING and stays there until requestPDDCategory's success or error sets another
    // state.
    pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
  }

  fun requestPDDCategory() {
    pddService.queryPDDCategory(NetworkServiceProvider.buildRequest())
      .compose(NetworkServiceProvider.commonCompose(this))
      .subscribe(object : AndroidSubscriber<BaseResponse<List<Category>>>() {
        override fun onSuccess(resp: BaseResponse<List<Category>>) {
          // The list is updated and the count posted before the state switches to ORIGIN. An empty
          // response still ends in ORIGIN, not an empty state.
          categories.update(resp.data)
          categoriesSize.postValue(resp.data.size)
          pageStateObservable.pageState = PageState.ORIGIN
        }

        override fun onError(throwable: Throwable) {
          // IOException maps to NO_NETWORK and every other error to LOAD_ERROR. The list and count
          // stay as they were.
          if (throwable is IOException) {
            pageStateObservable.pageState = PageState.NO_NETWORK
          } else {
            pageStateObservable.pageState = PageState.LOAD_ERROR
          }
        }
      })
  }

}
