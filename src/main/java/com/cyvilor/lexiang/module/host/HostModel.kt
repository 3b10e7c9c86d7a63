/*
 * Holds one status's list of feature codes and loads it in pages for a refresh and load-more list.
 * onLoad sends the status and page number to HostService. The subscriber clears the list when the
 * first page comes back, then appends each page's data.
 */
package com.cyvilor.lexiang.module.host

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.host.HostFeatureEntity
import com.cyvilor.lexiang.data.remote.HostService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider.Companion.buildRequest
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.pomelo.NetworkManager

/** 达人特征码: the user's feature codes of one [status] (0 valid, 1 expired), page after page from 1. */
class HostModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner), RefreshLoadListener {

    /**
     * The network service is looked up lazily, on the first load.
     */
    private val hostService: HostService by lazy {
        getComponentService(NetworkManager::class.java).getService(HostService::class.java)
    }

    /**
     * Set by HostFeatureListFragment from its arguments before the first load.
     */
    var status: Int = 0

    val hostFeatureList: ObservableList<HostFeatureEntity> = ObservableArrayList()

    /**
     * Pages start at 1; pager.isFirstPage is checked against this value.
     */
    override fun defaultValue(): Any = 1

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        hostService.queryHostFeatureList(buildRequest("status" to status, "page" to pager.value))
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<List<HostFeatureEntity>>>(adapters) {
                override fun testRespEmpty(resp: BaseResponse<List<HostFeatureEntity>>): Boolean {
                    // The list is cleared here, before the emptiness test, so a refresh that
                    // returns no data still empties the old rows. For example, if page 1 comes
                    // back empty, the list ends with 0 rows.
                    if (pager.isFirstPage) hostFeatureList.clear()
                    return resp.data.isNullOrEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<List<HostFeatureEntity>>, pager: Pager) {
                    // Later pages add to the rows already there, so page 2 follows page 1.
                    hostFeatureList.addAll(resp.data)
                    super.doOnSuccess(resp, pager)
                }
            })
    }
}
