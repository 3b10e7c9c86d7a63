/*
 * Shows a bottom dialog listing four member filters and, on confirmation, writes the chosen
 * filter's id into memberFilter of the TeamMemberModel it shares with its parent
 * TeamMemberFragment. Two local LiveData values hold the previous and current row positions. Their
 * observers flip each FilterEntity's isSelected flag and refresh that row, and the adapter's
 * render colours rows by that flag. Row taps only move the selection, so nothing reaches the model
 * until tvSure is pressed, while tvCancel closes without writing.
 */
package com.cyvilor.lexiang.module.personal.team

import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.QMUIAlignMiddleImageSpan
import io.github.evnevan.android.core.AbstractDialogFragment
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/**
 * 团队成员筛选
 */
class MemberFilterFragment : AbstractDialogFragment<ViewDataBinding>() {

    override fun initVariables(container: View) = container.run {
        val recyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val tvSure = findViewById<TextView>(R.id.tvSure)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)

        // The model is scoped to the parent fragment, so this dialog must be shown as a child of
        // TeamMemberFragment or the cast throws; sharing that scope is how the chosen filter gets
        // back to the parent.
        val teamMemberModel = ViewModelProviders.of(requireParentFragment() as TeamMemberFragment, LifecycleViewModelFactory(this@MemberFilterFragment)).get(TeamMemberModel::class.java)

        val owner = this@MemberFilterFragment

        //"仅展示icon用户"
        val imageDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ui_ic_identity_start)
        val desStr = "仅展示icon用户"
        val iconText = SpannableString(desStr)
        // Indices 3 to 7 cover the four characters of "icon" in desStr, so the image takes the
        // place of that word in the fourth row's label.
        iconText.setSpan(QMUIAlignMiddleImageSpan(imageDrawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, -1f), 3, "icon".length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        imageDrawable!!.setBounds(0, 0, imageDrawable.intrinsicWidth, imageDrawable.intrinsicHeight)

        // The selection LiveData store array positions, not ids; here the ids happen to equal
        // positions 0 to 3, and row 0 starts selected.
        val filterEntities = arrayOf(
            FilterEntity(0, SpannableString("展示全部"), true),
            FilterEntity(1, SpannableString("仅展示主播用户"), false),
            FilterEntity(2, SpannableString("仅展示MCM用户"), false),
                FilterEntity(3, iconText, false)
        )

        // Each tap writes lastSelected before currentSelected. Moving from row 0 to row 2 first
        // clears entity 0 and refreshes row 0, then marks entity 2 and refreshes row 2. Tapping
        // the already selected row clears it and then marks it again, so it stays selected.
        val lastSelected = MutableLiveData<Int>(0)
        val currentSelected = MutableLiveData<Int>(0)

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
                        teamMemberModel.memberFilter.value = filterEntities[position].id
                    }
                    text = filterEntities[position].text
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

        // Turns the selected position into its entity id before writing, then closes; cancel
        // leaves memberFilter as it was.
        tvSure.setOnClickListener {
            teamMemberModel.memberFilter.value = filterEntities[currentSelected.value!!].id
            dismissAllowingStateLoss()
        }

        tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getResId(): Int {
        return R.layout.dialog_member_filter
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

}
