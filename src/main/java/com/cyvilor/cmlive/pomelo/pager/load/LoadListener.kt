package com.cyvilor.cmlive.pomelo.pager.load

/** Loads the pages of a list; reports back through the [LoadController]. */
interface LoadListener {

    /** Loads page [pagerValue]; [isPullToRefresh] when the user pulled to refresh. */
    fun onLoad(controller: LoadController, pagerValue: Any, isPullToRefresh: Boolean)

    /** The first page's value. */
    fun defaultValue(): Any = 1
}
