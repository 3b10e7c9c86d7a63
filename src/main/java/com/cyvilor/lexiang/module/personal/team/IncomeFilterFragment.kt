/*
 * Shows a bottom dialog offering two income filters and passes the chosen FilterEntity to click
 * when tvSure is tapped. Selection is kept as two LiveData indices into data. A row tap copies
 * currentSelected into lastSelected, then sets currentSelected to that row. Observers clear the
 * old row's isSelected, set the new one's and redraw both rows. tvCancel dismisses without calling
 * click.
 */
package com.cyvilor.lexiang.module.personal.team

import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class IncomeFilterFragment : AbstractDialogFragment<ViewDataBinding>() {

    /**
     * Must be assigned before tvSure is tapped, since reading an unset lateinit property throws.
     */
    lateinit var click: (data: FilterEntity) -> Unit

    /**
     * Both indices start at 0, matching data[0] being created selected, and must stay within 0
     * until data.size.
     */
    val lastSelected = MutableLiveData<Int>(0)
    val currentSelected = MutableLiveData<Int>(0)

    val data: Array<FilterEntity> =
        arrayOf(
            FilterEntity(1, SpannableString("总预估红包"), true),
            FilterEntity(2, SpannableString("近30天预估红包"), false)
        )

    override fun initVariables(container: View) {
        val recyclerView = container.findViewById<RecyclerView>(R.id.recyclerView)
        val tvSure = container.findViewById<TextView>(R.id.tvSure)
        val tvCancel = container.findViewById<TextView>(com.triumen.libui.R.id.tvCancel)

        // Deselect the previously selected item
        lastSelected.observe(this) {
            // Example: with row 0 selected, tapping row 1 sets lastSelected to 0, which clears
            // data[0]; it then sets currentSelected to 1, which marks data[1].
            data[lastSelected.value!!].isSelected = false
            recyclerView.adapter?.notifyItemChanged(lastSelected.value!!, recyclerView)
        }
        // Select the newly chosen item
        currentSelected.observe(this) {
            data[currentSelected.value!!].isSelected = true
            recyclerView.adapter?.notifyItemChanged(currentSelected.value!!, recyclerView)
        }

        recyclerView.adapter = object : AbstractSubAdapter() {
            override fun getItemCount(): Int = data.size
            // Text color depends only on isSelected, so the observers must change the flag before
            // asking for the row to be redrawn.
            override fun render(holder: RecyclerViewHolder, position: Int) {
                val tvContent = holder.findViewById<TextView>(R.id.tvContent)
                tvContent.setOnClickListener {
                    lastSelected.value = currentSelected.value
                    currentSelected.value = position
                }
                tvContent.text = data[position].text
                tvContent.setTextColor(
                    if (data[position].isSelected) {
                        ContextCompat.getColor(requireContext(), R.color.ui_undefined_333333)
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.ui_undefined_999999)
                    }
                )
            }

            override fun getLayoutId(): Int = R.layout.item_single_text_line
        }

        tvSure.setOnClickListener {
            // Hands back the entry at currentSelected, for example the id 2 entry after the second
            // row is tapped.
            click(data[currentSelected.value!!])
            dismissAllowingStateLoss()
        }
        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getResId(): Int = R.layout.fragment_income_filter

    override fun gravity(): Int = Gravity.BOTTOM
}
