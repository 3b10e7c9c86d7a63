/*
 * Handles the response of a verification-code check: success calls the base handler and then
 * routeModifyPhoneActivity, while errors go to the base handler and may also show a toast.
 */
package com.cyvilor.lexiang.module.personal

import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.exp.BeeStatusException
import com.cyvilor.lexiang.utilities.routeModifyPhoneActivity
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber

class CheckCodeSubscriber : AndroidSubscriber<BaseResponse<String>>() {

    override fun onSuccess(resp: BaseResponse<String>) {
        super.onSuccess(resp)

        routeModifyPhoneActivity()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)

        // Only a BeeStatusException shows its response message; any other error gets just the base
        // handling.
        if (throwable is BeeStatusException) {
            ToastUtil.S(throwable.response.msg)
        }
    }
}
