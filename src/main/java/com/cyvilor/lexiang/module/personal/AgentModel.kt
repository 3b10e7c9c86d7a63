/*
 * Loads the agent's info and exposes it to data binding. It also drives a page-state layout
 * through loading, content, no-network and error states. Call initPageStateObservable before
 * requestAgentInfo. Otherwise pageStateObservable is still null and every state update is skipped
 * by the safe calls, while agentInfo is still filled on success.
 */
package com.cyvilor.lexiang.module.personal

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.login.AgentEntity
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import java.io.IOException

/**
 * The Application comes from Fast4Android.CONTEXT rather than from the caller.
 */
class AgentModel(owner:LifecycleOwner) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application,owner) {

    var pageStateObservable: PageStateObservable? = null

    /**
     * Starts with an empty AgentEntity, so bindings have a non-null value before the first
     * response.
     */
    val agentInfo = ObservableField<AgentEntity>(AgentEntity())

    private val personalService by lazy {
        getComponentService(NetworkManager::class.java)
                .getService(PersonalService::class.java)
    }

    fun initPageStateObservable(pageStateLayout:PageStateLayout){
        // The layout starts in LOADING until the request finishes.
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    fun requestAgentInfo(){
        personalService.agentInfo(NetworkServiceProvider.buildRequest())
                .compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(object : AndroidSubscriber<BaseResponse<AgentEntity>>(){
                    override fun onSuccess(resp: BaseResponse<AgentEntity>) {
                        super.onSuccess(resp)

                        // The page is switched to ORIGIN before the data is set.
                        pageStateObservable?.setPageState(PageState.ORIGIN)

                        agentInfo.set(resp.data)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // Only IOException maps to NO_NETWORK; any other throwable shows
                        // LOAD_ERROR.
                        if(throwable is IOException){
                            pageStateObservable?.setPageState(PageState.NO_NETWORK)
                        }else{
                            pageStateObservable?.setPageState(PageState.LOAD_ERROR)
                        }
                    }

                })
    }
}
