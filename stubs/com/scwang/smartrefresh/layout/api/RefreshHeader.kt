// Stand-in for SmartRefreshLayout 1.x's api.RefreshHeader: the served 2.x header interface, with
// the one member 1.x headers do not implement (autoOpen) given its 2.x default behaviour.
package com.scwang.smartrefresh.layout.api

interface RefreshHeader : com.scwang.smart.refresh.layout.api.RefreshHeader {

    /** 1.x headers cannot open themselves; the layout then animates the opening on its own. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
