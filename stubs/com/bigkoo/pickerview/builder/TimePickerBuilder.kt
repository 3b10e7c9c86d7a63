// Stand-in for the Android-PickerView library's TimePickerBuilder (com.bigkoo.pickerview 4.x), which
// no registry serves: gathers the time picker's settings and builds it.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(context: Context, listener: OnTimeSelectListener?) {

    private val options = PickerOptions(context).also { it.timeSelectListener = listener }

    /** Which of year, month, day, hour, minute, second are shown. */
    fun setType(type: BooleanArray): TimePickerBuilder = apply { options.type = type }
    fun setDate(date: Calendar?): TimePickerBuilder = apply { options.date = date }
    /** The earliest and latest date that can be picked. */
    fun setRangDate(startDate: Calendar?, endDate: Calendar?): TimePickerBuilder = apply {
        options.startDate = startDate
        options.endDate = endDate
    }
    fun setSubmitText(text: String): TimePickerBuilder = apply { options.textSubmit = text }
    fun setCancelText(text: String): TimePickerBuilder = apply { options.textCancel = text }
    fun setTitleText(text: String): TimePickerBuilder = apply { options.textTitle = text }
    fun setTitleSize(size: Int): TimePickerBuilder = apply { options.textSizeTitle = size }
    fun setContentTextSize(size: Int): TimePickerBuilder = apply { options.textSizeContent = size }
    fun setTextColorCenter(color: Int): TimePickerBuilder = apply { options.textColorCenter = color }
    fun setItemVisibleCount(count: Int): TimePickerBuilder = apply { options.itemsVisibleCount = count }
    fun setLineSpacingMultiplier(multiplier: Float): TimePickerBuilder = apply { options.lineSpacingMultiplier = multiplier }
    fun setOutSideCancelable(cancelable: Boolean): TimePickerBuilder = apply { options.cancelable = cancelable }
    /** Shown as a centred dialog instead of a bottom sheet. */
    fun isDialog(isDialog: Boolean): TimePickerBuilder = apply { options.isDialog = isDialog }
    /** Where the bottom sheet sits (android.view.Gravity). */
    fun setGravity(gravity: Int): TimePickerBuilder = apply { options.gravity = gravity }

    fun setLayoutRes(res: Int, listener: CustomListener?): TimePickerBuilder = apply {
        options.layoutRes = res
        options.customListener = listener
    }

    fun build(): TimePickerView = TimePickerView(options)
}
