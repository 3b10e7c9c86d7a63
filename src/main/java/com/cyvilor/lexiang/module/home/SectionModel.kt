/*
 * Fetches one page of sections from the home network service and publishes it through sectionList
 * to an observing screen, while updating the page-state observable that drives the loading, empty
 * and error views. init must be called first to create that observable. Each getSectionList call
 * builds a request from the zone id, the optional keyword, the page, the page size and the current
 * user's token. It runs the request on the scheduler chain bound to the owner's lifecycle, and on
 * success sets the page state and posts the data.
 */
package com.cyvilor.lexiang.module.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.Section
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.HomeService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.RxTransUtil
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class SectionModel(owner: LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {
    lateinit var pageStateObservable: PageStateObservable
    /**
     * Resolved from the NetworkManager component on the first request, not at construction.
     */
    private val homeService: HomeService by lazy {
        getComponentService(NetworkManager::class.java).getService(HomeService::class.java)
    }

    val sectionList = MutableLiveData<List<Section>>()
    var isRefresh = ObservableBoolean(false)

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    /**
     * By default this requests page 1 with 10 items and no keyword. A null keyword is still passed
     * to buildRequest as a pair.
     */
    fun getSectionList(tag_zone_id: String, keyword: String? = null, page: Int = 1, pagesize: Int = 10) {
        val token = UserRepository.getInstance().getUser().token
        homeService.getSectionList(NetworkServiceProvider.buildRequest(
                "tag_zone_id" to tag_zone_id,
                "keyword" to keyword,
                "page" to page,
                "token" to token,
                "pagesize" to pagesize
        ))
                .compose(RxTransUtil.rxObservableScheduler())
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(
                        object : AndroidSubscriber<BaseResponse<List<Section>>>() {
                            override fun onSuccess(resp: BaseResponse<List<Section>>) {
                                super.onSuccess(resp)

                                // Only an empty first page shows the no-data view. An empty later
                                // page keeps the existing list visible.
                                if (page == 1) {
                                    if (resp.data.isNotEmpty()) {
                                        pageStateObservable.pageState = PageState.ORIGIN
                                    } else pageStateObservable.pageState = PageState.NO_DATA
                                } else pageStateObservable.pageState = PageState.ORIGIN

                                // postValue hands the list over to the main thread, so observers
                                // receive it asynchronously, and an empty list is still delivered.
                                sectionList.postValue(resp.data)
                            }
                        }
                )
    }
}
