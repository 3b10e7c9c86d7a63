/*
 * Extends the pomelo AndroidSubscriber with a progress dialog. The controller is asked to show it
 * when a Disposable or Subscription arrives and to dismiss it on each item, on an error or on
 * completion, after the base callback runs.
 */
package com.cyvilor.cmlive.common.rx

import android.app.Activity
import android.util.Log
import com.cyvilor.cmlive.common.utils.ToolsUtil
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.dialog.ProgressDialogController
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import org.reactivestreams.Subscription

class LoadingDialogSubscriber<T : Any>(
  activity: Activity,
  private val controller: ProgressDialogController,
  private val toastErrorMsg: Boolean = true,
  block: AndroidSubscriber<T>.() -> Unit
) : AndroidSubscriber<T>(block) {

  /**
   * Held weakly so a pending request does not keep the activity alive; once it is gone no dialog
   * is shown, though dismiss calls still reach the controller.
   */
  private var activityRef = WeakReference(activity)

  override fun onSubscribe(disposable: Disposable) {
    super.onSubscribe(disposable)
    activityRef.get()?.let {
      controller.onDialogShow(it, this)
    }
  }

  override fun onSubscribe(subscription: Subscription) {
    super.onSubscribe(subscription)
    activityRef.get()?.let {
      controller.onDialogShow(it, this)
    }
  }

  override fun onNext(t: T) {
    super.onNext(t)
    controller.onDialogDismiss()
  }

  override fun onError(throwable: Throwable) {
    super.onError(throwable)
    controller.onDialogDismiss()
    // With the flag set, this class toasts the message here, or the stack-trace header when there
    // is none.
    if (toastErrorMsg) {
      val errorMsg = if (throwable.message.isNullOrEmpty()) {
        Log.getStackTraceString(throwable).substringBefore("\tat ").trim()
      } else {
        throwable.message
      }
      ToolsUtil.doToast("${errorMsg}")
    }
  }

  override fun onComplete() {
    super.onComplete()
    controller.onDialogDismiss()
  }
}
