/*
 * Converts the LiveIncomeBean of a successful request into a formatted amount string and publishes
 * it through the model's mLiveIncomeLiveData.
 */
package com.cyvilor.cmlive.live.model

import com.cyvilor.cmlive.common.bean.LiveIncomeBean
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.pomelo.AndroidSubscriber

class LiveIncomeCallback (private val model: LiveModel) : (AndroidSubscriber<LiveIncomeBean>) -> Unit {
    override fun invoke(callback: AndroidSubscriber<LiveIncomeBean>) {
        callback.setOnSuccess {
            // salesAmount is divided by 100 as a Double, so 12345 becomes "123.45" and 1000
            // becomes "10.0" before formatDecimal.
            model.mLiveIncomeLiveData.value = (it.salesAmount.toDouble() / 100).toString().formatDecimal()
        }
    }
}
