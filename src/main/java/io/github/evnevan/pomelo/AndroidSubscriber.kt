package io.github.evnevan.pomelo

import android.util.Log
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A subscriber for Observable, Flowable and Single sources: every item goes to [onSuccess], errors
 * to [onError] (logged). Subclasses override what they need; [cancel] disposes the upstream.
 */
open class AndroidSubscriber<T : Any> : Observer<T>, Subscriber<T>, SingleObserver<T> {

    private var disposable: Disposable? = null
    private var subscription: Subscription? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        onStart()
    }

    override fun onSubscribe(s: Subscription) {
        subscription = s
        onStart()
        s.request(Long.MAX_VALUE)
    }

    /** Called once the stream is subscribed, before any item. */
    open fun onStart() {
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    /** An item arrived (for a Single: its value). */
    override fun onSuccess(resp: T) {
    }

    override fun onError(throwable: Throwable) {
        Log.e(AndroidSubscriber::class.java.name, Log.getStackTraceString(throwable))
    }

    override fun onComplete() {
    }

    val isDisposed: Boolean
        get() = disposable?.isDisposed ?: false

    /** Stops the stream; nothing more is delivered. */
    open fun cancel() {
        disposable?.let { if (!it.isDisposed) it.dispose() }
        subscription?.cancel()
    }
}
