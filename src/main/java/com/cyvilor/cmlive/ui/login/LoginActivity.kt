/*
 * Acts as an entry check: when UserRepository reports a logged-in user, the activity copies that
 * user's token into the "FlutterSharedPreferences" store, opens LiveMainActivity and finishes
 * itself. Otherwise it only shows the login layout.
 */
package com.cyvilor.cmlive.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.LiveMainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.lexiang.utilities.SPUtils
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class LoginActivity : AbstractActivity<ViewDataBinding>() {
    override fun resId(): Int = R.layout.activity_login
    override fun initVariables(savedInstanceState: Bundle?) {
        translucent(this)
        setStatusBarLight(this)
        window.setBackgroundDrawableResource(R.color.colorWhite)
        if (UserRepository.getInstance().isLogin) {
            val user = UserRepository.getInstance().user
            // A null user or null token is stored as an empty string.
            SPUtils.getInstance("FlutterSharedPreferences").put("flutter.token", user?.token ?: "")
            // The activity is started from the application context rather than this activity,
            // which requires FLAG_ACTIVITY_NEW_TASK.
            Fast4Android.CONTEXT.startActivity(Intent(Fast4Android.CONTEXT, LiveMainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            finish()
        }
    }
}
