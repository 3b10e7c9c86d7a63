package com.cyvilor.cmlive.pomelo.pager

/** A pull-to-refresh view as a list binder drives it. */
interface Refreshable {
    fun setOnRefreshListener(listener: () -> Unit)
    fun finishRefresh()
    fun setRefreshEnabled(enabled: Boolean)
}
