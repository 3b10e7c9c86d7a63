/*
 * Shows a single white title row for recommended goods when the observed Section has a non-empty
 * title, and no row otherwise. render reads the section afresh on each bind, and the property
 * callback asks for that row to be redrawn whenever the field changes.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.Section
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

/** 推荐title */
class HomeRecommendGoodTitleAdapter(val section: ObservableField<Section?>) : AbstractSubAdapter(518) {

    /**
     * Zero when the section is null or its title is null or empty, one otherwise.
     */
    override fun getItemCount(): Int {
        if (section.get() != null) {
            if (!TextUtils.isEmpty(section.get()?.title)) {
                return 1
            } else {
                return 0
            }
        } else {
            return 0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            bgColor = Color.parseColor("#FFFFFF")
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        section.get()?.apply {
            holder.setText(R.id.tvTitle, title)
        }

    }

    override fun getLayoutId(): Int = R.layout.item_home_title_recommend_good

    init {
        section.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only position 0 can exist, so the change notice targets it directly.
                notifyItemChanged(0)
            }
        })
    }
}
