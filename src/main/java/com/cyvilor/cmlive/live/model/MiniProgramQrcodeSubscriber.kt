/*
 * Handles the QR code image result: on success the img string goes either to the optional callback
 * or into SPUtils preferences under one key, and on error that key is overwritten.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.pomelo.AndroidSubscriber
import com.cyvilor.lexiang.utilities.SPUtils
import com.cyvilor.cmlive.live.bean.LiveCodeImageBean

class MiniProgramQrcodeSubscriber(private val successCallback: ((String) -> Unit)?) :
        (AndroidSubscriber<LiveCodeImageBean>) -> Unit {

    override fun invoke(res: AndroidSubscriber<LiveCodeImageBean>) {

        // Without a callback the image is stored in preferences instead
        res.setOnSuccess { t ->
            if (successCallback == null) {
                SPUtils.getInstance().put("key_mini_img", t.img)
            } else {
                successCallback.invoke(t.img)
            }
        }

        res.setOnError {
            // This runs whether or not a callback was supplied, so a failure replaces any image
            // stored earlier under this key.
            SPUtils.getInstance().put("key_mini_img", "")
        }
    }
}
