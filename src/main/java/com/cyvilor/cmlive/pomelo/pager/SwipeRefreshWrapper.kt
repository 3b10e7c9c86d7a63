package com.cyvilor.cmlive.pomelo.pager

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Same as [SwipeRefreshAble]. */
class SwipeRefreshWrapper(layout: SwipeRefreshLayout) : SwipeRefreshAble(layout)
