/*
 * Shows promotion earnings and lets the user withdraw them: balances come from the activity-scoped
 * model and are written into three TextViews, and each withdrawal goes through model.cashout,
 * whose message is shown as a toast. Views are looked up by id from requireView at each use rather
 * than through the binding. The "all" path reads the displayed balance, confirms in a dialog, then
 * cashes out that text, while the button path parses the typed amount.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetPromoteBinding
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class AssetPromoteFragemnt : AbstractFragment<FragmentAssetPromoteBinding>() {

    /**
     * Scoped to the host activity, so the same instance outlives this fragment and is shared with
     * other fragments of that activity that request it.
     */
    val model: AssetManageModel by activityViewModels()

    override fun resId(): Int = R.layout.fragment_asset_promote

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }

        requireView().findViewById<TextView>(R.id.tvBillingDetails).setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_promote_to_fragment_asset_billing_details)
        }

        requireView().findViewById<TextView>(R.id.tvAll).setOnClickListener {
            val amount = requireView().findViewById<TextView>(R.id.tvAllJifen).text.toString().toDoubleOrNull()
            if (amount != null && amount > 0) {
                showAll()
            } else {
                Toaster.s("可提现金额不足")
            }
        }

        model.promotionIndex {
            // The callback can arrive after the view is destroyed, and requireView would then
            // throw IllegalStateException.
            if (view == null) return@promotionIndex
            requireView().findViewById<TextView>(R.id.tvAllJifen).text = it.restShareWithdraw
            requireView().findViewById<TextView>(R.id.tvJine).text = it.waitSettledMoney
            requireView().findViewById<TextView>(R.id.tvShouyi).text = it.totalShareWithdraw
        }

        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvGo).setOnClickListener {
            val target = requireView().findViewById<EditText>(R.id.etBlance)
                .text
                .toString()
                .trim()
                .toDoubleOrNull()
            if (target == null) {
                Toaster.s("请输入正确的提现金额")
            } else {
                // The parsed Double is re-formatted, so typing "10" sends "10.0" and "1e3" sends
                // "1000.0"; any value that parses, including 0, reaches cashout.
                model.cashout(target.toString()) {
                    Toaster.s(it)
                }
            }
        }

        val editText = requireView().findViewById<EditText>(R.id.etBlance)
        editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val amount = requireView().findViewById<EditText>(R.id.etBlance).text
                        .toString()
                        .trim()
                        .toDoubleOrNull()
                    // Only dims the button; clicks are still handled, and the null check in the
                    // click listener covers unparseable input.
                    requireView().findViewById<FastAlphaRoundTextView>(R.id.tvGo).alpha = if (amount == null) {
                        0.6f
                    } else {
                        1f
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
    }

    private fun showAll() {
        CircleDialog.Builder()
            .setWidth(0.74f)
            .setText("是否确认将余额${requireView().findViewById<TextView>(R.id.tvAllJifen).text}全部提现")
            .configText {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                it.padding = intArrayOf(28, 18, 28, 18)
            }
            .setNegative("否", null)
            .configNegative {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
            }
            .setPositive("是") {
                // Sends the displayed balance text as is, trimmed, without the Double round trip
                // used by the typed amount.
                model.cashout(requireView().findViewById<TextView>(R.id.tvAllJifen).text.toString().trim()) {
                    Toaster.s(it)
                }
            }
            .configPositive {
                it.textColor = ContextCompat.getColor(requireContext(), R.color.live_colorPrimary)
            }
            .show(parentFragment?.fragmentManager)
    }
}
