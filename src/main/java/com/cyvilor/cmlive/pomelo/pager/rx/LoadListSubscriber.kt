package com.cyvilor.cmlive.pomelo.pager.rx

import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.state.PageStateObservable

/**
 * For a page of items: the first page ([pagerValue] is the default) replaces [list], later pages
 * are appended; the page state and the list's paging follow as in [LoadSubscriber].
 */
open class LoadListSubscriber<T>(
    private val controller: LoadController,
    private val list: MutableList<T>,
    private val pagerValue: Any,
    pageState: PageStateObservable?,
    block: AndroidSubscriber<List<T>>.() -> Unit = {}
) : LoadSubscriber<List<T>>(
    controller,
    { it.isEmpty() },
    pageState,
    { controller.isLoadDefault(pagerValue) },
    block
) {

    override fun onNext(t: List<T>) {
        if (controller.isLoadDefault(pagerValue)) {
            list.clear()
        }
        list.addAll(t)
        super.onNext(t)
    }
}
