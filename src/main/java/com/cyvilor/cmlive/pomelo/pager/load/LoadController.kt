package com.cyvilor.cmlive.pomelo.pager.load

/** What a [LoadListener] tells the list about a load. */
interface LoadController {

    /** Moves the page value on by one (an Int page). */
    fun intInc()

    /** Whether [pagerValue] is the first page's. */
    fun isLoadDefault(pagerValue: Any?): Boolean

    /** The load finished; [hasMore] whether a further page may follow. */
    fun loadComplete(hasMore: Boolean)

    /** The load failed. */
    fun loadError()
}
