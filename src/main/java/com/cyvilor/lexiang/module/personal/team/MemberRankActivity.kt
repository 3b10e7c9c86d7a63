/*
 * Hosts the activity_member_rank layout, supplying it through getResId, and calls
 * setStateTextColor(true) when the base activity initialises its variables.
 */
package com.cyvilor.lexiang.module.personal.team

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractActivity

class MemberRankActivity : AbstractActivity<ViewDataBinding>() {

    override fun initVariables(savedInstanceState: Bundle?) {
        setStateTextColor(true)
    }

    override fun getResId(): Int {
        return R.layout.activity_member_rank
    }

}
