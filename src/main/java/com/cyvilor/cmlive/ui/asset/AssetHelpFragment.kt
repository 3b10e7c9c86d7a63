/*
 * Shows a help screen whose only behaviour is a fixed title and a back button that pops the
 * navigation back stack.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetHelpBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetHelpFragment : AbstractFragment<FragmentAssetHelpBinding>() {

    /**
     * Obtained with activityViewModels, so it is the same instance that other fragments of the
     * hosting activity get for this type.
     */
    protected val model: AssetManageModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {

        view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        view!!.findViewById<TextView>(R.id.tvTitle).apply { text = "帮助" }

    }


    override fun resId(): Int = R.layout.fragment_asset_help

}
