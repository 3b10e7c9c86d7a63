// Stand-in for the Android-PickerView library's TimePickerView (com.bigkoo.pickerview 4.x), which no
// registry serves: wheels for the year, month, day, hour, minute and second columns the type asks
// for, kept inside the range date.
package com.bigkoo.pickerview.view

import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.configure.PickerOptions
import java.util.Calendar

class TimePickerView(options: PickerOptions) : BasePickerView(options) {

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND)
    /**
     * Column labels are fixed here, while the library lets TimePickerBuilder.setLabel change them.
     */
    private val suffix = arrayOf("年", "月", "日", "时", "分", "秒")
    private val wheels: List<NumberPicker>
    private val start: Calendar
    private val end: Calendar
    private val selected: Calendar

    init {
        initViews()
        start = options.startDate?.clone() as? Calendar ?: Calendar.getInstance().apply { set(1900, 0, 1, 0, 0, 0) }
        end = options.endDate?.clone() as? Calendar ?: Calendar.getInstance().apply { set(2100, 11, 31, 23, 59, 59) }
        selected = (options.date?.clone() as? Calendar) ?: Calendar.getInstance()
        clampSelected()
        wheels = List(6) { newWheel(false) }
        wheels.forEachIndexed { index, wheel ->
            if (options.type.getOrElse(index) { false }) {
                wheelRow.addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            wheel.setOnValueChangedListener { _, _, _ -> onWheelChanged(index) }
        }
        refresh()
    }

    /** Selects date (kept inside the range). */
    fun setDate(date: Calendar?) {
        if (date != null) selected.timeInMillis = date.timeInMillis
        clampSelected()
        refresh()
    }

    private fun clampSelected() {
        if (selected.before(start)) selected.timeInMillis = start.timeInMillis
        if (selected.after(end)) selected.timeInMillis = end.timeInMillis
    }

    /** The smallest and largest value of column index, given the columns before it. */
    private fun bounds(index: Int): IntRange {
        val field = fields[index]
        var low = selected.getActualMinimum(field)
        var high = selected.getActualMaximum(field)
        if (index == 0) {
            low = start.get(Calendar.YEAR); high = end.get(Calendar.YEAR)
        } else {
            val sameAsStart = (0 until index).all { selected.get(fields[it]) == start.get(fields[it]) }
            val sameAsEnd = (0 until index).all { selected.get(fields[it]) == end.get(fields[it]) }
            if (sameAsStart) low = maxOf(low, start.get(field))
            if (sameAsEnd) high = minOf(high, end.get(field))
        }
        return low..maxOf(low, high)
    }

    private fun label(index: Int, value: Int): String =
        (if (index == 1) value + 1 else value).let { if (index >= 3) "%02d".format(it) else it.toString() } + suffix[index]

    /** Refills every column from the selected date. */
    private fun refresh() {
        for (index in 0 until 6) {
            val range = bounds(index)
            val value = selected.get(fields[index]).coerceIn(range.first, range.last)
            selected.set(fields[index], value)
            val values = range.map { label(index, it) }
            fill(wheels[index], values, value - range.first)
        }
    }

    private fun onWheelChanged(index: Int) {
        val range = bounds(index)
        val value = range.first + wheels[index].value
        if (index == 1 || index == 0) {
            // Keep the day valid in the new month.
            val day = selected.get(Calendar.DAY_OF_MONTH)
            selected.set(Calendar.DAY_OF_MONTH, 1)
            selected.set(fields[index], value)
            selected.set(Calendar.DAY_OF_MONTH, minOf(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)))
        } else {
            selected.set(fields[index], value)
        }
        clampSelected()
        refresh()
    }

    override fun returnData() {
        options.timeSelectListener?.onTimeSelect(selected.time, contentView)
    }
}
