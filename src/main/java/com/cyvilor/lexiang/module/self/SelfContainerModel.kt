/*
 * Loads the full category list for the self container and exposes it as a diffable list along with
 * its size. The request is composed with NetworkServiceProvider.commonCompose, which receives this
 * model. On success a fixed "精选" entry with id "-1" is put first, then the server categories
 * follow.
 */
package com.cyvilor.lexiang.module.self

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.Self.SelfCategory
import com.cyvilor.lexiang.data.remote.AlibabaService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class SelfContainerModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application,owner) {

  private val alibabaService: AlibabaService by lazy {
    getComponentService(NetworkManager::class.java)
      .getService(AlibabaService::class.java)
  }

  val categories = DiffObservableList<SelfCategory>(object : DiffUtil.ItemCallback<SelfCategory>() {
    override fun areItemsTheSame(preItem: SelfCategory, curItem: SelfCategory): Boolean {
      return preItem.id == curItem.id
    }

    override fun areContentsTheSame(preItem: SelfCategory, curItem: SelfCategory): Boolean {
      return preItem == curItem
    }
  })

  /**
   * Holds temp.size, which includes the prepended entry, so 8 server categories give 9.
   */
  val categoriesCount: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

  fun requestAllCategoryList() {
    // No parameters are sent, unlike the item model, which passes "pid".
    alibabaService.requestSelfCategory(NetworkServiceProvider.buildRequest()).compose(NetworkServiceProvider.commonCompose(this))
      .subscribe(object : AndroidSubscriber<BaseResponse<List<SelfCategory>>>() {
        override fun onSuccess(resp: BaseResponse<List<SelfCategory>>) {
          val temp = ArrayList<SelfCategory>()
          // Uses the same "-1" id as the placeholders in SelfContainerItemModel, so it sits first,
          // ahead of every server category.
          temp.add(SelfCategory("-1","","精选"))
          temp.addAll(resp.data)
          categories.update(temp)
          categoriesCount.value = temp.size
        }
      })
  }
}
