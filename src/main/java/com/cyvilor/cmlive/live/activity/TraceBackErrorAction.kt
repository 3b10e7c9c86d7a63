/*
 * Shows the throwable's toString text through Toaster.s; this single object instance is shared by
 * every subscriber.
 */
package com.cyvilor.cmlive.live.activity

import io.github.evnevan.base.Toaster

import kotlin.jvm.internal.Lambda

internal object TraceBackErrorAction:Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Toaster.s(t.toString())
    }
}
