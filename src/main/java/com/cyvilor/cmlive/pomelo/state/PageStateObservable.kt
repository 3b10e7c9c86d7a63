/*
 * Holds one screen's page state and pushes each change to the layout set up with it, if any,
 * before notifying data-binding observers.
 */
package com.cyvilor.cmlive.pomelo.state

import androidx.databinding.BaseObservable

/** A screen's page state, observable; a layout set up with it follows it. */
class PageStateObservable(initialState: PageState) : BaseObservable() {

    private var layout: PomeloPageStateLayout? = null

    var pageState: PageState = initialState
        /**
         * Renamed on the JVM because the property's default setter name would clash with
         * setPageState below.
         */
        @JvmName("updatePageState")
        set(value) {
            field = value
            layout?.showState(value)
            notifyChange()
        }

    fun setPageState(state: PageState) {
        pageState = state
    }

    fun setupWithPageStateLayout(layout: PomeloPageStateLayout) {
        this.layout = layout
        layout.showState(pageState)
    }

    fun attachTo(layout: PomeloPageStateLayout) = setupWithPageStateLayout(layout)
}
