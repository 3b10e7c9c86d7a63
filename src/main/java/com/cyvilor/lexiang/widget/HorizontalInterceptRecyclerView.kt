/*
 * RecyclerView that changes whether its parent may intercept touches once its last item is fully
 * visible after a forward scroll: a ViewPager parent is allowed to take them, and any other parent
 * is blocked. onScrolled records the last scroll direction, and dispatchTouchEvent reads it on
 * every touch.
 */
package com.cyvilor.lexiang.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class HorizontalInterceptRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var isSlidingToLast = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any layout manager other than LinearLayoutManager makes every touch throw.
        val linearLayoutManager: LinearLayoutManager = (layoutManager as? LinearLayoutManager)
            ?: throw IllegalArgumentException("layoutManager 类型异常")

        val lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        val totalItemCount = linearLayoutManager.itemCount
        // 最后一项完全可见且正在向右滑动
        if (lastVisibleItem == totalItemCount - 1 && isSlidingToLast) {
            if (parent is ViewPager) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                //禁止父布局拦截滑动事件
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Only dx is read, so a positive dx marks scrolling toward the last item and any other
        // value clears the flag.
        isSlidingToLast = dx > 0
    }
}
