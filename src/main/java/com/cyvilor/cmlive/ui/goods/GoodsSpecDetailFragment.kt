/*
 * Shows the activity-shared GoodsAddModel's skuData list in a RecyclerView, lets the user clear
 * the editable fields, and saves the list after checking it. On save, rows failing isCheckValid
 * block saving and open a dialog; otherwise, for goods where isXuanpin is false, the flags are
 * reset, then saveSku runs and the screen pops itself 300 ms after the save callback. Reset edits
 * the same bean objects in place and rebuilds the adapter. setEditText attaches the shared input
 * filter and a per-keystroke callback to an input; the updater classes in this package match its
 * onChange type.
 */
package com.cyvilor.cmlive.ui.goods

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AttributeSkuBean
import com.cyvilor.cmlive.databinding.FragmentGoodsSpecdetailBinding
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment

class GoodsSpecDetailFragment : AbstractFragment<FragmentGoodsSpecdetailBinding>() {

    /**
     * Activity-scoped, so this screen edits the same skuData and flags that the previous screen
     * filled and reads after popBackStack.
     */
    protected val model: GoodsAddModel by activityViewModels()

    override fun resId(): Int {
        return R.layout.fragment_goods_specdetail
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "规格详情"

        // The adapter gets model.skuData itself, not a copy, so row edits change the model's beans
        // directly.
        initAdapter(dataBinding.rlContent, model.skuData)
        dataBinding.tvSave.setOnClickListener {
            // Only whether this list is empty is used; the invalid rows are not shown to the user.
            val invalidData = mutableListOf<AttributeSkuBean>()
            for (bean in model.skuData) {
                if (!bean.isCheckValid()) {
                    invalidData.add(bean)
                }
            }
            if (invalidData.isNotEmpty()) {
                activity.toastDialog {
                    contentText {
                        // The text depends only on isNotBigBuyer; the dialog does not say which
                        // row failed.
                        text = if (!model.isNotBigBuyer) {
                            "例子：商品规格单价不能低于小商成本10元，且小商自动加价2元，小商看到的商品规格单价为12元。"
                        } else {
                            "商品规格单价不能低于您的成本10元"
                        }
                        contentListener = object :
                            ContentListener {
                            override fun onContentClicked() {

                            }

                            override fun onContentLongClicked() {

                            }
                        }
                    }
                }
            } else {
                // For goods where isXuanpin is false, isNeedResetData is cleared and aliSkuId is
                // emptied before saveSku runs.
                if (!model.isXuanpin) {
                    model.isNeedResetData = false
                    model.aliSkuId = ""
                }

                model.saveSku {
                dataBinding.rootView.postDelayed({
                    // The check skips navigation if the fragment was detached or lost its view
                    // during the 300 ms delay.
                    if (isAdded && view != null) {
                        findNavController().popBackStack()
                    }
                }, 300)
                }
            }
        }
        dataBinding.tvReset.setOnClickListener {
            // When isXuanpin is true, reset only shows a toast and leaves every bean unchanged.
            if (model.isXuanpin) {
                Toaster.s("选品不可编辑")
            } else {
                // Empties the four editable fields on each bean in place, so the model holds empty
                // strings afterwards.
                for (bean in model.skuData) {
                    bean.inventory = ""
                    bean.originalPrice = ""
                    bean.price = ""
                    bean.weight = ""
                }
                // A new adapter replaces the old one, so every row rebinds and shows the cleared
                // values.
                initAdapter(dataBinding.rlContent, model.skuData)
            }
        }
    }

    private fun initAdapter(view: RecyclerView, loadData: List<AttributeSkuBean>) {
        view.adapter = GoodsSpecDetailAdapter(
            this,
            loadData,
            requireContext(),
            R.layout.layout_item_goodsspec_detail,
            loadData
        )
        view.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * One filter instance is shared by every EditText passed to setEditText.
     */
    private val inputFilter: InputFilter = GoodsSpecInputFilter()

    fun setEditText(view: EditText, ivErr: ImageView, onChange: (String) -> Unit) {
        // Assigning the array replaces any filters the view already had.
        view.filters = arrayOf(inputFilter)
        view.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every change, passing null text on as an empty string, so onChange sees
                // each keystroke.
                onChange.invoke(s?.toString() ?: "")
            }

        })

        // A tap moves the caret to the end of the current text.
        view.setOnClickListener {
            view.setSelection(view.text.length)
        }
    }
}
