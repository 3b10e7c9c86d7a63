/*
 * Binds each AttributeSaveBean to a card with an editable name and a stack of parameter rows. Text
 * watchers write edits straight back into the bean, so the list holds the current input. Checking
 * or unchecking a row's checkbox adds or removes a value in bean.attr_value, then calls
 * fragment.initAdapter(); the rows themselves are not touched here. Editing is disabled when
 * model.isXuanpin is true, and a second checkbox collapses the parameter area.
 */
package com.cyvilor.cmlive.ui.goods

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AttributeSaveBean
import com.cyvilor.cmlive.common.bean.AttributeSaveValueBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder

import io.github.evnevan.base.Toaster

class GoodsSpecAdapter(
    private val model: GoodsAddModel,
    private val fragment: GoodsSpecFragment,
    val data: MutableList<AttributeSaveBean>?
) : CommonAdapter<AttributeSaveBean>
        (
        fragment.requireContext(),
        R.layout.layout_item_goodsspec, data
) {
    override fun convert(
        holder: ViewHolder,
        bean: AttributeSaveBean
    ) {
        if (data == null) {
            return
        }

        // The label number is the holder position plus one, so position 0 shows number 1.
        holder.itemView.findViewById<TextView>(R.id.tvSpec).text = "规格${getPosition(holder) + 1}"

        // Editing stays enabled when isXuanpin is null or false.
        holder.itemView.findViewById<EditText>(R.id.etSpecName).isEnabled =
            model.isXuanpin != true
        (holder.itemView.findViewById<EditText>(R.id.etSpecName).getTag(R.id.etSpecName) as? TextWatcher)?.let {
            holder.itemView.findViewById<EditText>(R.id.etSpecName).removeTextChangedListener(it)
        }
        holder.itemView.findViewById<EditText>(R.id.etSpecName).setText(bean.attr_name)
        holder.itemView.findViewById<EditText>(R.id.etSpecName)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    bean.attr_name = s.toString().trim()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }.also { holder.itemView.findViewById<EditText>(R.id.etSpecName).setTag(R.id.etSpecName, it) })
        // A checked box hides the parameter rows and an unchecked one shows them; each bind
        // replaces the listener.
        holder.itemView.findViewById<CheckBox>(R.id.cbUpDown)
            .setOnCheckedChangeListener { _, isChecked ->
                holder.itemView.findViewById<LinearLayout>(R.id.llParams).visibility =
                    if (isChecked) View.GONE else View.VISIBLE
            }
        // The holder may be reused, so old rows are cleared before this bean's rows are added.
        holder.itemView.findViewById<LinearLayout>(R.id.llParams).removeAllViews()
        if (bean.attr_value.isNotEmpty()) {
            for (index in 0 until bean.attr_value.size) {
                addSpecParams(holder, bean, index)
            }
        } else {
            (bean.attr_value as ArrayList<AttributeSaveValueBean>).add(AttributeSaveValueBean())
            addSpecParams(holder, bean)
        }

    }

    /**
     * index defaults to 0 for the single blank row created during binding.
     */
    private fun addSpecParams(
        holder: ViewHolder,
        bean: AttributeSaveBean,
        index: Int = 0
    ) {
        // Passing the parent with attach set to false gives the row its layout params without
        // adding it, and the next line adds it.
        val paramsView = LayoutInflater.from(fragment.requireContext())
            .inflate(
                R.layout.layout_goodsspec_params,
                holder.itemView.findViewById<LinearLayout>(R.id.llParams),
                false
            )
        holder.itemView.findViewById<LinearLayout>(R.id.llParams).addView(paramsView)
        paramsView.findViewById<TextView>(R.id.tvParams).text = "参数"
        paramsView.findViewById<EditText>(R.id.etParams).isEnabled = model.isXuanpin != true
        paramsView.findViewById<EditText>(R.id.etParams).setText(bean.attr_value[index].value)
        // No tag bookkeeping is needed here, because each bind inflates new row views after
        // removeAllViews.
        paramsView.findViewById<EditText>(R.id.etParams)
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Writes to the value at the index captured when the row was built.
                    bean.attr_value[index].value = s.toString().trim()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        // Every row but the last is checked; checking adds a row, unchecking removes this one
        paramsView.findViewById<CheckBox>(R.id.cbRight).isChecked =
            holder.itemView.findViewById<LinearLayout>(R.id.llParams)
                .indexOfChild(paramsView) != bean.attr_value.size - 1
        // The listener is attached after the initial isChecked value is set, so that setting it
        // does not add or remove a value. With three values, rows 0 and 1 start checked and row 2
        // unchecked.
        paramsView.findViewById<CheckBox>(R.id.cbRight)
            .setOnCheckedChangeListener { _, isChecked ->

                if (isChecked) {
                    // Values are added only while there are fewer than 5 rows; with 5 rows a toast
                    // is shown instead.
                    if (holder.itemView.findViewById<LinearLayout>(R.id.llParams).childCount < 5) {
                        (bean.attr_value as ArrayList<AttributeSaveValueBean>).add(AttributeSaveValueBean())
                        fragment.initAdapter()
                    } else {
                        Toaster.s("最多添加5个规格参数")
                    }
                } else {
                    // A row is removed only if another remains, so unchecking the last remaining
                    // row leaves the bean unchanged. The row's child index matches its value index
                    // because rows were added in list order.
                    if (holder.itemView.findViewById<LinearLayout>(R.id.llParams).childCount > 1) {
                        (bean.attr_value as ArrayList<AttributeSaveValueBean>).removeAt(
                            holder.itemView.findViewById<LinearLayout>(R.id.llParams)
                                .indexOfChild(paramsView)
                        )
                        fragment.initAdapter()
                    }
                }
            }
    }

}
