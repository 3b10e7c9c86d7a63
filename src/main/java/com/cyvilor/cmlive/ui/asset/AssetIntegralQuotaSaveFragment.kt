/*
 * Lets the user request a higher credit quota. The input is prefilled with the current quota from
 * the shared AssetManageModel, which the settings screen stores there. A text watcher strips
 * leading zeros as the user types. Save submits the number only when it is larger than the current
 * quota, and the screen closes once the model's request calls back.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralQuotaSaveBinding
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralQuotaSaveFragment : AbstractFragment<FragmentAssetIntegralQuotaSaveBinding>() {

    /**
     * activityViewModels returns the same AssetManageModel instance that other fragments in the
     * hosting activity use, which is how creditQuota set elsewhere reaches this screen.
     */
    protected val model by activityViewModels<AssetManageModel>()

    override fun initVariables(savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        dataBinding.tvSave.apply {
            setOnClickListener {
                val inputNum = dataBinding.etNum.text.toString().trim()

                if (inputNum.isNotEmpty()) {
                    // The comparison is strictly greater. For example, with a current quota of
                    // 500, an input of 500 is rejected with a toast and 501 is submitted.
                    if (inputNum.toInt() > model.creditQuota.toInt()) {
                        // Back navigation happens only inside the callback, so the screen stays
                        // open until the model invokes it.
                        model.applyCreditQuota(inputNum.toInt()) {
                            findNavController().popBackStack()
                        }
                    } else {
                        Toaster.s("申请失败，额度不能下滑")
                    }
                } else {
                    Toaster.s("请输入要调整的额度")
                }
            }
        }

        // The field is prefilled before the watcher is attached, so this initial text does not
        // pass through it.
        dataBinding.etNum.setText(model.creditQuota)
        dataBinding.etNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val stringText = s.toString().trim()
                // drop a leading zero from a positive number
                if (stringText.isNotEmpty() && stringText.toInt() > 0 && stringText.length > 1) {
                    if (stringText[0] == '0') {
                        // This setText fires afterTextChanged again with the shorter text. For
                        // example, "007" becomes "07" and then "7" through the nested call, where
                        // the check stops.
                        dataBinding.etNum.setText(stringText.substring(1))
                    }
                }

                // setText resets the cursor, so it is moved back to the end after every change,
                // including nested passes.
                dataBinding.etNum.setSelection(dataBinding.etNum.text.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun resId(): Int {
        return R.layout.fragment_asset_integral_quota_save
    }
}
