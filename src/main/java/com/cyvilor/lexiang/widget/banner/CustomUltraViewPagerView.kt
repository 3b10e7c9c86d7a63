/*
 * Makes each instance page with a ViewPagerScroll and its 0.04 friction in place of the default
 * scroller.
 */
package com.cyvilor.lexiang.widget.banner

import android.content.Context
import android.util.AttributeSet
import com.tmall.ultraviewpager.UltraViewPagerView

class CustomUltraViewPagerView : UltraViewPagerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val viewPagerScroller = ViewPagerScroll(context, 0)
        viewPagerScroller.initViewPagerScroll(this)
    }
}
