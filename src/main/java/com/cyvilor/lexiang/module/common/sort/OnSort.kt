/*
 * Lets sort bars bind a layout and report changes through callback.
 */
package com.cyvilor.lexiang.module.common.sort

import android.view.View
import androidx.databinding.Observable

interface OnSort{

    fun subscribeOnUI(sortLayout: View, callback: Observable.OnPropertyChangedCallback)
}
