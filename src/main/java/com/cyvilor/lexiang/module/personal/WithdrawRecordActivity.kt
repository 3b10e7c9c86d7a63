/*
 * Hosts a withdrawal record list whose kind is picked by the "withdrawRecordType" intent extra.
 * initVariables reads that value and places one fragment into frameLayout. Member and proxy
 * records get a WithdrawRecordFragment with the type passed on, and shop records get a
 * WithdrawContainerFragment. The companion constants are the values callers put in the extra, and
 * the fragment later receives the same value as its argument.
 */
package com.cyvilor.lexiang.module.personal

import android.os.Bundle
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.initHeight
import com.cyvilor.lexiang.widget.UITitleBar

import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/**
 * 提现记录
 */

class WithdrawRecordActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    companion object {
        const val TYPE_RECORD_MEMBER = 0 //分销商提现
        const val TYPE_RECORD_SHOP = 1 //商家提现
        const val TYPE_RECORD_PROXY = 2 //代理提现记录
        const val TYPE_RECORD_REWARD = 3 //分销商奖励记录
    }

    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
            .get(CashFlowModel::class.java)
    }
    private var withdrawRecordType = 0

    override fun getResId(): Int = R.layout.activity_withdraw_record

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)
    private val frameLayout: FrameLayout by FindViewById(R.id.frameLayout)

    override fun initVariables(savedInstanceState: Bundle?) {
        initHeight(titleBar)
        setStateTextColor(true)
        // A missing extra defaults to 0, so the member record list is shown.
        withdrawRecordType = intent.getIntExtra("withdrawRecordType", 0)
        // A value that matches no branch adds no fragment and leaves frameLayout empty.
        when (withdrawRecordType) {
            TYPE_RECORD_MEMBER -> {
                val fragment = WithdrawRecordFragment.getInstance(TYPE_RECORD_MEMBER)

                supportFragmentManager.beginTransaction().run {
                    replace(R.id.frameLayout, fragment)

                    // commitAllowingStateLoss lets the transaction run even after the activity
                    // state has been saved. The cost is that the change may not be restored.
                    commitAllowingStateLoss()
                }
            }
            TYPE_RECORD_SHOP -> {
                // Shop records use a container fragment that is built without a type argument.
                val fragment = WithdrawContainerFragment.getInstance()
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.frameLayout, fragment)

                    commitAllowingStateLoss()
                }
            }

            TYPE_RECORD_PROXY -> {
                val fragment = WithdrawRecordFragment.getInstance(TYPE_RECORD_PROXY)
                supportFragmentManager.beginTransaction().run {
                    replace(R.id.frameLayout, fragment)

                    commitAllowingStateLoss()
                }
            }
        }
    }

}
