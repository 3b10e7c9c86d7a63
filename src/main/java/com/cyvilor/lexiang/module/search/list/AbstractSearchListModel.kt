/*
 * Holds the shared state of a search list: the sort, the keyword, the accumulated goods and the
 * page state. It acts as the RefreshLoadListener the fragment attaches to its adapter. Subclasses
 * do the actual loading and pass each page of results to processGoodList, which merges it into
 * goodList. scrollToTop is observed by the fragment to scroll the list back to its start.
 */
package com.cyvilor.lexiang.module.search.list

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.module.common.sort.OnSort
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

abstract class AbstractSearchListModel<T : OnSort>(
    val sort: T,
    owner: LifecycleOwner
) : LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner),
    RefreshLoadListener {

    override fun defaultValue(): Any = 1

    /**
     * Set by initPageState, starting in LOADING; reading it earlier throws.
     */
    lateinit var pageState: PageStateObservable

    val scrollToTop = MutableLiveData<Any>()

    val goodList: ObservableArrayList<CommonGoodsList> = ObservableArrayList()

    val keyword = MutableLiveData<String>()

    open fun initPageState(pageStateLayout: PageStateLayout) {
        pageState = PageStateObservable(
            pageStateLayout,
            PageState.LOADING
        )
    }


    /**
     * Merges by page: a first-page response replaces the list, and later pages append. An empty
     * first page clears the list, while an empty later page leaves it unchanged. For example, with
     * 20 items shown, a first-page response of 5 leaves 5, and a later-page response of 5 leaves
     * 25.
     */
    protected fun processGoodList(pager: Pager, respGoodList: List<CommonGoodsList>) {
        if (pager.value == pager.defaultValue && respGoodList.isNotEmpty()) {
            goodList.clear()
            goodList.addAll(respGoodList.toMutableList())
            return
        }
        if (respGoodList.isNotEmpty()) {
            goodList.addAll(respGoodList)
        } else if (respGoodList.isEmpty() && pager.value == pager.defaultValue) {
            goodList.clear()
        }
    }
}
