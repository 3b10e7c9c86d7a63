/*
 * Hosts the asset screens with a translucent, light status bar. It lets a registered listener
 * intercept the back button before the default handling runs.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.setStatusBarLight
import io.github.evnevan.base.util.translucent
import io.github.evnevan.fast4android.arch.AbstractActivity

class AssetManageActivity : AbstractActivity<ViewDataBinding>() {

    override fun initVariables(savedInstanceState: Bundle?) {
        translucent()
        setStatusBarLight()
    }

    /**
     * The JVM setter name is changed so it does not clash with the explicit
     * setOnBackPressedListenner function below.
     */
    @set:JvmName("updateOnBackPressedListenner")
    var onBackPressedListenner: OnBackPressedListenner? = null

    /** Java-style setter, as the fragments call it. */
    fun setOnBackPressedListenner(listener: OnBackPressedListenner?) {
        onBackPressedListenner = listener
    }

    override fun resId(): Int {
        return R.layout.activity_asset
    }

    override fun onBackPressed() {
        // Default back handling runs unless a listener exists and returns true. A null listener or
        // a false result both fall through to super.
        if(onBackPressedListenner?.onBackPressed()!=true){
            super.onBackPressed()
        }
    }
}
