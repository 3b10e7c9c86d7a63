// Stand-in for the NewbieGuide library's HighLight (com.app.hubert.guide.model), which no registry
// serves: a view left uncovered by the guide's dimmed mask, with the shape of the hole.
package com.app.hubert.guide.model

import android.graphics.RectF
import android.view.View

class HighLight(
    val view: View,
    val shape: Shape,
    /** Corner radius in px of a ROUND_RECTANGLE hole. */
    val round: Int,
    /** Extra space in px around the view. */
    val padding: Int,
    val relativeGuide: RelativeGuide?
) {
    enum class Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }

    /** The hole's bounds, relative to the window's decor view. */
    fun rectIn(root: View): RectF {
        val viewLocation = IntArray(2)
        val rootLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        root.getLocationOnScreen(rootLocation)
        val left = (viewLocation[0] - rootLocation[0] - padding).toFloat()
        val top = (viewLocation[1] - rootLocation[1] - padding).toFloat()
        return RectF(left, top, left + view.width + 2 * padding, top + view.height + 2 * padding)
    }
}
