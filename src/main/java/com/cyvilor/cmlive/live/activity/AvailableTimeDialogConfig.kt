/*
 * CircleDialog configuration for showAvailableTime that anchors the dialog to the bottom of the
 * screen through its gravity.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity

import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

internal object AvailableTimeDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }
}
