/*
 * Fetches the team statistics on the io scheduler each time loadData is called and posts the
 * response data to statistical on the main thread.
 */
package com.cyvilor.lexiang.module.personal.team

import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.captian.RespTeamStatistical
import com.cyvilor.lexiang.data.remote.CaptainService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The team statistics [MyTeamActivity] shows. */
class MyTeamModel {

    /**
     * Holds the data of the last successful response, null if that response had none.
     */
    val statistical = MutableLiveData<RespTeamStatistical>()

    fun loadData() {
        // The service is looked up again on every call rather than kept.
        getComponentService(NetworkManager::class.java).getService(CaptainService::class.java)
            .queryStatistical(NetworkServiceProvider.buildRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AndroidSubscriber<BaseResponse<RespTeamStatistical>>() {
                override fun onSuccess(resp: BaseResponse<RespTeamStatistical>) {
                    super.onSuccess(resp)
                    // Setting value directly works because observeOn moved the callback to the
                    // main thread.
                    statistical.value = resp.data
                }
            })
    }
}
