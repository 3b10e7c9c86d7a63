// Stand-in for SmartRefreshLayout 1.x's constant.SpinnerStyle: the served 2.x class under its 1.x name.
package com.scwang.smartrefresh.layout.constant

typealias SpinnerStyle = com.scwang.smart.refresh.layout.constant.SpinnerStyle
