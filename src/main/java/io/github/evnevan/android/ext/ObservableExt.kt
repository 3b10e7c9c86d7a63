package io.github.evnevan.android.ext

import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adds [callback] until [owner] is destroyed: a view model outlives a screen the framework
 * recreates, and the old screen's callbacks must not stay on it.
 */
fun Observable.addOnPropertyChangedCallback(owner: LifecycleOwner, callback: Observable.OnPropertyChangedCallback) {
    addOnPropertyChangedCallback(callback)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnPropertyChangedCallback(callback)
    })
}

/** The same for a list's callback. */
fun <T> ObservableList<T>.addOnListChangedCallback(owner: LifecycleOwner, callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
    addOnListChangedCallback(callback)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnListChangedCallback(callback)
    })
}
