/*
 * Builds a filter screen whose choices are written straight into an AssetManageModel scoped to the
 * host activity, so any screen sharing that model sees them once this one is popped. initVariables
 * wires the title, two date pickers, two single-choice checkbox groups built by addScreenView, and
 * the reset and confirm buttons. Each group reports its chosen index through a callback. That
 * callback stores the index in the model and records the box last reported, which reset later
 * unchecks.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.showTime

class AssetPaymentDetailsScreeningFragment : AbstractFragment<ViewDataBinding>() {

    protected val model by activityViewModels<AssetManageModel>()

    /**
     * Every lookup here goes through requireView, which throws if the fragment has no view yet.
     * This must therefore run only after the layout from resId has been inflated.
     */
    override fun initVariables(savedInstanceState: Bundle?) {

        requireView().findViewById<TextView>(R.id.tvTitle).let {
            it.text = "筛选"
        }

        requireView().findViewById<ImageView>(R.id.ivBack).let {
            it.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvStartTime).let {
            it.setOnClickListener {
                // The picked time goes to the model first and is then shown in tvStart, so the
                // label and the model value match. The end picker below does the same with
                // tvEndInfo.
                requireContext().showTime { time ->
                    model.screenBeginDay = time
                    requireView().findViewById<TextView>(R.id.tvStart).text = time
                }
            }
        }

        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvEndTime).let {
            it.setOnClickListener {
                requireContext().showTime { time ->
                    model.screenEndDay = time
                    requireView().findViewById<TextView>(R.id.tvEndInfo).text = time
                }
            }
        }

        // Each holds the box its group reported last. A group keeps at most one box checked, and
        // an uncheck that empties the group reports that same box. So this is the only box reset
        // may need to uncheck.
        var checkBox1: CheckBox? = null
        var checkBox2: CheckBox? = null


        // Rows appear in call order. The index follows the order of the three labels: 0 is 全部 or
        // nothing checked, 1 is the second label and 2 the third. For example, ticking 已结算 sets
        // screenType to 2.
        addScreenView("交易状态", "全部","待结算", "已结算") { type,checkBox->
            checkBox1 = checkBox
            model.screenType = type
        }
        addScreenView("积分服务费", "全部","未扣除服务费", "已扣除服务费") { type ,checkBox->
            checkBox2 = checkBox
            model.screenIsJifenFee = type
        }


        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvReset).let {
            it.setOnClickListener {
                // Unchecking fires the group listener, which finds no sibling checked and reports
                // 0 to the model before clearScreen runs. Setting a box that is already unchecked
                // fires nothing.
                checkBox1?.isChecked = false
                checkBox2?.isChecked = false
                requireView().findViewById<TextView>(R.id.tvStart).text = "请选择时间"
                requireView().findViewById<TextView>(R.id.tvEndInfo).text = "请选择时间"
                model.clearScreen()
            }
        }

        // Selections were already written to the model as they were made, so confirming only pops
        // back to the previous screen.
        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvConfim).let {
            it.setOnClickListener {
                findNavController().popBackStack()
            }
        }


    }

    override fun resId(): Int = R.layout.fragment_asset_payment_details_screening

    /**
     * Appends one titled row of three checkboxes to llContent and makes them act as a single
     * choice. It calls block with the chosen index and the box that caused the report.
     */
    private fun addScreenView(title: String, content1: String, content2: String, content3: String, block: (Int,CheckBox) -> Unit) {

        val llContent: LinearLayout = requireView().findViewById(R.id.llContent)
        // Inflated with attachToRoot false so llContent's layout params apply. The row is added to
        // llContent explicitly at the end, once all listeners are set.
        val view = layoutInflater.inflate(R.layout.layout_asset_screening_item, llContent, false)

        view.findViewById<TextView>(R.id.tvInfo).let {
            it.text = title
        }

        view.findViewById<CheckBox>(R.id.tvScreen1).let {
            it.text = content1
        }
        view.findViewById<CheckBox>(R.id.tvScreen2).let {
            it.text = content2
        }
        view.findViewById<CheckBox>(R.id.tvScreen3).let {
            it.text = content3
        }

        // Checking a box reports its index (0, 1 or 2) and unchecks the other two. Their uncheck
        // callbacks only recolour, because a sibling is then checked. Tapping the checked box
        // off leaves none checked and reports 0, which means 全部.
        view.findViewById<CheckBox>(R.id.tvScreen1).let {
            it.setOnCheckedChangeListener { _, isCheck ->
                if(isCheck){
                    val checkBox = view.findViewById<CheckBox>(R.id.tvScreen1)
                    // The report comes before the siblings are unchecked, so their listeners
                    // already see this box checked and do not report 0 over it.
                    block.invoke(0,checkBox)
                    view.findViewById<CheckBox>(R.id.tvScreen2).isChecked = false
                    view.findViewById<CheckBox>(R.id.tvScreen3).isChecked = false
                } else if (!view.findViewById<CheckBox>(R.id.tvScreen2).isChecked && !view.findViewById<CheckBox>(R.id.tvScreen3).isChecked) {
                    block.invoke(0, view.findViewById<CheckBox>(R.id.tvScreen1))
                }
                // Runs on every change, checked or not. The checked box takes live_colorPrimary
                // and unchecked ones fall back to color_999.
                view.findViewById<CheckBox>(R.id.tvScreen1).setTextColor(ContextCompat.getColor(requireContext(), if (isCheck) R.color.live_colorPrimary else R.color.color_999))
            }
        }

        view.findViewById<CheckBox>(R.id.tvScreen2).let {
            it.setOnCheckedChangeListener { _, isCheck ->
                if(isCheck){
                    val checkBox = view.findViewById<CheckBox>(R.id.tvScreen2)
                    block.invoke(1,checkBox)
                    view.findViewById<CheckBox>(R.id.tvScreen1).isChecked = false
                    view.findViewById<CheckBox>(R.id.tvScreen3).isChecked = false
                } else if (!view.findViewById<CheckBox>(R.id.tvScreen1).isChecked && !view.findViewById<CheckBox>(R.id.tvScreen3).isChecked) {
                    block.invoke(0, view.findViewById<CheckBox>(R.id.tvScreen2))
                }
                view.findViewById<CheckBox>(R.id.tvScreen2).setTextColor(ContextCompat.getColor(requireContext(), if (isCheck) R.color.live_colorPrimary else R.color.color_999))
            }
        }

        view.findViewById<CheckBox>(R.id.tvScreen3).let {
            it.setOnCheckedChangeListener { _, isCheck ->
                if(isCheck){
                    val checkBox = view.findViewById<CheckBox>(R.id.tvScreen3)
                    block.invoke(2,checkBox)
                    view.findViewById<CheckBox>(R.id.tvScreen1).isChecked = false
                    view.findViewById<CheckBox>(R.id.tvScreen2).isChecked = false
                } else if (!view.findViewById<CheckBox>(R.id.tvScreen1).isChecked && !view.findViewById<CheckBox>(R.id.tvScreen2).isChecked) {
                    block.invoke(0, view.findViewById<CheckBox>(R.id.tvScreen3))
                }
                view.findViewById<CheckBox>(R.id.tvScreen3).setTextColor(ContextCompat.getColor(requireContext(), if (isCheck) R.color.live_colorPrimary else R.color.color_999))
            }
        }


            // Each call adds a new row, so two calls with the same title show two separate rows,
            // each with its own listeners.
            requireView().findViewById<LinearLayout>(R.id.llContent).addView(view)
    }


}
