/*
 * Hands back the activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument function, so the factory is read lazily at lookup.
 */
package com.cyvilor.cmlive.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

internal class ActivityFactoryLambda1(private val activity: ComponentActivity):Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory;
    }
}
