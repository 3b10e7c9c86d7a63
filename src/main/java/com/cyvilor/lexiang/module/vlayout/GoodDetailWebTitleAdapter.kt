/*
 * Shows one fixed title row, and only while the observable description text is non-empty, the same
 * test GoodDetailWebViewAdapter uses for its row. A property change on the field calls
 * notifyItemChanged(0).
 */
package com.cyvilor.lexiang.module.vlayout

import android.text.TextUtils

import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.cyvilor.lexiang.R

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class GoodDetailWebTitleAdapter(
    private val description: ObservableField<String>
) : AbstractSubAdapter() {

    init {
        description.addOnPropertyChangedCallback(object :
            Observable
            .OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int {
        return if (TextUtils.isEmpty(description.get())) {
            0
        } else {
            1
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // The text is fixed; description only decides whether the row exists.
        holder.setText(R.id.tvTitle, "宝贝详情")
    }

    override fun getLayoutId() = R.layout.item_good_detail_title
}
