/*
 * Shows the activity_self layout; tapping tvBack opens the main activity and then finishes this
 * one.
 */
package com.cyvilor.lexiang.module.self

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.routeMainActivity
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.TextViewPlus

class SelfActivity : AbstractActivity<ViewDataBinding>(){

    val tvBack by FindViewById<TextViewPlus>(R.id.tvBack)

    override fun getResId(): Int {
        return R.layout.activity_self
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        tvBack.setOnClickListener {
            // Routing comes before finish, so this screen leaves the back stack once the main
            // activity is opened.
            routeMainActivity()
            finish()
        }
    }
}
