/*
 * Renders one special-index section as a single full-width item. The observable field supplies the
 * section, and a change callback registered at construction re-renders row 0. Render loads each
 * active entry's image into an image view and routes to that entry when it is tapped. Three
 * entries fill one set of three views, while four or more set the binding's fourItem flag and use
 * four views.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.databinding.Observable
import androidx.databinding.ObservableField

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.SpecialIndexSection
import com.cyvilor.lexiang.databinding.ItemHomeSpecialIndexBinding
import com.cyvilor.lexiang.utilities.routeBySectionJumpType

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class SpecialIndexHomeAdapter(val data: ObservableField<SpecialIndexSection>) :
    AbstractSubAdapter(ITEM_TYPE_HOME_SPECIAL_INDEX) {

    init {
        data.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun getItemCount() = 1

    override fun getLayoutId() = R.layout.item_home_special_index

    override fun render(holder: RecyclerViewHolder, position: Int) {
        data.get()?.let { model ->
            model.active?.let { activeList ->
                if (activeList.size < 3) return
                val binding = holder.viewDataBinding as ItemHomeSpecialIndexBinding
                binding.fourItem = activeList.size >= 4
                // With exactly 3 entries, the three-view set is used. With 5 entries, fourItem is
                // true and only the first four entries are shown, because the loop walks the view
                // array rather than the list.
                val ivList = if (activeList.size == 3)
                    arrayOf(binding.homeSpecialIndex1, binding.homeSpecialIndex2, binding.homeSpecialIndex3)
                else arrayOf(binding.homeSpecialIndex21, binding.homeSpecialIndex22, binding.homeSpecialIndex2, binding.homeSpecialIndex3)

                ivList.forEachIndexed { index, imageView ->
                    GlideApp.with(imageView).load(activeList[index].img_url).into(imageView)
                    imageView.setOnClickListener {
                        activeList[index].routeBySectionJumpType()
                    }
                }
            }
        }
    }
}
