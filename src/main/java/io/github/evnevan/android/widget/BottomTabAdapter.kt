package io.github.evnevan.android.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * The tabs of a [BottomTabLayout]: for each, its title, colours, icons and the fragment it shows.
 * [selectPosition] is the tab now selected.
 */
open class BottomTabAdapter(
    val fragmentManager: FragmentManager,
    val tabs: List<TabHolder>
) {

    constructor(activity: FragmentActivity, tabs: List<TabHolder>) : this(activity.supportFragmentManager, tabs)

    /** The selected tab, -1 before the first selection. */
    var selectPosition: Int = -1
        internal set

    val count: Int
        get() = tabs.size

    fun getTab(position: Int): TabHolder = tabs[position]

    fun getFragment(position: Int): Fragment = tabs[position].fragment

    /**
     * One tab. [colorRes] is the title colour (a colour or colour state list), [selectColorRes] the
     * title colour when selected (0: [colorRes]); [iconWidth] / [iconHeight] the icon size in dp
     * (0: the drawable's own size); [iconRes] / [iconSelRes] the icon and the selected icon.
     */
    open class TabHolder(
        @ColorRes val colorRes: Int,
        @ColorRes val selectColorRes: Int,
        val iconWidth: Int,
        val iconHeight: Int,
        val title: String,
        @DrawableRes val iconRes: Int,
        @DrawableRes val iconSelRes: Int,
        val fragment: Fragment
    )
}
