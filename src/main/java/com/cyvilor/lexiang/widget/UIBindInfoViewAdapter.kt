/*
 * Data-binding adapters that make the ui_bind_right_text attribute two-way: the setter pushes
 * values into the view's input, the inverse adapter reads them back, and contentAttrChanged
 * registers the watcher that tells binding when to read.
 */
package com.cyvilor.lexiang.widget

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil
import com.triumen.libui.R
import kotlin.jvm.JvmStatic

object UIBindInfoViewAdapter {

    @BindingAdapter("ui_bind_right_text")
    @JvmStatic
    fun setContent(view: UIBindInfoView, content: String) {
        // Skipping equal text stops the write from triggering the watcher and another binding
        // round; an empty value ends up ignored by setText, so it leaves the field unchanged.
        if (content.isNotEmpty() && view.getRightText() == content) return
        view.setText(content)
    }

    @InverseBindingAdapter(attribute = "ui_bind_right_text", event = "contentAttrChanged")
    @JvmStatic
    fun getContent(view: UIBindInfoView): String = view.getRightText()


    @BindingAdapter("contentAttrChanged")
    @JvmStatic
    fun setContentAttrChangedListener(view: UIBindInfoView, textAttrChanged: InverseBindingListener) {
        val newValue = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                textAttrChanged.onChange()
            }
        }
        // trackListener stores the watcher under this id and returns the earlier one, so
        // re-binding replaces rather than stacks watchers.
        val oldValue = ListenerUtil.trackListener(view, newValue, R.id.etInput)
        if (oldValue != null) {
            view.getInputView().removeTextChangedListener(oldValue)
        }
        view.getInputView().addTextChangedListener(newValue)
    }
}
