package com.cyvilor.cmlive.common.impl

import androidx.fragment.app.DialogFragment

/**
 * Told when a dialog of the merchant module has been dismissed.
 */
fun interface OnDismissListener {
    fun onDismiss(dialog: DialogFragment)
}
