/*
 * Lets the user enter a wx number and submit it: tapping the confirm view rejects an empty field
 * with a toast, and otherwise sends the text to the personal service under the "wx_number" key. On
 * success, the local user record is updated and an "action_modify_wx_number" broadcast is sent.
 * The activity listens for that same action and finishes when it arrives, so it closes through its
 * own broadcast. Its finish override hides the keyboard before closing.
 */
package com.cyvilor.lexiang.module.personal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.BaseResponse
import com.cyvilor.lexiang.data.local.UserRepository
import com.cyvilor.lexiang.data.remote.PersonalService
import com.cyvilor.lexiang.lanuch.provider.NetworkServiceProvider
import com.cyvilor.lexiang.utilities.hideKeyboard

import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.getComponentService
import io.github.evnevan.android.utilities.ToastUtil
import io.github.evnevan.pomelo.AndroidSubscriber
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.functions.Consumer

class BindWxNumberActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val etBindWx by FindViewById<EditText>(R.id.etBindWx)
    private val tvSure by FindViewById<TextView>(R.id.tvSure)
    private val fitLayout by FindViewById<FrameLayout>(R.id.fitLayout)

    override fun initVariables(savedInstanceState: Bundle?) {
        // Pad the layout below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(fitLayout) { view, insets ->
            view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets
        }

        // The activity only closes when this action arrives, and the success handler below is what
        // sends it.
        RxBroadcast(this).register("action_modify_wx_number")
            .subscribe(Consumer<Intent> { intent ->
                when (intent.action) {
                    "action_modify_wx_number" -> {
                        finish()
                    }
                }
            })

        setStateTextColor(true)

        tvSure.setOnClickListener {
            // isEmpty rejects only a zero-length field, so input made only of spaces is still
            // submitted.
            if (TextUtils.isEmpty(etBindWx.text)) {
                ToastUtil.S("请输出正确的微信号")
            } else {
                personalService.bindWxNumber(NetworkServiceProvider.buildRequest("wx_number" to etBindWx.text.toString())).compose(observableBindLifecycleWithSwitchSchedule())
                    .subscribe(object: AndroidSubscriber<BaseResponse<Any>>() {
                        override fun onSuccess(resp: BaseResponse<Any>) {
                            super.onSuccess(resp)

                            // The field is read again here, so the stored value is whatever the
                            // field holds when the response arrives, which may differ from what
                            // was sent.
                            UserRepository.getInstance().upDateWxNumbser(etBindWx.text.toString())

                            RxBroadcast(this@BindWxNumberActivity).sendBordCast("action_modify_wx_number")
                        }
                    })
            }
        }
    }

    /**
     * Resolved lazily through the component's NetworkManager on the first tap of the confirm view.
     */
    private val personalService by lazy {
        getComponentService(NetworkManager::class.java).getService(PersonalService::class.java)
    }

    override fun getResId(): Int {
        return R.layout.activity_bind_wx_number
    }

    override fun finish() {
        // Hiding the keyboard here covers both the broadcast path and any other call to finish.
        hideKeyboard(this)

        super.finish()
    }
}
