// Stand-in for the CircleDialog library's TitleParams (com.mylhyl.circledialog.params), which no registry
// serves: how the dialog's title line is drawn.
package com.mylhyl.circledialog.params

import android.graphics.Color
import android.graphics.Typeface

class TitleParams {
    var text: CharSequence? = null
    var textColor: Int = Color.parseColor("#333333")
    /** Text size in sp. */
    var textSize: Int = 18
    /** Padding left, top, right, bottom in dp. */
    var padding: IntArray? = intArrayOf(24, 16, 24, 16)
    /** Typeface style (Typeface.NORMAL, BOLD ...). */
    var styleText: Int = Typeface.BOLD
    var gravity: Int = android.view.Gravity.CENTER
    var backgroundColor: Int = Color.TRANSPARENT
}
