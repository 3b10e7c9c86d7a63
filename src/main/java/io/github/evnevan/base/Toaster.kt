package io.github.evnevan.base

import io.github.evnevan.android.utilities.ToastUtil

/** Short and long toasts from anywhere. */
object Toaster {

    @JvmStatic
    fun s(msg: CharSequence?) = ToastUtil.S(msg)

    @JvmStatic
    fun l(msg: CharSequence?) = ToastUtil.L(msg)
}
