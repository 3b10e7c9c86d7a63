/*
 * Hosts the goods screens and applies a translucent, light status bar at startup. A back press
 * first goes to the registered listener, which can consume it, and falls through to the default
 * behaviour otherwise. openGoodsActivity starts the screen with the action stored under
 * KEY_ACTION.
 */
package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.databinding.ViewDataBinding

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.ui.asset.OnBackPressedListenner

import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class GoodsActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Renaming the generated setter avoids a clash with the explicit setOnBackPressedListenner
     * below, which has the same JVM signature.
     */
    @set:JvmName("updateOnBackPressedListenner")
    var onBackPressedListenner: OnBackPressedListenner? = null

    /** Java-style setter, as the fragments call it. */
    fun setOnBackPressedListenner(listener: OnBackPressedListenner?) {
        onBackPressedListenner = listener
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        translucent()
        setStatusBarLight()
    }

    override fun onBackPressed() {
        // With no listener registered the press is treated as not consumed, so the default back
        // handling runs.
        val intterupt = this.onBackPressedListenner?.onBackPressed() ?: false
        if (!intterupt) {
            super.onBackPressed()
        }
    }

    override fun resId(): Int = R.layout.activity_goods

    companion object {

        const val KEY_ACTION = "action"

        const val ACTION_GOODS_MANAGE = 0x1001
        const val ACTION_ADD_EDIT = 0x1002

        /**
         * Without an explicit action, the screen opens with ACTION_GOODS_MANAGE.
         */
        fun openGoodsActivity(activity: Activity, action: Int = ACTION_GOODS_MANAGE) {
            activity.startActivity(Intent(activity, GoodsActivity::class.java).apply {
                putExtra(KEY_ACTION, action)
            })
        }
    }
}
