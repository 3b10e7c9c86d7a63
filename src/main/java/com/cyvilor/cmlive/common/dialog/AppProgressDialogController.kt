/*
 * Adapts the ProgressDialogController hooks to the app's loading dialog: onDialogShow opens one
 * from the activity and holds it, and onDialogDismiss closes it and drops the reference.
 */
package com.cyvilor.cmlive.common.dialog

import android.app.Activity

import com.cyvilor.cmlive.common.ext.showLoading
import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.cmlive.pomelo.dialog.ProgressDialogController

class AppProgressDialogController : ProgressDialogController {

  companion object {
    fun create(): AppProgressDialogController {
      return AppProgressDialogController()
    }
  }

  var mLoadingDialog:CommonLoadingDialog? = null

  override fun onDialogDismiss() {
    mLoadingDialog?.dismissAllowingStateLoss()
    mLoadingDialog = null
  }

  override fun <T> onDialogShow(
    activity: Activity,
    subscriber: AndroidSubscriber<T>
  ) {
    // The subscriber is not used; only the activity matters here.
    mLoadingDialog = activity.showLoading()
  }

}
