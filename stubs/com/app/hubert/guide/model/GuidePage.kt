// Stand-in for the NewbieGuide library's GuidePage (com.app.hubert.guide.model), which no registry
// serves: one screen of a guide, its highlights and its own layout.
package com.app.hubert.guide.model

import android.graphics.Color
import android.view.View

class GuidePage private constructor() {

    val highLights = ArrayList<HighLight>()
    var layoutResId: Int = 0
        private set
    /** Ids in the layout whose tap moves on from this page. */
    var clickToDismissIds: IntArray = IntArray(0)
        private set
    var everywhereCancelable: Boolean = true
        private set
    var backgroundColor: Int = Color.parseColor("#B2000000")
        private set

    fun addHighLight(view: View, shape: HighLight.Shape, round: Int, padding: Int, relativeGuide: RelativeGuide?): GuidePage =
        apply { highLights.add(HighLight(view, shape, round, padding, relativeGuide)) }

    fun addHighLight(view: View): GuidePage = addHighLight(view, HighLight.Shape.RECTANGLE, 0, 0, null)

    fun setLayoutRes(resId: Int, vararg id: Int): GuidePage = apply {
        layoutResId = resId
        clickToDismissIds = id
    }

    /** Whether a tap anywhere on the mask moves on. */
    fun setEverywhereCancelable(cancelable: Boolean): GuidePage = apply { everywhereCancelable = cancelable }

    fun setBackgroundColor(color: Int): GuidePage = apply { backgroundColor = color }

    companion object {
        @JvmStatic
        fun newInstance(): GuidePage = GuidePage()
    }
}
