/*
 * Lets the user edit a goods item's spec groups, held in the activity-scoped GoodsAddModel's
 * attributeData list and shown in a RecyclerView through GoodsSpecAdapter. A bottom dialog picks a
 * count of one to three: dataRemove trims the tail, initAdapterReset pads the list, and
 * initAdapter rebinds the view to it. Save calls model.attributeSave and pops back once its
 * callback runs. When model.isXuanpin is true, the count control is disabled and save and reset
 * only show a toast.
 */
package com.cyvilor.cmlive.ui.goods

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AttributeSaveBean
import com.cyvilor.cmlive.common.bean.AttributeSaveValueBean
import com.cyvilor.cmlive.databinding.FragmentGoodsSpecBinding
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.base.Toaster
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * 商品规格
 */
class GoodsSpecFragment : AbstractFragment<FragmentGoodsSpecBinding>() {

    /**
     * Shared with the other screens of the same activity, so edits to attributeData outlive this
     * fragment.
     */
    val model: GoodsAddModel by activityViewModels()

    override fun resId(): Int {
        return R.layout.fragment_goods_spec
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "商品规格"
        }

        dataBinding.tvSpecNum.apply {
            // The count cannot be tapped when isXuanpin is set.
            isEnabled = !model.isXuanpin
        }
        //规格数量
        dataBinding.tvSpecNum.setOnClickListener {
            showSpecNum()
        }

        dataBinding.tvSave.setOnClickListener {
            if (model.isXuanpin) {
                Toaster.s("选品不可编辑")
                return@setOnClickListener
            }
            model.attributeSave {
                //返回到详情界面
                try {
                    // The flag is set on the shared model before popping. The catch covers
                    // findNavController throwing if the callback arrives after the fragment is
                    // detached.
                    model.ispopSkuDetail = true
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        dataBinding.tvReset.setOnClickListener {
            if (model.isXuanpin) {
                Toaster.s("选品不可编辑")
                return@setOnClickListener
            }
            // The displayed count is reused, so "3" becomes number 2 and rebuilds three blank
            // groups. Non-numeric text does nothing.
            dataBinding.tvSpecNum.text.toString().toIntOrNull()?.let {
                initAdapterReset(it - 1)
            }
        }

        // With no stored groups, the list stays unbound until a count is chosen.
        if (model.attributeData.isNotEmpty()) {
            initAdapter()
        }

    }

    /**
     * number is the last index, so the list ends with number + 1 entries. With isClear false,
     * existing groups are kept and only missing ones are added: size 1 with number 1 adds one
     * group, giving 2.
     */
    private fun initAdapterReset(number: Int, isClear: Boolean = true) {
        //重新生成规格
        if ((model.attributeData.size == 0) || isClear) {
            model.attributeData.clear()
            for (i in 0..number) {
                model.attributeData.add(
                        AttributeSaveBean(
                                null, null, arrayListOf(AttributeSaveValueBean()))
                )
            }
        } else {
            //更新现有数据
            if (model.attributeData.size <= number) {
                val max = model.attributeData.size
                // The range is inclusive, adding number - max + 1 blank groups.
                for (i in max..number) {
                    model.attributeData.add(
                            AttributeSaveBean(
                                    null, null, arrayListOf(AttributeSaveValueBean())
                            )
                    )
                }
            }
        }
        initAdapter()
    }

    fun initAdapter() {
        // A new adapter is built each time, and the count label follows the list size.
        dataBinding.tvSpecNum.text = model.attributeData.size.toString()

        val adapter = GoodsSpecAdapter(model, this, model.attributeData)
        dataBinding.rlContent.adapter = adapter
        dataBinding.rlContent.layoutManager = LinearLayoutManager(requireContext())
        dataBinding.rlContent.scrollToPosition(adapter.itemCount - 1)
    }

    private fun showSpecNum() {
        val view = View.inflate(context, R.layout.dialog_goodspec_num, null)
        //生成Dialog
        val dialog = CircleDialog.Builder()
                .setBodyView(view, null)
                .configDialog {
                    it.gravity = Gravity.BOTTOM
                }
                .setWidth(1f)
                .show(parentFragmentManager)
        view.findViewById<TextView>(R.id.tvOne).setOnClickListener {
            // The dialog closes before the list changes. Choosing two from three groups removes
            // one and adds none.
            dialog.dismissAllowingStateLoss()
            dataRemove(1)
            initAdapterReset(0, false)
        }
        view.findViewById<TextView>(R.id.tvTwo).setOnClickListener {
            dialog.dismissAllowingStateLoss()
            dataRemove(2)
            initAdapterReset(1, false)
        }
        view.findViewById<TextView>(R.id.tvThree).setOnClickListener {
            dialog.dismissAllowingStateLoss()
            initAdapterReset(2, false)
        }
        view.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
    }

    private fun dataRemove(number: Int) {
        // At most two trailing groups are removed, each only while the size still exceeds number.
        if (model.attributeData.size > number) {
            model.attributeData.removeAt(model.attributeData.size - 1)
        }
        if (model.attributeData.size > number) {
            model.attributeData.removeAt(model.attributeData.size - 1)
        }
    }


}
