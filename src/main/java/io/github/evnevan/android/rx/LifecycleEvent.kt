package io.github.evnevan.android.rx

/** The lifecycle events the base classes publish to bind Rx streams. */
enum class LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
