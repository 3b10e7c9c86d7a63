// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a thin shim onto the served 2.x kernel (com.scwang.smart.refresh.layout.SmartRefreshLayout),
// whose refresh/load-more behaviour and API it inherits unchanged. Like 1.x, a layout without a
// header of its own gets a default one (a plain header view), so a pull or autoRefresh() refreshes.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {

    override fun onAttachedToWindow() {
        if (refreshHeader == null) setRefreshHeader(DefaultHeader(context))
        super.onAttachedToWindow()
    }

    private class DefaultHeader(context: Context) : SimpleComponent(context, null, 0), RefreshHeader
}
