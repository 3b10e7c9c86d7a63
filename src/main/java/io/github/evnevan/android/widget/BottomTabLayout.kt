package io.github.evnevan.android.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * A bottom navigation bar: one child per tab of its [BottomTabAdapter] (icon over title). A tap, or
 * [setCurrentPosition], selects a tab and shows its fragment in the content container (fragments
 * are added once, then shown and hidden).
 */
open class BottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabChangeListener {
        fun onTabSelect(position: Int)
        fun onTabUnSelect(position: Int)
    }

    private var adapter: BottomTabAdapter? = null
    private var container: ViewGroup? = null
    private val listeners = ArrayList<OnTabChangeListener>()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun getBottomTabAdapter(): BottomTabAdapter? = adapter

    /** Builds the tabs of [adapter], shows its fragments in [container] and selects [position]. */
    open fun setBottomTabAdapter(adapter: BottomTabAdapter, container: ViewGroup, position: Int) {
        this.adapter = adapter
        this.container = container
        removeAllViews()
        for (index in 0 until adapter.count) {
            addView(createTab(adapter.getTab(index), index), LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        if (adapter.count > 0) {
            setCurrentPosition(position.coerceIn(0, adapter.count - 1))
        }
    }

    fun addOnTabSelectedListener(listener: OnTabChangeListener) {
        listeners.add(listener)
    }

    fun removeOnTabSelectedListener(listener: OnTabChangeListener) {
        listeners.remove(listener)
    }

    /** The selected tab, -1 when none. */
    fun getCurrentPosition(): Int = adapter?.selectPosition ?: -1

    /** Selects tab [position] and shows its fragment. */
    fun setCurrentPosition(position: Int) {
        val adapter = adapter ?: return
        if (position !in 0 until adapter.count) return
        val old = adapter.selectPosition
        val call = ++selectCalls
        if (old == position) {
            listeners.toList().forEach { it.onTabSelect(position) }
            return
        }
        // Listeners hear of the choice while selectPosition is still the old tab; one that selects
        // a tab itself (MainActivity sends a signed-out user back) replaces this choice.
        listeners.toList().forEach { it.onTabSelect(position) }
        if (call != selectCalls) return
        adapter.selectPosition = position
        for (index in 0 until childCount) {
            updateTab(index, index == position)
        }
        showFragment(adapter, old, position)
        if (old >= 0) listeners.toList().forEach { it.onTabUnSelect(old) }
    }

    private var selectCalls = 0

    private fun createTab(tab: BottomTabAdapter.TabHolder, index: Int): LinearLayout {
        val density = resources.displayMetrics.density
        val item = LinearLayout(context)
        item.orientation = VERTICAL
        item.gravity = Gravity.CENTER
        item.isClickable = true
        val icon = ImageView(context)
        val iconParams = if (tab.iconWidth > 0 && tab.iconHeight > 0) {
            LayoutParams((tab.iconWidth * density).toInt(), (tab.iconHeight * density).toInt())
        } else {
            LayoutParams((24 * density).toInt(), (24 * density).toInt())
        }
        icon.scaleType = ImageView.ScaleType.FIT_CENTER
        item.addView(icon, iconParams)
        val title = TextView(context)
        title.text = tab.title
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        title.gravity = Gravity.CENTER
        val titleParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleParams.topMargin = (2 * density).toInt()
        item.addView(title, titleParams)
        item.setOnClickListener { setCurrentPosition(index) }
        item.tag = tab
        applyTabState(item, tab, false)
        return item
    }

    private fun updateTab(index: Int, selected: Boolean) {
        val item = getChildAt(index) as? LinearLayout ?: return
        val tab = item.tag as? BottomTabAdapter.TabHolder ?: return
        applyTabState(item, tab, selected)
    }

    private fun applyTabState(item: LinearLayout, tab: BottomTabAdapter.TabHolder, selected: Boolean) {
        item.isSelected = selected
        val icon = item.getChildAt(0) as ImageView
        val title = item.getChildAt(1) as TextView
        val iconRes = if (selected && tab.iconSelRes != 0) tab.iconSelRes else tab.iconRes
        if (iconRes != 0) icon.setImageResource(iconRes)
        val colorRes = if (selected && tab.selectColorRes != 0) tab.selectColorRes else tab.colorRes
        if (colorRes != 0) {
            val colors = ContextCompat.getColorStateList(context, colorRes)
            if (colors != null) title.setTextColor(colors)
        }
    }

    @Suppress("DEPRECATION")
    private fun showFragment(adapter: BottomTabAdapter, old: Int, position: Int) {
        val container = container ?: return
        val fm = adapter.fragmentManager
        if (fm.isDestroyed) return
        val transaction = fm.beginTransaction()
        val target: Fragment = fm.findFragmentByTag(tagOf(container, position)) ?: adapter.getFragment(position)
        for (index in 0 until adapter.count) {
            if (index == position) continue
            val other = fm.findFragmentByTag(tagOf(container, index)) ?: continue
            if (!other.isHidden) transaction.hide(other)
            if (other.userVisibleHint) other.userVisibleHint = false
        }
        if (target.isAdded) {
            transaction.show(target)
        } else {
            transaction.add(container.id, target, tagOf(container, position))
        }
        target.userVisibleHint = true
        if (fm.isStateSaved) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    private fun tagOf(container: ViewGroup, index: Int) = "bottom_tab:${container.id}:$index"
}
