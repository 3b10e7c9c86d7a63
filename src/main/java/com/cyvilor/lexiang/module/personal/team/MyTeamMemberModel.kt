/*
 * Serves pages of members to a RefreshWithLoadMoreAdapter: each onLoad sends the pager's page, a
 * page size of 10, the current type and the current keyword, and the subscriber decides emptiness,
 * fills members and updates grantTotal. Because type and keyword are read at request time,
 * changing them affects only the next load. init has to run before the first onLoad, as the
 * subscriber is built with pageStateObservable.
 */
package com.cyvilor.lexiang.module.personal.team

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.GrantTotal
import com.cyvilor.lexiang.data.entity.captian.ItemTeamMember
import com.cyvilor.lexiang.data.entity.captian.TeamMemberStatistics
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.NetworkManager

/**
 * The members of my team of one [type] (as the caller names it, e.g. "7" for the friends a VIP
 * membership can be paid for), searched by phone number ([keyword], two-way bound to the search
 * box), with the team's totals by identity ([grantTotal]).
 */
class MyTeamMemberModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner), RefreshLoadListener {

    private val captainService: CaptainService by lazy {
        getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
    }

    /**
     * Empty until the caller sets it, and sent unchanged.
     */
    var type: String = ""

    /**
     * A null value is sent as an empty keyword.
     */
    val keyword = ObservableField<String>("")

    val members = ObservableArrayList<ItemTeamMember>()

    val grantTotal = ObservableField<GrantTotal>()

    /**
     * Set only by init; onLoad before init throws because it reads this property.
     */
    lateinit var pageStateObservable: PageStateObservable

    /** Must run before the first load: the page starts in LOADING. */
    fun init(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        captainService.queryMemberList(
            NetworkServiceProvider.buildRequest(
                "page" to pager.value,
                "pagesize" to 10,
                "type" to type,
                "keyword" to (keyword.get() ?: "")
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<TeamMemberStatistics>>(adapters, pageStateObservable) {

                // On the first page the totals are replaced even when the list is empty, and an
                // empty first page clears the old rows, so a search with no match shows none of
                // the previous results.
                override fun testRespEmpty(resp: BaseResponse<TeamMemberStatistics>): Boolean {
                    if (pager.value == pager.defaultValue) {
                        grantTotal.set(resp.data?.grantTotal)
                        if (resp.data?.list.isNullOrEmpty()) members.clear()
                    }
                    // For example a first page whose list is empty sets grantTotal, clears members
                    // and returns true; page two with an empty list leaves both as they are.
                    return resp.data?.list.isNullOrEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<TeamMemberStatistics>, pager: Pager) {
                    // The first page replaces the rows; later pages append.
                    if (pager.value == pager.defaultValue) {
                        members.clear()
                    }
                    members.addAll(resp.data.list)
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    // The stack trace is logged before the base subscriber handles the error.
                    Logger.e(Log.getStackTraceString(throwable))
                    super.onError(throwable)
                }
            })
    }
}
