/*
 * Acts as the start destination for the mine screens. It reads an integer under the "action" key
 * from the extras of the host activity's launch intent. When that integer equals
 * ACTION_MINE_SETTING, it navigates on to the settings fragment.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineActionFragment : AbstractFragment<ViewDataBinding>() {

    companion object {

        const val ACTION_MINE_INFO = 0x1002

        const val ACTION_MINE_SETTING = 0x1001

        const val MINE_ACTION_KEY = "action"
    }

    override fun resId(): Int {
        return R.layout.fragment_mine_action
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // A missing intent or missing extras yields null, and an absent key makes getInt return 0.
        // Neither value matches a branch, so the fragment simply stays on its own layout.
        when (requireActivity().intent?.extras?.getInt(MINE_ACTION_KEY)) {
            ACTION_MINE_SETTING -> {
                findNavController().navigate(R.id.action_fragment_mine_to_fragment_mine_settings)
            }
        }
    }
}
