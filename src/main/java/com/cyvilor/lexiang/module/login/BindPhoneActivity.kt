/*
 * Collects a phone number and requests a verification code for it, and closes itself when a
 * "login_finish" broadcast arrives. Views are bound to fields through FindViewById delegates, and
 * the login view model is created lazily on first use. initVariables wires the get-code click
 * first, then the broadcast subscription.
 */
package com.cyvilor.lexiang.module.login

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.personal.RxBroadcast
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory

@Deprecated("废弃,通过PhoneLoginActivity来代替这个绑定流程")
@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isDarkMode = false, isFitSystem = false, navigationBarColor = R.color.ui_colorWhite)
class BindPhoneActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Each view field is looked up by its id through the FindViewById delegate instead of through
     * the data binding.
     */
    private val tvGetCode: TextView by FindViewById(R.id.tvGetCode)
    private val btnLogin: Button by FindViewById(R.id.btnLogin)
    private val etInputPhone: EditText by FindViewById(R.id.etInputPhone)
    private val etVerificationCode: EditText by FindViewById(R.id.etVerificationCode)

    /**
     * Obtained through the same lifecycle-aware factory as the other login screens, and only when
     * the get-code click first needs it.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
                .get(LoginModel::class.java)
    }

    override fun getResId(): Int = R.layout.activity_bind_phone

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initEven()
    }

    private fun initView(){
        tvGetCode.setOnClickListener{
            // The text is passed as entered, and both the result and any error are dropped by the
            // empty handlers, so this screen shows no response to the request.
            model.requestVerificationCode(etInputPhone.text.toString())
                    .subscribe({ }, { })
        }
    }

    private fun initEven(){
        // Closes this screen whenever another part of the app sends "login_finish".
        RxBroadcast(this)
                .register("login_finish")
                .subscribe { finish() }
    }
}
