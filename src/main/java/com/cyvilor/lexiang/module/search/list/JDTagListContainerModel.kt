/*
 * Holds the state for a JD category container: requestJDCategory fetches the category list through
 * JDService, diffs it into categories, posts its size to categoriesSize and drives a page state
 * layout. initPageLayout must run before requestJDCategory, because both result callbacks write
 * pageStateObservable, which starts in LOADING once created.
 */
package com.cyvilor.lexiang.module.search.list

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.entity.home.Category
import com.cyvilor.lexiang.data.remote.JDService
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

class JDTagListContainerModel(
    owner: LifecycleOwner
) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    /**
     * Set only by initPageLayout; reading it before that throws
     * UninitializedPropertyAccessException, which is what either request callback would hit.
     */
    lateinit var pageStateObservable: PageStateObservable

    val keyword = ObservableField<String>()

    /**
     * Two categories are the same item when their ids match and unchanged when they are equal, so
     * a refresh with the same ids but changed fields reports those rows as changed rather than
     * removed and inserted.
     */
    val categories by lazy {
        DiffObservableList<Category>(object : DiffUtil.ItemCallback<Category>() {
            override fun areItemsTheSame(preItem: Category, curItem: Category): Boolean {
                return preItem.id == curItem.id
            }

            override fun areContentsTheSame(preItem: Category, curItem: Category): Boolean {
                return preItem == curItem
            }
        })
    }
    /**
     * Holds the count of the last loaded list, for example 8 after a response carrying eight
     * categories.
     */
    val categoriesSize by lazy { MutableLiveData<Int>() }

    private val jdService: JDService by lazy {
        getComponentService<NetworkManager>().getService(JDService::class.java)
    }

    fun initPageLayout(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateObservable(pageStateLayout, PageState.LOADING)
    }

    fun requestJDCategory() {
        // The request is built with no extra parameters.
        jdService.queryJDCategory(NetworkServiceProvider.buildRequest())
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(object : AndroidSubscriber<BaseResponse<List<Category>>>() {
                override fun onSuccess(resp: BaseResponse<List<Category>>) {
                    categories.update(resp.data)
                    // postValue can be called from any thread; observers receive the value on the
                    // main thread, and if several posts arrive quickly only the latest is
                    // delivered.
                    categoriesSize.postValue(resp.data.size)
                    pageStateObservable.pageState = PageState.ORIGIN
                }

                override fun onError(throwable: Throwable) {
                    // An IOException, such as a failed connection, shows NO_NETWORK; any other
                    // error shows LOAD_ERROR, and the categories keep their previous contents.
                    if (throwable is IOException) {
                        pageStateObservable.pageState = PageState.NO_NETWORK
                    } else {
                        pageStateObservable.pageState = PageState.LOAD_ERROR
                    }
                }
            })
    }
}
