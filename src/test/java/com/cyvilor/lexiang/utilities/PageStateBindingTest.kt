/*
 * Checks under Robolectric that a PageStateLayout bound to a PageStateObservable shows the view
 * for each state set on the observable, and that a click on the error view moves the state to
 * LOADING and runs the refresh action once.
 */
package com.cyvilor.lexiang.utilities

import android.view.View
import com.cyvilor.lexiang.R
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PageStateBindingTest {

    @Test
    fun theLayoutShowsTheObservedStateAndATapOnAnErrorReloads() {
        val context = RuntimeEnvironment.getApplication()
        val layout = PageStateLayout(context)
        val content = View(context)
        layout.addView(content)
        // The same splash layout is inflated for both the no-data and the error views, since the
        // test checks only their visibility, not their content.
        layout.noDataLayout(context, R.layout.activity_splash)
        layout.loadErrorLayout(context, R.layout.activity_splash)
        val state = PageStateObservable(layout, PageState.ORIGIN)
        var reloads = 0
        layout.bindPageLayoutRefreshAction(state) { reloads++ }

        state.setPageState(PageState.NO_DATA)
        assertEquals(View.VISIBLE, layout.mNoDataView!!.visibility)
        assertEquals(View.GONE, content.visibility)

        state.setPageState(PageState.LOAD_ERROR)
        assertEquals(View.GONE, layout.mNoDataView!!.visibility)
        // The counter starts at 0, so seeing 1 afterwards means the click ran the refresh action
        // exactly once.
        layout.mLoadError!!.performClick()
        assertEquals(PageState.LOADING, state.pageState)
        assertEquals(1, reloads)

        state.setPageState(PageState.ORIGIN)
        assertEquals(View.VISIBLE, content.visibility)
        assertTrue(layout.mLoadError!!.visibility == View.GONE)
    }
}
