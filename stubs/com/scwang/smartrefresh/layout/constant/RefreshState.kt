// Stand-in for SmartRefreshLayout 1.x's constant.RefreshState: the served 2.x enum under its 1.x name.
package com.scwang.smartrefresh.layout.constant

typealias RefreshState = com.scwang.smart.refresh.layout.constant.RefreshState
