package io.github.evnevan.android.rx

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import java.util.concurrent.CancellationException
import org.reactivestreams.Publisher

/**
 * Ends a stream when its owner's lifecycle reaches an event: the upstream is disposed (Observable
 * and Flowable complete; Single, Maybe and Completable are cancelled) when [stop] emits.
 */
class LifecycleTransformer<T> internal constructor(private val stop: Observable<*>) :
    ObservableTransformer<T, T>, FlowableTransformer<T, T>, SingleTransformer<T, T>,
    MaybeTransformer<T, T>, CompletableTransformer {

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.takeUntil(stop)

    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.takeUntil(stop.toFlowable(BackpressureStrategy.LATEST))

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.takeUntil(stop.firstOrError())

    override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.takeUntil(stop.firstElement())

    override fun apply(upstream: Completable): CompletableSource =
        Completable.ambArray(
            upstream,
            stop.firstElement().flatMapCompletable { Completable.error(CancellationException()) }
        )
}

object RxLifecycle {

    /** Ends the stream the first time [lifecycle] emits [event]. */
    @JvmStatic
    fun <T, E> bindUntilEvent(lifecycle: Observable<E>, event: E): LifecycleTransformer<T> =
        LifecycleTransformer(lifecycle.filter { it == event }.take(1))

    /** Ends the stream when [stop] emits anything. */
    @JvmStatic
    fun <T> bind(stop: Observable<*>): LifecycleTransformer<T> = LifecycleTransformer(stop.take(1))
}
