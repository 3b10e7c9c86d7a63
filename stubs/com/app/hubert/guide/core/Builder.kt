// Stand-in for the NewbieGuide library's Builder (com.app.hubert.guide.core), which no registry
// serves: gathers a guide's label and pages.
package com.app.hubert.guide.core

import android.app.Activity
import com.app.hubert.guide.model.GuidePage

class Builder(internal val activity: Activity) {
    internal var label: String = ""
    internal var alwaysShow = false
    internal val pages = ArrayList<GuidePage>()

    /** The guide's name; a guide is shown once per label unless alwaysShow. */
    fun setLabel(label: String): Builder = apply { this.label = label }

    fun alwaysShow(always: Boolean): Builder = apply { alwaysShow = always }

    fun addGuidePage(page: GuidePage): Builder = apply { pages.add(page) }

    fun build(): Controller = Controller(this)

    /** Builds and shows at once. */
    fun show(): Controller = build().also { it.show() }
}
