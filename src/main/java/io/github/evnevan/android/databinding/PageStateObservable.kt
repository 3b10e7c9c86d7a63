package io.github.evnevan.android.databinding

import androidx.databinding.BaseObservable
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

/**
 * The page state of a screen, observable; when set up with a [PageStateLayout] the layout follows
 * it.
 */
class PageStateObservable(initialState: PageState) : BaseObservable() {

    private var pageStateLayout: PageStateLayout? = null

    constructor(pageStateLayout: PageStateLayout?, initialState: PageState) : this(initialState) {
        if (pageStateLayout != null) setupWithPageStateLayout(pageStateLayout)
    }

    var pageState: PageState = initialState
        @JvmName("updatePageState")
        set(value) {
            field = value
            pageStateLayout?.pageState = value
            notifyChange()
        }

    fun setPageState(state: PageState) {
        pageState = state
    }

    /** Same as [pageState]. */
    val state: PageState
        get() = pageState

    /** Makes [layout] show this state from now on. */
    fun setupWithPageStateLayout(layout: PageStateLayout) {
        pageStateLayout = layout
        layout.pageState = pageState
    }
}
