/*
 * Callback reporting that the origin checkbox view was toggled, with its new checked state.
 */
package io.github.evnevan.pejoy.listener

import android.view.View

interface OnOriginCheckedListener {
    fun onCheckedChanged(originCheckbox: View, checked: Boolean)
}
