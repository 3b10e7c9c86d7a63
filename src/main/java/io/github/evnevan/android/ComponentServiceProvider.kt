package io.github.evnevan.android

import android.app.Application

/**
 * Makes one component service (for example the network manager) for [Fast4Android]'s registry.
 */
interface ComponentServiceProvider<T> {

    /** The class the service is registered and looked up under. */
    fun providerComponentServiceClass(): Class<T>

    /** Creates the service; called once, on first lookup. */
    fun provideComponentService(application: Application): T

    /** A name for the component, for messages. */
    val componentName: String
}
