package com.cyvilor.cmlive.pomelo.pager.load

/** Binds a paged list to its view. */
abstract class BaseBinder {

    /** Loads the next page (the first, the first time). */
    abstract fun load()

    /** Reloads from the first page. */
    abstract fun reload()

    /** Shows the refresh spinner and reloads. */
    abstract fun startLoading()
}
