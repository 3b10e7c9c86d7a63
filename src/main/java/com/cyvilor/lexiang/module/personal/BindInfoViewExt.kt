package com.cyvilor.lexiang.module.personal

import android.widget.EditText
import com.cyvilor.lexiang.widget.UIBindInfoView

/**
 * The input field of a [UIBindInfoView] in the property form the personal screens read it in
 * (`bindPhoneNumber.inputView`): the widget offers it as the function `getInputView()`.
 */
val UIBindInfoView.inputView: EditText
    get() = getInputView()
