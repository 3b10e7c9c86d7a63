/*
 * Supplies the activity's ViewModelStore, read each time it is invoked rather than captured at
 * construction.
 */
package com.cyvilor.cmlive.live.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
