/*
 * Closes a ShareDialog with dismissAllowingStateLoss, so dismissal does not throw after the host's
 * state is saved.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ShareDialog

internal object ShareDialogDismisser : (ShareDialog) -> kotlin.Unit {
    override fun invoke(dialog: ShareDialog) {
        dialog.dismissAllowingStateLoss()
    }
}
