/*
 * Lists each agreement held by AssetManageModel as one tappable row, and each row opens that
 * agreement's url and title in WebviewActivity. The back icon pops the navigation stack.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralDescriptionBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_asset_integral_description.view.*

class AssetIntegralDescriptionFragment : AbstractFragment<FragmentAssetIntegralDescriptionBinding>() {
    override fun resId(): Int = R.layout.fragment_asset_integral_description

    // This model is scoped to the host activity, so this fragment reads the same instance as any
    // other fragment of that activity.
    protected val model by activityViewModels<AssetManageModel>()
    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().tvTitle.text = "合同及产品说明"

        for (bean in model.agreement) {
            val child: View = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_asset_description,dataBinding.llRoot , false)
            child.tvTitle.text = bean.title
            child.setOnClickListener {
                WebviewActivity.enterActivity(requireContext(),bean.url,bean.title,200)
            }
            dataBinding.llRoot.addView(child)
        }
    }
}
