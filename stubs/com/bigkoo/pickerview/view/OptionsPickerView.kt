// Stand-in for the Android-PickerView library's OptionsPickerView (com.bigkoo.pickerview 4.x), which
// no registry serves: up to three wheels of items, either linked (each column's list depends on the
// one before) or independent.
package com.bigkoo.pickerview.view

import android.widget.LinearLayout
import android.widget.NumberPicker
import com.bigkoo.pickerview.configure.PickerOptions

/**
 * Draws up to three columns as platform NumberPicker wheels rather than the library's WheelView;
 * in linked mode a wheel change refills the wheels after it at their current positions, while
 * setPicker and setSelectOptions reset those positions first.
 */
class OptionsPickerView<T>(options: PickerOptions) : BasePickerView(options) {

    private val wheels: List<NumberPicker>
    private var linked1: List<T> = emptyList()
    private var linked2: List<List<T>>? = null
    private var linked3: List<List<List<T>>>? = null
    private var independent: List<List<T>?>? = null

    init {
        initViews()
        wheels = List(3) { i -> newWheel(options.cyclic.getOrElse(i) { false }) }
        wheels.forEach { wheel ->
            wheelRow.addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        wheels.forEachIndexed { index, wheel ->
            wheel.setOnValueChangedListener { _, _, _ ->
                if (independent == null) relink(index)
                options.optionsSelectChangeListener?.onOptionsSelectChanged(wheels[0].value, wheels[1].value, wheels[2].value)
            }
        }
    }

    /**
     * Items are shown by toString only. The library shows getPickerViewText for items that
     * implement IPickerViewData.
     */
    private fun texts(items: List<T>?): List<String> = items?.map { it.toString() } ?: emptyList()

    /** One column. */
    fun setPicker(optionsItems: List<T>) = setPicker(optionsItems, null, null)

    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?) = setPicker(options1Items, options2Items, null)

    /** Linked columns: options2Items[i] belongs to options1Items[i], options3Items[i][j] to both. */
    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>?, options3Items: List<List<List<T>>>?) {
        independent = null
        linked1 = options1Items
        linked2 = options2Items
        linked3 = options3Items
        fill(wheels[0], texts(options1Items), 0)
        relink(0, reset = true)
    }

    /** Independent columns. */
    fun setNPicker(options1Items: List<T>?, options2Items: List<T>?, options3Items: List<T>?) {
        independent = listOf(options1Items, options2Items, options3Items)
        val keep = wheels.map { it.value }
        fill(wheels[0], texts(options1Items), keep[0])
        fill(wheels[1], texts(options2Items), keep[1])
        fill(wheels[2], texts(options3Items), keep[2])
    }

    /** Refills the columns after changed (linked mode). */
    private fun relink(changed: Int, reset: Boolean = false) {
        val p1 = wheels[0].value
        if (changed == 0) {
            fill(wheels[1], texts(linked2?.getOrNull(p1)), if (reset) 0 else wheels[1].value)
        }
        if (changed <= 1) {
            fill(wheels[2], texts(linked3?.getOrNull(p1)?.getOrNull(wheels[1].value)), if (reset) 0 else wheels[2].value)
        }
    }

    fun setSelectOptions(option1: Int) = setSelectOptions(option1, 0, 0)

    fun setSelectOptions(option1: Int, option2: Int) = setSelectOptions(option1, option2, 0)

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) {
        wheels[0].value = option1.coerceIn(wheels[0].minValue, wheels[0].maxValue)
        if (independent == null) relink(0, reset = true)
        wheels[1].value = option2.coerceIn(wheels[1].minValue, wheels[1].maxValue)
        if (independent == null) relink(1, reset = true)
        wheels[2].value = option3.coerceIn(wheels[2].minValue, wheels[2].maxValue)
    }

    override fun returnData() {
        options.optionsSelectListener?.onOptionsSelect(wheels[0].value, wheels[1].value, wheels[2].value, contentView)
    }
}
