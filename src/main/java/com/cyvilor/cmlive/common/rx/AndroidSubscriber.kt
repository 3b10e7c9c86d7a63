/*
 * Adapts RxJava Observer, Single and Reactive Streams callbacks onto two lambdas, onSuccess and
 * onError, which the block run in init sets. Single results and stream items both reach onSuccess
 * through onNext. Completion is ignored, and cancel releases whichever Disposable or Subscription
 * was received.
 */
package com.cyvilor.cmlive.common.rx

import android.util.Log
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.orhanobut.logger.Logger
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class AndroidSubscriber<T>(
  block: AndroidSubscriber<T>.() -> Unit
) : Observer<T>, Subscriber<T>, SingleObserver<T> {

  private var disposable: Disposable? = null
  private var subscription: Subscription? = null

  var onSuccess: ((T) -> Unit)? = null
  var onError: ((Throwable) -> Unit)? = null

  init {
    block()
  }

  override fun onSubscribe(disposable: Disposable) {
    this.disposable = disposable
  }

  override fun onSuccess(t: T) {
    this.onNext(t)
  }

  /** Builder form of `onSuccess = block`, as the callers write it inside the constructor block. */
  fun onSuccess(block: (T) -> Unit) {
    this.onSuccess = block
  }

  override fun onNext(t: T) {
    this.onSuccess?.invoke(t)
  }

  override fun onSubscribe(subscription: Subscription) {
    this.subscription = subscription
    // Requests an unbounded count so a Flowable pushes items without further backpressure
    // requests.
    subscription.request(Long.MAX_VALUE)
  }

  override fun onError(throwable: Throwable) {
    val errorMsg = if (throwable.message.isNullOrEmpty()) {
      // With no message, the text of the stack trace before the first "\tat " frame is used instead.
      Log.getStackTraceString(throwable).substringBefore("\tat ").trim()
    } else {
      throwable.message
    }
    val notNull = onError != null
    val realMsg = "${errorMsg}"
    Logger.e("onError not null: $notNull, $realMsg")
    // invoke returns Unit, so the toast shows only when no onError lambda was set; an IOException
    // with a null message and no handler toasts "java.io.IOException", the stack-trace text before
    // the first frame.
    onError?.invoke(throwable)?: ToolsUtil.doToast(realMsg)
    if (realMsg == "请先登录") {
      // 暂无处理
    }
  }

  override fun onComplete() {
    // ignored.
  }

  fun cancel() {
    disposable?.let {
      if (!it.isDisposed) {
        it.dispose()
      }
    }
    subscription?.cancel()
  }
}
