/*
 * Passes a binder's refresh calls straight to the wrapped SwipeRefreshLayout: the pull listener,
 * stopping the spinner and turning pulls on or off.
 */
package com.cyvilor.cmlive.pomelo.pager

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A [SwipeRefreshLayout] as a [Refreshable]. */
open class SwipeRefreshAble(val layout: SwipeRefreshLayout) : Refreshable {

    override fun setOnRefreshListener(listener: () -> Unit) {
        layout.setOnRefreshListener { listener() }
    }

    override fun finishRefresh() {
        layout.isRefreshing = false
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        layout.isEnabled = enabled
    }
}
