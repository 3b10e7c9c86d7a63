package com.cyvilor.lexiang.module.personal

import android.widget.EditText
import com.cyvilor.lexiang.widget.UIBindInfoView

/**
 * The input field of a [UIBindInfoView] in the property form the personal screens read it in
 * (`bindPhoneNumber.inputView`): the widget offers it as the function `getInputView()`.
 */
val UIBindInfoView.inputView: EditText
    get() = getInputView()

/** Its label, likewise (`bindName.leftTextView`): the widget offers `getLeftTextView()`. */
val UIBindInfoView.leftTextView: android.widget.TextView
    get() = getLeftTextView()
