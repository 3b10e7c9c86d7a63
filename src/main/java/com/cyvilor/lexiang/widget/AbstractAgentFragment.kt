/*
 * Base fragment for data-bound screens that reports how long each screen is visible to Umeng
 * analytics and logs resume and pause, keyed by the runtime subclass's simple name.
 */
package com.cyvilor.lexiang.widget

import androidx.databinding.ViewDataBinding
import io.github.evnevan.android.core.AbstractFragment

import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent

abstract class AbstractAgentFragment<T : ViewDataBinding> : AbstractFragment<T>() {

    override fun onResume() {
        super.onResume()
        // This pairs with onPageEnd in onPause under the same name, so every subclass is timed as
        // its own page.
        MobclickAgent.onPageStart(javaClass.simpleName)
        Logger.d("agent:${javaClass.simpleName},onResume", *emptyArray<Any>())
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        Logger.d("agent:${javaClass.simpleName},onPause", *emptyArray<Any>())
    }

}
