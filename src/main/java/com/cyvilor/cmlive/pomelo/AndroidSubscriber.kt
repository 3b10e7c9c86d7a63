/*
 * Lets one pair of callbacks serve as an RxJava Observer, a SingleObserver and a Reactive Streams
 * Subscriber. The constructor block runs after the property initialisers and normally assigns
 * onSuccess and onError. onNext and onSuccess both reach the success callback, and errors are
 * logged before the error callback runs. The Disposable or Subscription received on subscribe is
 * kept so that cancel can stop either kind of source.
 */
package com.cyvilor.cmlive.pomelo

import android.util.Log

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * This class is the android extends class [Subscriber]
 */
open class AndroidSubscriber<T>(block: AndroidSubscriber<T>.() -> Unit) : Observer<T>, Subscriber<T>, SingleObserver<T> {

  var onError: ((Throwable) -> Unit)? = null
    /**
     * JvmName renames the property setter so that it does not clash on the JVM with
     * setOnError(block), which has the same signature.
     */
    @JvmName("updateOnError") set
  var onSuccess: ((T) -> Unit)? = null
    @JvmName("updateOnSuccess") set

  fun setOnError(block: (Throwable) -> Unit) {
    onError = block
  }

  fun setOnSuccess(block: (T) -> Unit) {
    onSuccess = block
  }

  /** Builder forms of the two setters, as callers write them inside the constructor block. */
  fun onSuccess(block: (T) -> Unit) {
    onSuccess = block
  }

  fun onError(block: (Throwable) -> Unit) {
    onError = block
  }
  private var disposable: Disposable? = null
  private var subscription: Subscription? = null

  init {
    block()
  }

  override fun onSubscribe(disposable: Disposable) {
    this.disposable = disposable
  }

  override fun onComplete() {
  }

  override fun onError(throwable: Throwable) {
    Log.e(AndroidSubscriber::class.java.name, Log.getStackTraceString(throwable))
    onError?.invoke(throwable)
  }

  override fun onNext(t: T) {
    onSuccess?.invoke(t)
  }

  override fun onSuccess(value: T) {
    // A Single's value is routed through onNext, so both kinds of source share one success
    // callback.
    onNext(value)
  }

  override fun onSubscribe(subscription: Subscription) {
    this.subscription = subscription
    // Requests unbounded demand, so the publisher may emit every item without further request
    // calls.
    subscription.request(Long.MAX_VALUE)
  }

  /**
   * Either handle is null if its onSubscribe never ran; the Disposable is disposed only if it is
   * not already disposed.
   */
  fun cancel() {
    disposable?.also {
      if (!it.isDisposed) {
        it.dispose()
      }
    }

    subscription?.cancel()
  }
}
