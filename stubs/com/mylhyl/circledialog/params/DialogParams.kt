// Stand-in for the CircleDialog library's DialogParams (com.mylhyl.circledialog.params), which no
// registry serves: the window settings of a CircleDialog.
package com.mylhyl.circledialog.params

import android.graphics.Color
import android.view.Gravity

class DialogParams {
    /** Window gravity (android.view.Gravity). */
    var gravity: Int = Gravity.CENTER
    /** Window width as a fraction of the screen width (0..1]. */
    var width: Float = 0.9f
    /** Largest window height as a fraction of the screen height; 0 means no limit. */
    var maxHeight: Float = 0f
    /** Whether the content behind the dialog is dimmed. */
    var isDimEnabled: Boolean = true
    /** Corner radius in dp. */
    var radius: Int = 12
    /** Background colour of the dialog's panel. */
    var backgroundColor: Int = Color.WHITE
    var canceledOnTouchOutside: Boolean = true
    var cancelable: Boolean = true
    /** Offsets of the window from its gravity position, in px. */
    var xOff: Int = 0
    var yOff: Int = 0
}
