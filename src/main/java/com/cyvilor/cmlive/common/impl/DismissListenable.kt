package com.cyvilor.cmlive.common.impl

/**
 * A dialog that reports its dismissal to one [OnDismissListener].
 */
interface DismissListenable {
    fun setOnDismissListener(listener: OnDismissListener?)
}
