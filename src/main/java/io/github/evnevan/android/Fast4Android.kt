package io.github.evnevan.android

import android.app.Application
import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry point of the base framework: holds the application context and a registry of component
 * services. The Application calls [init] once, then registers its [ComponentServiceProvider]s;
 * code anywhere then reads a service with `getComponentService(X::class.java)`.
 */
object Fast4Android {

    /** The application context; set by [init]. */
    @JvmStatic
    lateinit var CONTEXT: Context

    private var application: Application? = null

    private val providers = ConcurrentHashMap<Class<*>, ComponentServiceProvider<*>>()
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun init(application: Application) {
        this.application = application
        CONTEXT = application
    }

    /**
     * Registers a provider; its service is created on first use. A later registration for the same
     * class replaces the earlier one (and drops the service it made).
     */
    @JvmStatic
    fun <T : Any> registerComponentService(provider: ComponentServiceProvider<T>) {
        val cls = provider.providerComponentServiceClass()
        providers[cls] = provider
        services.remove(cls)
    }

    @JvmStatic
    fun unregisterComponentService(cls: Class<*>) {
        providers.remove(cls)
        services.remove(cls)
    }

    @JvmStatic
    fun isRegistered(cls: Class<*>): Boolean = providers.containsKey(cls)

    /**
     * The service registered for [cls], created once by its provider.
     * @throws IllegalStateException when no provider was registered for it.
     */
    @JvmStatic
    fun <T> getComponentService(cls: Class<T>): T {
        services[cls]?.let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        }
        synchronized(services) {
            services[cls]?.let {
                @Suppress("UNCHECKED_CAST")
                return it as T
            }
            val provider = providers[cls]
                ?: throw IllegalStateException("no component service registered for ${cls.name}")
            val app = application ?: (CONTEXT.applicationContext as Application)
            val service = provider.provideComponentService(app)
                ?: throw IllegalStateException("${provider.componentName} provided no service")
            services[cls] = service
            @Suppress("UNCHECKED_CAST")
            return service as T
        }
    }
}
