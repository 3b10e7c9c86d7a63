/*
 * Fragment that inflates fragment_vip_good and holds a VipGoodModel scoped to itself;
 * initVariables does no setup, and getInstance builds instances with the given type string stored
 * in the arguments under the key "type".
 */
package com.cyvilor.lexiang.module.vip

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class VipGoodFragment : AbstractFragment<ViewDataBinding>() {

    override fun getResId() = R.layout.fragment_vip_good

    /**
     * Built on first access, with this fragment passed to the factory as the lifecycle owner.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(VipGoodModel::class.java)
    }

    override fun initVariables(container: View, savedInstanceState: Bundle?) {

    }

    companion object {
        fun getInstance(type: String): VipGoodFragment {
            val instance = VipGoodFragment()
            val args = Bundle()
            args.putString("type", type)
            instance.arguments = args
            return instance
        }
    }
}
