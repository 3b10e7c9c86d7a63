/*
 * An activity laid out as a dialog that sends the text typed into etFeature as the "code" field of
 * a requestUpGrade call. On success it broadcasts action_refresh_user_info, shows the server's msg
 * in a toast and closes. On a BeeStatusException it shows the exception message in tvExp and stays
 * open. The overridden finish hides the keyboard on every exit path, whether from cancel or from
 * success.
 */
package com.cyvilor.lexiang.module.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.exp.BeeStatusException
import com.cyvilor.lexiang.data.remote.HostService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.module.personal.RxBroadcast
import com.cyvilor.lexiang.utilities.hideKeyboard
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager

class InputFeatureDialog : AbstractActivity<ViewDataBinding>() {
    override fun getResId(): Int {
        return R.layout.dialog_input_feature
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        val etFeature = findViewById<EditText>(R.id.etFeature)
        val tvSure = findViewById<TextView>(R.id.tvSure)
        // This id comes from the R class of com.triumen.libui rather than this app's R.
        val tvCancel = findViewById<TextView>(com.triumen.libui.R.id.tvCancel)
        val tvExp = findViewById<TextView>(R.id.tvExp)
        // INVISIBLE rather than GONE keeps the error line's space reserved, so the layout does not
        // shift when an error is shown.
        tvExp.visibility = View.INVISIBLE
        tvCancel.setOnClickListener {
            finish()
        }

        // Every tap sends a new request with the field's current text, which may be empty.
        tvSure.setOnClickListener {
            hostService
                    .requestUpGrade(NetworkServiceProvider.buildRequest("code" to etFeature.text.toString()))
                    .compose(observableBindLifecycleWithSwitchSchedule())
                    .subscribe(object : AndroidSubscriber<BaseResponse<Any>>() {
                        override fun onSuccess(resp: BaseResponse<Any>) {
                            // Each override calls super first so AndroidSubscriber's default
                            // handling still runs.
                            super.onSuccess(resp)
                            RxBroadcast(this@InputFeatureDialog).sendBordCast("action_refresh_user_info")
                            ToastUtil.S(resp.msg)
                            this@InputFeatureDialog.finish()
                        }

                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            // Any other error leaves tvExp hidden and gets only the superclass
                            // handling.
                            if (throwable is BeeStatusException) {
                                tvExp.visibility = View.VISIBLE
                                tvExp.text = throwable.message
                            }
                        }
                    })
        }
    }

    /**
     * Built lazily on the first tap, through the component service lookup.
     */
    internal val hostService by lazy { getComponentService(NetworkManager::class.java).getService(HostService::class.java) }

    override fun finish() {
        // Hiding the keyboard before super.finish runs it while the activity is still finishing
        // rather than after.
        this.hideKeyboard()
        super.finish()
    }
}
