// Stand-in for the Android-PickerView library's OptionsPickerBuilder (com.bigkoo.pickerview 4.x),
// which no registry serves: gathers the options picker's settings and builds it.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(context: Context, listener: OnOptionsSelectListener?) {

    private val options = PickerOptions(context).also { it.optionsSelectListener = listener }

    fun setSubmitText(text: String): OptionsPickerBuilder = apply { options.textSubmit = text }
    fun setCancelText(text: String): OptionsPickerBuilder = apply { options.textCancel = text }
    fun setTitleText(text: String): OptionsPickerBuilder = apply { options.textTitle = text }
    fun setSubmitColor(color: Int): OptionsPickerBuilder = apply { options.colorSubmit = color }
    fun setCancelColor(color: Int): OptionsPickerBuilder = apply { options.colorCancel = color }
    fun setTitleColor(color: Int): OptionsPickerBuilder = apply { options.colorTitle = color }
    fun setSubCalSize(size: Int): OptionsPickerBuilder = apply { options.textSizeSubCal = size }
    fun setTitleSize(size: Int): OptionsPickerBuilder = apply { options.textSizeTitle = size }
    fun setContentTextSize(size: Int): OptionsPickerBuilder = apply { options.textSizeContent = size }
    fun setDividerColor(color: Int): OptionsPickerBuilder = apply { options.dividerColor = color }
    fun setTextColorCenter(color: Int): OptionsPickerBuilder = apply { options.textColorCenter = color }
    fun setTextColorOut(color: Int): OptionsPickerBuilder = apply { options.textColorOut = color }
    fun setItemVisibleCount(count: Int): OptionsPickerBuilder = apply { options.itemsVisibleCount = count }
    fun setLineSpacingMultiplier(multiplier: Float): OptionsPickerBuilder = apply { options.lineSpacingMultiplier = multiplier }
    fun setOutSideCancelable(cancelable: Boolean): OptionsPickerBuilder = apply { options.cancelable = cancelable }
    fun isDialog(isDialog: Boolean): OptionsPickerBuilder = apply { options.isDialog = isDialog }
    fun setCyclic(cyclic1: Boolean, cyclic2: Boolean, cyclic3: Boolean): OptionsPickerBuilder =
        apply { options.cyclic = booleanArrayOf(cyclic1, cyclic2, cyclic3) }

    /** Uses the caller's layout; listener wires its buttons. */
    fun setLayoutRes(res: Int, listener: CustomListener?): OptionsPickerBuilder = apply {
        options.layoutRes = res
        options.customListener = listener
    }

    fun setOptionsSelectChangeListener(listener: OnOptionsSelectChangeListener?): OptionsPickerBuilder =
        apply { options.optionsSelectChangeListener = listener }

    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(options)
}
