// Stand-in for the CircleDialog library's ButtonParams (com.mylhyl.circledialog.params), which no
// registry serves: how a negative or positive button is drawn and what it does.
package com.mylhyl.circledialog.params

import android.graphics.Color
import android.view.View

class ButtonParams {
    var text: CharSequence? = null
    var textColor: Int = Color.parseColor("#007AFF")
    /** Text size in sp. */
    var textSize: Int = 16
    /** Button height in dp. */
    var height: Int = 48
    var styleText: Int = android.graphics.Typeface.NORMAL
    var listener: View.OnClickListener? = null
}
