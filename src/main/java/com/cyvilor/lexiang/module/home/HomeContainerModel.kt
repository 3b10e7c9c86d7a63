/*
 * Supplies the home screen with the category list, message status and a street address for the
 * current location. The category request runs through HomeService, diffs the result into
 * categories and then publishes the new size to categoriesCount. Message status is passed on to
 * the MessageModel held here. getAddress reads the location field, so callers set it first. Each
 * network service is fetched from NetworkManager lazily, on first use.
 */
package com.cyvilor.lexiang.module.home

import android.app.Application
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.data.remote.CommonService
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.message.MessageModel
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

/**
 * Uses the application context from Fast4Android and binds request lifetimes to the given owner.
 */
open class HomeContainerModel(owner: LifecycleOwner) : LifeCycleViewModule(
  Fast4Android.CONTEXT.applicationContext as Application,
  owner
) {

  /**
   * While this is null, getAddress sends nothing and never calls its callback.
   */
  var location: Location? = null

  private val homeService : HomeService by lazy {
    getComponentService(NetworkManager::class.java).getService(
      HomeService::class.java
    )
  }

  private val personalService : PersonalService by lazy {
    getComponentService(NetworkManager::class.java).getService(
      PersonalService::class.java
    )
  }

  val messageModel = MessageModel(owner)

  //分类
  val categories = DiffObservableList<Category>(object : DiffUtil.ItemCallback<Category>() {
    // Items match by id and contents by ==, so a changed field under the same id shows as a
    // change, not a remove and insert.
    override fun areItemsTheSame(preItem : Category, curItem : Category) : Boolean {
      return preItem.id == curItem.id
    }

    override fun areContentsTheSame(preItem : Category, curItem : Category) : Boolean {
      return preItem == curItem
    }
  })

  fun requestAllCategoryList(){
    homeService.homeCategoryList(NetworkServiceProvider.buildRequest())
      .compose(NetworkServiceProvider.commonCompose<BaseResponse<List<Category>>>(this))
      .subscribe(object : AndroidSubscriber<BaseResponse<List<Category>>>() {
        override fun onSuccess(resp : BaseResponse<List<Category>>) {
          // The list is updated before the count, so count observers already see the new items.
          categories.update(resp.data)
          categoriesCount.value = resp.data.size
        }

        override fun onError(throwable : Throwable) {
          super.onError(throwable)
        }
      })
  }

  /**
   * Lazy, so it is created on its first use in onSuccess and holds the size of the last loaded
   * list.
   */
  val categoriesCount : MutableLiveData<Int> by lazy {
    MutableLiveData<Int>()
  }

  fun requestMessageStatus(){
    messageModel.requestMessageStatus()
  }

  private val commonService : CommonService by lazy {
    getComponentService(NetworkManager::class.java).getService(
      CommonService::class.java)
  }

  /**
   * Sends longitude and latitude as strings. The callback gets the address on success or a fixed
   * failure text on error, so any request that is sent always gets an answer.
   */
  fun getAddress(callback : (String) -> Unit){
    location?.let {
      commonService.getLocationAddress(
        NetworkServiceProvider.buildRequest(
          "lng" to it.longitude.toString(),
          "lat" to it.latitude.toString()
        ))
        .compose(observableBindLifecycleWithSwitchSchedule())
        .subscribe(object : AndroidSubscriber<BaseResponse<String>>(){
          override fun onSuccess(resp : BaseResponse<String>) {
            super.onSuccess(resp)
            callback.invoke(resp.data)
          }

          override fun onError(throwable : Throwable) {
            super.onError(throwable)
            callback.invoke("定位失败")
          }

        })

    }
  }


}
