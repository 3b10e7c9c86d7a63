// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a thin shim onto the served 2.x kernel (com.scwang.smart.refresh.layout.SmartRefreshLayout),
// whose refresh/load-more behaviour and API it inherits unchanged.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.simple.SimpleComponent

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    /**
     * 1.x always had a header (its built-in default when neither the layout nor a creator gave
     * one); the 2.x kernel has none of its own, and without a header it ends every refresh
     * (autoRefresh too) before onRefresh. So a layout left without one gets a plain header here.
     */
    override fun onAttachedToWindow() {
        if (refreshHeader == null && sHeaderCreator == null) setRefreshHeader(DefaultHeader(context))
        super.onAttachedToWindow()
    }

    /** The plain header: an empty strip the layout pulls down while it refreshes. */
    private class DefaultHeader(context: Context) :
        SimpleComponent(context, null, 0), com.scwang.smart.refresh.layout.api.RefreshHeader
}
