package io.github.evnevan.bottomnavlayout

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.github.evnevan.android.widget.BottomTabAdapter as WidgetBottomTabAdapter

/**
 * The tabs of a [FastBottomTabLayout], each set up with a [Tab] block; the same adapter as the
 * widget package's, built from [Tab]s.
 */
class BottomTabAdapter(fragmentManager: FragmentManager, tabs: List<Tab>) :
    WidgetBottomTabAdapter(fragmentManager, tabs.map { it.toHolder() }) {

    /** One tab: its title, icons, colours and fragment, set in [block]. */
    class Tab(val context: Context, block: Tab.() -> Unit) {
        var title: String = ""
        @DrawableRes
        var iconRes: Int = 0
        @DrawableRes
        var iconSelRes: Int = 0
        @ColorRes
        var colorRes: Int = 0
        @ColorRes
        var selectColorRes: Int = 0
        /** Icon size in dp; 0 for the default. */
        var iconWidth: Int = 0
        var iconHeight: Int = 0
        lateinit var fragment: Fragment

        init {
            block()
        }

        internal fun toHolder() = TabHolder(colorRes, selectColorRes, iconWidth, iconHeight, title, iconRes, iconSelRes, fragment)
    }
}
