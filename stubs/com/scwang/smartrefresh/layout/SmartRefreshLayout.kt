// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves:
// a thin shim onto the served 2.x kernel (com.scwang.smart.refresh.layout.SmartRefreshLayout),
// whose refresh/load-more behaviour and API it inherits unchanged.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet

open class SmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs)
