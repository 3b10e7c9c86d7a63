/*
 * Builds view models by reflection over their public constructors. A first pass looks only for the
 * two shapes that take the LifecycleOwner, and a second pass falls back to (Application),
 * (Context) or no arguments. The Application comes from the given context or, failing that, from
 * Fast4Android.CONTEXT.
 */
package io.github.evnevan.android.ext

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.github.evnevan.android.Fast4Android

/**
 * Creates view models whose constructor takes the [LifecycleOwner] they serve (the models then bind
 * their requests to that owner's lifecycle). Constructors tried, in order: (LifecycleOwner),
 * (Application, LifecycleOwner), (Application), (Context), ().
 */
class LifecycleViewModelFactory(
    private val context: Context?,
    private val owner: LifecycleOwner
) : ViewModelProvider.Factory {

    constructor(owner: LifecycleOwner) : this(null, owner)

    private val application: Application
        get() = (context?.applicationContext ?: Fast4Android.CONTEXT.applicationContext) as Application

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Within a pass, the first matching constructor in reflection order wins.
        for (constructor in modelClass.constructors) {
            val types = constructor.parameterTypes
            val args: Array<Any>? = when {
                // isInstance also accepts a parameter declared as a supertype of the owner's
                // class.
                types.size == 1 && types[0].isInstance(owner) -> arrayOf(owner)
                // The first parameter may be Application or any supertype of it, such as Context.
                types.size == 2 && types[0].isAssignableFrom(Application::class.java) && types[1].isInstance(owner) ->
                    arrayOf(application, owner)
                else -> null
            }
            if (args != null) {
                return modelClass.cast(constructor.newInstance(*args))!!
            }
        }
        for (constructor in modelClass.constructors) {
            val types = constructor.parameterTypes
            val args: Array<Any>? = when {
                types.size == 1 && types[0].isAssignableFrom(Application::class.java) -> arrayOf(application)
                // A Context parameter gets the given context if there is one, otherwise the
                // Application.
                types.size == 1 && types[0].isAssignableFrom(Context::class.java) -> arrayOf(context ?: application)
                types.isEmpty() -> arrayOf()
                else -> null
            }
            if (args != null) {
                return modelClass.cast(constructor.newInstance(*args))!!
            }
        }
        // Reached when no public constructor has any of the five accepted shapes.
        throw IllegalArgumentException("cannot create ${modelClass.name}: no constructor taking a LifecycleOwner")
    }
}
