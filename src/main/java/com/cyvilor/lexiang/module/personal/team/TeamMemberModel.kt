package com.cyvilor.lexiang.module.personal.team

import android.content.Intent
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.TeamMemberItem
import com.cyvilor.lexiang.data.entity.captian.TeamMemberList
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.common.sort.TeamMemberSort
import com.cyvilor.lexiang.module.search.list.AbstractSearchListModel
import com.orhanobut.logger.Logger
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.pomelo.NetworkManager

/**
 * The members of my team, one kind of fan per model ([memberType]: exclusive or normal fans),
 * filtered by identity ([memberFilter]: 0 all, 1 anchors, 2 MCN, 3 starred users), searched by
 * phone number ([memberNumKeyWord]) and sorted by the [TeamMemberSort] of the list header.
 */
class TeamMemberModel(owner: LifecycleOwner) : AbstractSearchListModel<TeamMemberSort>(TeamMemberSort(), owner) {

    companion object {
        /** The action TeamMemberActivity updates its member count on (count in EXTRA_TITLE). */
        const val ACTION_REFRESH_MEMBER_COUNT = "refresh_member_count"

        /** Unfiltered member count of each kind of fan, last loaded: their sum is the team size. */
        private val teamCounts = HashMap<Int, Int>()
    }

    private val captainService: CaptainService by lazy {
        getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
    }

    var memberType: Int = TeamMemberFragment.MEMBER_TYPE_COMMON

    /** Set to 0 (all) from the start, so observing it loads the first page. */
    val memberFilter = MutableLiveData<Int>(0)

    /** How many members match the filter (the total of the last first page). */
    val filterResult = MutableLiveData<Int>()

    val memberNumKeyWord = MutableLiveData<String>()

    val members = ObservableArrayList<TeamMemberItem>()

    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        val filter = memberFilter.value ?: 0
        val keyword = memberNumKeyWord.value ?: ""
        captainService.queryTeamMemberList(
            NetworkServiceProvider.buildRequest(
                "page" to pager.value,
                "pagesize" to 10,
                "member_type" to memberType,
                "filter" to filter,
                "keyword" to keyword,
                "sort_field" to sort.sortMode.get(),
                "sort_type" to sort.sortType.get()
            )
        ).compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(object : RefreshWithLoadMoreAdapter.Subscriber<BaseResponse<TeamMemberList>>(adapters, pageState) {

                override fun testRespEmpty(resp: BaseResponse<TeamMemberList>): Boolean {
                    if (pager.value == pager.defaultValue) {
                        // An empty first page still answers how many match, and clears the rows.
                        onTotal(resp.data?.total ?: 0, filter, keyword)
                        if (resp.data?.items.isNullOrEmpty()) members.clear()
                    }
                    return resp.data?.items.isNullOrEmpty()
                }

                override fun doOnSuccess(resp: BaseResponse<TeamMemberList>, pager: Pager) {
                    // The first page replaces the rows; later pages append.
                    if (pager.value == pager.defaultValue) {
                        members.clear()
                    }
                    members.addAll(resp.data.items)
                    super.doOnSuccess(resp, pager)
                }

                override fun onError(throwable: Throwable) {
                    Logger.e(Log.getStackTraceString(throwable))
                    super.onError(throwable)
                }
            })
    }

    private fun onTotal(total: Int, filter: Int, keyword: String) {
        filterResult.value = total
        if (filter == 0 && keyword.isEmpty()) {
            teamCounts[memberType] = total
            LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(
                Intent(ACTION_REFRESH_MEMBER_COUNT).putExtra(Intent.EXTRA_TITLE, teamCounts.values.sum().toString())
            )
        }
    }
}
