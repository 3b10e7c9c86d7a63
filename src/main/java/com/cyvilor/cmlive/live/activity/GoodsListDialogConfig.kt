package com.cyvilor.cmlive.live.activity

import android.view.Gravity

import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

/**
 * Places the goods-list dialog at the bottom of the screen.
 */
internal object GoodsListDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }
}
