/*
 * A Scroller with a fixed 0.04 friction that installs itself into a ViewPager by reflection,
 * replacing the pager's own scroller.
 */
package com.cyvilor.lexiang.widget.banner

import android.content.Context
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class ViewPagerScroll : Scroller {
    constructor(context: Context, duration: Int) : super(context) {
        setFriction(0.04f)
    }

    /**
     * 初始化ViewPager的值 反射调用ViewPager中的Scroller 将mScroller的值设为当前Scroller
     *
     * @param viewPager
     */
    fun initViewPagerScroll(viewPager: ViewPager) {
        try {
            val scrollerField = ViewPager::class.java
                    .getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            // If the mScroller field is missing or cannot be set, the exception is printed and the
            // pager keeps its scroller.
            scrollerField[viewPager] = this
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
