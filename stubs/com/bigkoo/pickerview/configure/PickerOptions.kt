// Stand-in for the Android-PickerView library's PickerOptions (com.bigkoo.pickerview 4.x), which no
// registry serves: the settings the builders gather for a picker.
package com.bigkoo.pickerview.configure

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class PickerOptions(val context: Context) {
    var timeSelectListener: OnTimeSelectListener? = null
    var optionsSelectListener: OnOptionsSelectListener? = null
    var optionsSelectChangeListener: OnOptionsSelectChangeListener? = null
    var layoutRes: Int = 0
    var customListener: CustomListener? = null

    /** Which of year, month, day, hour, minute, second the time picker shows. */
    var type: BooleanArray = booleanArrayOf(true, true, true, false, false, false)
    var date: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    var textSubmit: String = "确定"
    var textCancel: String = "取消"
    var textTitle: String = ""
    var colorSubmit: Int = Color.parseColor("#057DFF")
    var colorCancel: Int = Color.parseColor("#057DFF")
    var colorTitle: Int = Color.BLACK
    /** Button and title text sizes in sp. */
    var textSizeSubCal: Int = 17
    var textSizeTitle: Int = 18
    var textSizeContent: Int = 18
    var textColorCenter: Int = Color.parseColor("#2A2A2A")
    var textColorOut: Int = Color.parseColor("#A8A8A8")
    var dividerColor: Int = Color.parseColor("#d5d5d5")
    var itemsVisibleCount: Int = 7
    var lineSpacingMultiplier: Float = 1.6f
    var cyclic: BooleanArray = booleanArrayOf(false, false, false)
    var cancelable: Boolean = true
    var isDialog: Boolean = false
    var gravity: Int = Gravity.BOTTOM
}
