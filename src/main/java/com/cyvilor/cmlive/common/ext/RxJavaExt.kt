/*
 * RxJava helpers for API calls: subscription runs on the io scheduler and results arrive on the
 * Android main thread. mapData unwraps a BaseResponse into its data. A nonzero code becomes a
 * BusinessException error, and some codes first log out and broadcast "login_out" while the app is
 * in the foreground.
 */
package com.cyvilor.cmlive.common.ext

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.common.exception.BusinessException
import com.cyvilor.cmlive.common.utils.SystemUtil

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * subscribeOn affects upstream wherever it sits in the chain, so the work still starts on io.
 */
fun <T> Observable<T>.ioAsyncScheduler() = this
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

fun <T> Flowable<T>.ioAsyncScheduler() = this
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

fun <T> Single<T>.ioAsyncScheduler() = this
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

fun Completable.ioAsyncScheduler() = this
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

/**
 * 进行API结果的转换
 */
fun <T> Single<BaseResponse<T>>.mapData(handleError: Boolean = true): Single<T> = this
        .ioAsyncScheduler()
        .flatMap {
            // Code 0 means success, and data must then be non-null because RxJava 2 rejects null
            // items.
            if (it.code == 0) {
                Single.just(it.data)
            } else {
                // With handleError set to false, logout is skipped but the error still flows
                // downstream.
                if (handleError) handleError(it)
                Single.error(BusinessException(it))
            }
        }

/**
 * 进行API结果的转换
 */
fun <T> Observable<BaseResponse<T>>.mapData(): Observable<T> = this
        .ioAsyncScheduler()
        .flatMap {
            if (it.code == 0) {
                Observable.just(it.data)
            } else {
                handleError(it)
                Observable.error(BusinessException(it))
            }
        }

private fun <T> handleError(response: BaseResponse<T>) {
    // Only -1, 401 and 999 trigger logout; any other code just produces the error.
    when (response.code) {
        -1, 401, 999 -> if (SystemUtil.isRunningForeground()) {
            CmApplication.instance.logoutCallback()
            LocalBroadcastManager.getInstance(CmApplication.instance)
                .sendBroadcast(Intent("login_out"))
        }
    }
}
