/*
 * Shows the quota value held in the activity-scoped AssetManageModel and wires three taps: the
 * back icon pops the navigation stack, and two other views open further screens through navigation
 * actions.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralQuotaBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralQuotaFragment : AbstractFragment<FragmentAssetIntegralQuotaBinding>(){

    /**
     * activityViewModels hands every fragment of the same activity one shared instance, so a value
     * stored there by another screen is readable here.
     */
    protected val model: AssetManageModel by activityViewModels()

    override fun resId(): Int = R.layout.fragment_asset_integral_quota

    override fun initVariables(savedInstanceState: Bundle?) {
        dataBinding.ivBack.setOnClickListener { findNavController().popBackStack() }
        dataBinding.tvRequest.setOnClickListener { findNavController().navigate(R.id.action_fragment_asset_integral_quota_to_fragment_asset_intergral_quota_save) }
        dataBinding.tvIntegralProportionSetting.setOnClickListener { findNavController().navigate(R.id.action_fragment_asset_integral_quota_to_fragment_asset_integral_quota_record) }
        // Read once during setup, so a later change to creditQuota shows only after this setup
        // runs again.
        dataBinding.tvQuotaNum.text=model.creditQuota
    }
}
