package com.cyvilor.cmlive.common.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * An app-wide event bus: [post] an event, and every subscriber of [toObservable] for its class
 * (or a supertype) receives it. Events posted while nobody listens are dropped.
 */
class RxBus private constructor() {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    /** Posts [event] to the current subscribers; safe from any thread. */
    fun post(event: Any) {
        bus.onNext(event)
    }

    /** The events that are instances of [eventType]. */
    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    fun hasObservers(): Boolean = bus.hasObservers()

    companion object {
        private val sInstance: RxBus by lazy { RxBus() }

        @JvmStatic
        fun getInstance(): RxBus = sInstance
    }
}
