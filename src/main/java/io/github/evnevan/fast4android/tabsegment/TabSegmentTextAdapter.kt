/*
 * Builds one centred 14 sp TextView per title and recolours it whenever the layout reports a state
 * change, so the colour follows the selected flag that the base class sets.
 */
package io.github.evnevan.fast4android.tabsegment

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Tabs showing [titles] as text: dark when selected, grey otherwise. */
open class TabSegmentTextAdapter(val titles: List<String>) : TabSegmentAdapter() {

    /**
     * Read at each createTab and state change; a new value reaches existing tabs only at their
     * next state change.
     */
    open var selectedColor: Int = Color.parseColor("#333333")
    open var normalColor: Int = Color.parseColor("#999999")

    override fun getCount(): Int = titles.size

    override fun createTab(parentView: ViewGroup, index: Int, selected: Boolean): View {
        val textView = TextView(parentView.context)
        textView.text = titles[index]
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextColor(if (selected) selectedColor else normalColor)
        return textView
    }

    /**
     * Views that are not TextViews only get the selected flag.
     */
    override fun onTabStateChanged(view: View, index: Int, selected: Boolean) {
        super.onTabStateChanged(view, index, selected)
        (view as? TextView)?.setTextColor(if (selected) selectedColor else normalColor)
    }
}
