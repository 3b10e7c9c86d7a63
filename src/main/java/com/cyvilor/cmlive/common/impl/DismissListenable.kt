package com.cyvilor.cmlive.common.impl

/**
 * A dialog that reports its dismissal to one [OnDismissListener] and tells whether it is showing.
 */
interface DismissListenable {
    fun setOnDismissListener(listener: OnDismissListener?)

    /** True from the moment the dialog is asked to show until it is dismissed. */
    fun isShowing(): Boolean
}
