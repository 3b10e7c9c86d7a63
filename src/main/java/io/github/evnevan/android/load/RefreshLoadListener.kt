package io.github.evnevan.android.load

/** Loads the pages of a list bound by a FastListCreator. */
interface RefreshLoadListener {

    /** Loads page [pager].value; report the outcome on [adapters]. */
    fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager)

    /** The first page's value (0: the pager counts the pages loaded so far). */
    fun defaultValue(): Any = 0
}
