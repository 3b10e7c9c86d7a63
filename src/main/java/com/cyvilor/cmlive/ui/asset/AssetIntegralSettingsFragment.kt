/*
 * Shows the user's points summary and opens the proportion, detail, quota-adjustment and
 * description screens through navigation actions. On start it asks the shared AssetManageModel for
 * integrals info. The callback fills the summary text views and also copies creditQuota,
 * integralsPopt and agreement onto the model, where the quota-save screen reads creditQuota. Those
 * model fields are set only after this callback has run.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralSettingsBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralSettingsFragment : AbstractFragment<FragmentAssetIntegralSettingsBinding>() {

    /**
     * The model is activity-scoped, so the values copied into it below outlive this fragment and
     * are visible to the next screen.
     */
    protected val model by activityViewModels<AssetManageModel>()

    override fun initVariables(savedInstanceState: Bundle?) {
        // The back button and title are found by id on the root view instead of through
        // dataBinding.
        val ivBack = requireView().findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener {
            findNavController().popBackStack()
        }
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "积分设置"

        dataBinding.run {
            tvIntegralProportionSetting.setOnClickListener {
                findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_integral_proportion)
            }

            tvDetail.setOnClickListener {
                findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_integral_detail)
            }

            tvQuotaAdjustment.setOnClickListener {
                findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_intergral_quota)
            }

            tvContractdesCription.setOnClickListener {
                findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_integral_description)
            }

        }

        // The text views show availCredQuota, while model.creditQuota receives creditQuota, which
        // is a different field.
        model.integralsInfo {
            dataBinding.tvBlance.text = it.restIntegrals
            dataBinding.tvPointsSettled.text = it.beingSettledInteg
            dataBinding.tvCreditLimit.text = it.availCredQuota
            dataBinding.tvBonusPoints.text = it.rewardInvitedItg
            dataBinding.tvPlatformBonusPoints.text = it.openRewardInteg
            model.creditQuota = it.creditQuota
            model.integralsPopt = it.integralsPopt
            model.agreement = it.agreement
        }
    }

    override fun resId(): Int {
        return R.layout.fragment_asset_integral_settings
    }

}
