package io.github.evnevan.android.ext

import io.github.evnevan.android.Fast4Android

/**
 * The component service registered under [cls] (see [Fast4Android.registerComponentService]).
 */
fun <T> getComponentService(cls: Class<T>): T = Fast4Android.getComponentService(cls)

inline fun <reified T> getComponentService(): T = getComponentService(T::class.java)
