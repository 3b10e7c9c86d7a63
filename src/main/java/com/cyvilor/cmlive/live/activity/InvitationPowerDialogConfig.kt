/*
 * Sets up a circledialog dialog so that it opens anchored to the bottom of the screen.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity

import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

object InvitationPowerDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }
}
