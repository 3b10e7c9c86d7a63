// Stand-in for autodispose-ktx (the Kotlin extensions of AutoDispose 1.x), which no registry serves
// here: each extension hands on to the served AutoDispose.autoDisposable converter.
package com.uber.autodispose

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Single<T>.autoDisposable(provider: ScopeProvider): SingleSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(provider))

fun <T> Observable<T>.autoDisposable(provider: ScopeProvider): ObservableSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(provider))

fun <T> Flowable<T>.autoDisposable(provider: ScopeProvider): FlowableSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(provider))

fun <T> Maybe<T>.autoDisposable(provider: ScopeProvider): MaybeSubscribeProxy<T> =
    `as`(AutoDispose.autoDisposable(provider))

fun Completable.autoDisposable(provider: ScopeProvider): CompletableSubscribeProxy =
    `as`(AutoDispose.autoDisposable<Any>(provider))
