/*
 * Returns the activity's default ViewModelProvider.Factory whenever invoked, so callers needing a
 * factory supplier get it lazily from the activity.
 */
package com.cyvilor.cmlive.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ActivityFactoryLambda3(private val activity:ComponentActivity):Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory;
    }
}
