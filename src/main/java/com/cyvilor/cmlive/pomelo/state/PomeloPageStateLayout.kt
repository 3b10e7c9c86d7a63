package com.cyvilor.cmlive.pomelo.state

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cyvilor.cmlive.R

/**
 * A frame that shows its content (the children declared in the layout) or one state view: a
 * spinner while loading, and for empty data and errors a view with a hint line
 * (R.id.tvHintMessage) whose text the screen sets. A tap on an error view calls [onRetry].
 */
class PomeloPageStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stateViews = HashMap<PageState, View>()

    var onRetry: (() -> Unit)? = null

    var pageState: PageState = PageState.ORIGIN
        private set

    /** The view shown for [state] (made on first use); null for ORIGIN. */
    fun getPageStateView(state: PageState): View? {
        if (state == PageState.ORIGIN) return null
        return stateViews.getOrPut(state) {
            val view = createStateView(state)
            view.visibility = View.GONE
            addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view
        }
    }

    /** Replaces the view shown for [state]. */
    fun setPageStateView(state: PageState, view: View) {
        stateViews.remove(state)?.let { removeView(it) }
        view.visibility = if (pageState == state) View.VISIBLE else View.GONE
        stateViews[state] = view
        addView(view)
    }

    fun showState(state: PageState) {
        pageState = state
        val shown = getPageStateView(state)
        val states = stateViews.values.toSet()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                shown == null -> if (child in states) View.GONE else View.VISIBLE
                child === shown -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    private fun createStateView(state: PageState): View {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.isClickable = true
        if (state == PageState.LOADING) {
            box.addView(ProgressBar(context))
        } else {
            val hint = TextView(context)
            hint.id = R.id.tvHintMessage
            hint.gravity = Gravity.CENTER
            box.addView(hint)
            if (state == PageState.LOAD_ERROR || state == PageState.NETWORK_ERROR) {
                box.setOnClickListener { onRetry?.invoke() }
            }
        }
        return box
    }
}
