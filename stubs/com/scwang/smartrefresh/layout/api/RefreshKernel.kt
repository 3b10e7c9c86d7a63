// Stand-in for SmartRefreshLayout 1.x's api.RefreshKernel: the same interface as the served 2.x
// kernel's, under its 1.x name.
package com.scwang.smartrefresh.layout.api

typealias RefreshKernel = com.scwang.smart.refresh.layout.api.RefreshKernel
