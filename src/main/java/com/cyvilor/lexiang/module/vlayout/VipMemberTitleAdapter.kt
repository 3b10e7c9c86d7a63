/*
 * Shows a one-item title row bound to vipTitle. Each change to the field calls
 * notifyDataSetChanged, so the row is redrawn with the new text.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.lexiang.R
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * @describe 标题
 **/
class VipMemberTitleAdapter(val vipTitle: ObservableField<String>) : AbstractSubAdapter() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip_title
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // A null title leaves the text the view already shows.
        vipTitle.get()?.let {
            holder.setText(R.id.tvTitle, it)
        }
    }

    init {
        // Registered at construction, so a set on vipTitle from anywhere triggers a full rebind of
        // this section.
        vipTitle.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyDataSetChanged()
            }
        })
    }
}
