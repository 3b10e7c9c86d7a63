package io.github.evnevan.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame that shows either its content (the children declared in the layout) or one of the state
 * views set in [mLoadingView], [mLoadError], [mNoDataView], [mNoNetwork] (added as children, GONE
 * until their state). [pageState] switches between them; a state without a view shows the content.
 */
open class PageStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    var mLoadingView: View? = null

    @JvmField
    var mLoadError: View? = null

    @JvmField
    var mNoDataView: View? = null

    @JvmField
    var mNoNetwork: View? = null

    var pageState: PageState = PageState.ORIGIN
        set(value) {
            field = value
            applyState()
        }

    /** The view shown for [state], or null when the content is shown. */
    fun getPageStateView(state: PageState): View? = when (state) {
        PageState.ORIGIN -> null
        PageState.LOADING -> mLoadingView
        PageState.LOAD_ERROR -> mLoadError
        PageState.NO_DATA -> mNoDataView
        PageState.NO_NETWORK -> mNoNetwork
    }

    private fun isStateView(view: View): Boolean =
        view === mLoadingView || view === mLoadError || view === mNoDataView || view === mNoNetwork

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // a state view added later starts hidden unless it is the current state's
        if (child != null && isStateView(child)) {
            child.visibility = if (getPageStateView(pageState) === child) View.VISIBLE else View.GONE
        }
    }

    /** Shows the loading view. */
    fun displayLoading() {
        pageState = PageState.LOADING
    }

    /** Shows the no-data view. */
    fun displayNoData() {
        pageState = PageState.NO_DATA
    }

    private fun applyState() {
        val shown = getPageStateView(pageState)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                shown == null -> if (isStateView(child)) View.GONE else View.VISIBLE
                child === shown -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
