// Stand-in for the CircleDialog library's PopupParams (com.mylhyl.circledialog.params), which no
// registry serves: the list shown by a popup CircleDialog anchored to a view.
package com.mylhyl.circledialog.params

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PopupParams {
    /** The popup's items; shown as plain text rows unless adapterRv is set. */
    var items: List<*>? = null
    /** The view the popup hangs from. */
    var anchor: View? = null
    /** Placement code passed with the anchor. */
    var anchorGravity: Int = 0
    /** Divider between rows in px (0 for none). */
    var dividerHeight: Int = 1
    /** Whether a small triangle points at the anchor. */
    var triangleShow: Boolean = true
    /** Triangle width and height in dp. */
    var triangleSize: IntArray = intArrayOf(20, 10)
    /** An adapter of the caller's own rows, used instead of the plain text rows. */
    var adapterRv: RecyclerView.Adapter<*>? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var textColor: Int = android.graphics.Color.parseColor("#333333")
    /** Text size in sp of the plain text rows. */
    var textSize: Int = 15
    var onItemClick: ((view: View, position: Int) -> Boolean)? = null
}
