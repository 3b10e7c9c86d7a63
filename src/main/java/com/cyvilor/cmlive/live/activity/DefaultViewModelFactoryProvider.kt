/*
 * Supplies the activity's default ViewModel factory on demand, reading it at each call rather than
 * when this provider is built.
 */
package com.cyvilor.cmlive.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
