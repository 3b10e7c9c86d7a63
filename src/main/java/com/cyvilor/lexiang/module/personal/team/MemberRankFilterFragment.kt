/*
 * Shows a bottom dialog with three fan-level filters and, on confirmation, writes the chosen id
 * into memberFilter of a MemberRankModel scoped to the host activity, where anything in that
 * activity using the same model can read it. Local LiveData values track the previous and current
 * row positions. Their observers toggle isSelected and refresh the affected rows, and render
 * colours each row by that flag.
 */
package com.cyvilor.lexiang.module.personal.team

import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/**
 * 粉丝等级筛选
 */
class MemberRankFilterFragment : AbstractDialogFragment<ViewDataBinding>() {

    override fun initVariables(container: View) = container.run {
        val recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val tvSure = findViewById<TextView>(R.id.tvSure)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)

        val owner = this@MemberRankFilterFragment
        // With requireActivity() as the scope, the model outlives this dialog and is shared across
        // the activity.
        val memberRankModel = ViewModelProviders.of(requireActivity(),LifecycleViewModelFactory(this@MemberRankFilterFragment)).get(MemberRankModel::class.java)


        // Ids are not in row order: position 0 maps to id 1, position 1 to id 3 and position 2 to
        // id 2. The selected position is therefore translated through this array before it is
        // written.
        val filterEntities = arrayOf(
            FilterEntity(1, SpannableString("全部粉丝"), true),
            FilterEntity(3, SpannableString("普通粉丝"), false),
            FilterEntity(2, SpannableString("专属粉丝"), false)
        )

        val lastSelected = MutableLiveData<Int>(0)
        val currentSelected = MutableLiveData<Int>(0)

        // A tap sets lastSelected first and currentSelected second, so switching from row 1 to row
        // 2 clears entity 1, then marks entity 2, refreshing both rows.
        lastSelected.observe(owner) {
            filterEntities[lastSelected.value!!].isSelected = false
            recyclerView.adapter?.notifyItemChanged(lastSelected.value!!,recyclerView)
        }

        currentSelected.observe(owner) {
            filterEntities[currentSelected.value!!].isSelected = true
            recyclerView.adapter?.notifyItemChanged(currentSelected.value!!,recyclerView)
        }

        recyclerView.adapter = object : AbstractSubAdapter() {
            override fun getItemCount(): Int {
                return filterEntities.size
            }

            override fun getLayoutId(): Int {
                return R.layout.item_single_text_line
            }

            override fun render(holder: RecyclerViewHolder, position: Int) {
                holder.findViewById<TextView>(R.id.tvContent).run {
                    setOnClickListener {
                        memberRankModel.memberFilter.value = filterEntities[position].id
                    }
                    text = filterEntities[position].text
                    // Selected rows take ui_undefined_333333 and the rest take
                    // ui_undefined_999999, so the colour reflects isSelected as of the row's last
                    // refresh.
                    setTextColor(
                        if (filterEntities[position].isSelected) {
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ui_undefined_333333
                            )
                        } else {
                            ContextCompat.getColor(requireContext(), R.color.ui_undefined_999999)
                        }
                    )

                    setOnClickListener {
                        lastSelected.value = currentSelected.value
                        currentSelected.value = position
                    }
                }
            }

        }

        tvSure.setOnClickListener {
            // Picking 普通粉丝 leaves currentSelected at 1 and writes id 3; cancel closes without
            // writing anything.
            memberRankModel.memberFilter.value = filterEntities[currentSelected.value!!].id
            dismissAllowingStateLoss()
        }

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getResId(): Int {
        return R.layout.dialog_member_rank_filter
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

}
