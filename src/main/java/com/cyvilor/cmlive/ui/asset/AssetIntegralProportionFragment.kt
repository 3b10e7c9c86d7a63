/*
 * Shows the integral proportion held in AssetManageModel and lets the user edit it, switching
 * between a read-only state and an edit mode. Tapping tvRight enters edit mode: it enables etNum,
 * shows llEdit and hides tvRight. Both the back icon and the activity's back press leave edit mode
 * first, and they pop the stack only when tvRight is visible. A TextWatcher keeps the typed value
 * between 0 and 100 with no leading zeros, and saving hands that value to the model.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.FragmentAssetIntegralProportionBinding
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_asset_integral_proportion.view.*

class AssetIntegralProportionFragment : AbstractFragment<FragmentAssetIntegralProportionBinding>() {
    override fun resId(): Int = R.layout.fragment_asset_integral_proportion

    protected val model by activityViewModels<AssetManageModel>()
    private var backListener: OnBackPressedListenner? = null
    override fun initVariables(savedInstanceState: Bundle?) {
        backListener = object :
            OnBackPressedListenner {
            // This returns true, consuming the back press, only while in edit mode (tvRight
            // hidden), after restoring the read-only state. Otherwise it returns false.
            override fun onBackPressed(): Boolean {
                if (!requireView().tvRight.isShown) {
                    requireView().tvRight.visibility = View.VISIBLE
                    dataBinding.llEdit.visibility = View.GONE
                    dataBinding.etNum.isEnabled = false
                    return true
                }
                return false
            }

        }
        (requireActivity() as AssetManageActivity).setOnBackPressedListenner(backListener)
        requireView().ivBack.setOnClickListener {
            if (!requireView().tvRight.isShown) {
                requireView().tvRight.visibility = View.VISIBLE
                dataBinding.llEdit.visibility = View.GONE
                dataBinding.etNum.isEnabled = false
            } else {
                findNavController().popBackStack()
            }

        }
        requireView().tvTitle.text = "积分比例设置"
        requireView().tvRight.text = "编辑"
        requireView().tvRight.visibility = View.VISIBLE
        requireView().tvRight.setOnClickListener {
            dataBinding.etNum.isEnabled = true
            dataBinding.llEdit.visibility = View.VISIBLE
            requireView().tvRight.visibility = View.GONE
        }
        dataBinding.tvSave.setOnClickListener {
            val s = dataBinding.etNum.text.toString()
            if (s.length > 0) {
                // This only runs for non-empty text, which the watcher has already clamped to
                // 0..100. The stack is popped from the model's callback, not straight away.
                model.setIntegralsPropt(s.trim().toInt()) {
                    findNavController().popBackStack()
                }
            } else {
                Toaster.s("积分比例设置不能为空")
            }

        }
        dataBinding.etNum.setText(model.integralsPopt)
        dataBinding.etNum.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString().trim()
                if (input.length == 0) {
                    dataBinding.etNum.setText("0")
                } else {
                    // Example: typing 007 gives 7, which is greater than 0 and has a leading zero,
                    // so 07 is set. That setText re-enters this watcher, which strips the zero
                    // again to give 7. Values above 100 become 100, and each rewrite re-enters
                    // once more and then changes nothing.
                    if (input.toInt() > 0 && input.length > 1 && input[0] == '0') {
                        dataBinding.etNum.setText(input.substring(1))
                    } else if (input.toInt() > 100) {
                        dataBinding.etNum.setText("100")
                    }
                }
                // This keeps the cursor at the end after any rewrite above.
                dataBinding.etNum.setSelection(dataBinding.etNum.text.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as AssetManageActivity).setOnBackPressedListenner(backListener)
    }

    // The listener is cleared before the superclass call for as long as the fragment is stopped,
    // and it is set again in onStart.
    override fun onStop() {
        (requireActivity() as AssetManageActivity).setOnBackPressedListenner(null)
        super.onStop()
    }
}
