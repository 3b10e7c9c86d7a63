package com.cyvilor.cmlive.pomelo.pager.rx

import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.pager.load.LoadController
import com.cyvilor.cmlive.pomelo.state.PageState
import com.cyvilor.cmlive.pomelo.state.PageStateObservable
import java.io.IOException

/**
 * Reports one page's outcome to the list ([controller]) and the page state: an empty result
 * ([isEmpty]) on the first page shows EMPTY_DATA and ends paging; an error shows NETWORK_ERROR or
 * LOAD_ERROR on the first page. The callbacks set in [block] run after that.
 */
open class LoadSubscriber<T>(
    private val controller: LoadController,
    private val isEmpty: (T) -> Boolean,
    private val pageState: PageStateObservable?,
    private val firstPage: () -> Boolean = { true },
    block: AndroidSubscriber<T>.() -> Unit = {}
) : AndroidSubscriber<T>(block) {

    constructor(
        controller: LoadController,
        isEmpty: (T) -> Boolean,
        pageState: PageStateObservable?,
        block: AndroidSubscriber<T>.() -> Unit
    ) : this(controller, isEmpty, pageState, { true }, block)

    override fun onNext(t: T) {
        val empty = isEmpty(t)
        if (empty && firstPage()) {
            pageState?.pageState = PageState.EMPTY_DATA
        } else {
            pageState?.pageState = PageState.ORIGIN
        }
        controller.loadComplete(!empty)
        super.onNext(t)
    }

    override fun onError(throwable: Throwable) {
        if (firstPage()) {
            pageState?.pageState = if (throwable is IOException) PageState.NETWORK_ERROR else PageState.LOAD_ERROR
        }
        controller.loadError()
        super.onError(throwable)
    }
}
