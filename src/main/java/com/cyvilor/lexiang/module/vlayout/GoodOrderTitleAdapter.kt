/*
 * Shows one header row with the image and title of the AliGoodDetail held in an ObservableField.
 * Any change to the field calls notifyItemChanged(0), so the row redraws from the latest value.
 */
package com.cyvilor.lexiang.module.vlayout

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.AliGoodDetail
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class GoodOrderTitleAdapter(
    private val goodDetail: ObservableField<AliGoodDetail>
) : AbstractSubAdapter() {

    init {
        goodDetail.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int = 1

    /**
     * Returns the fixed ITEM_TYPE for the single item.
     */
    override fun getItemViewType(position: Int): Int = ITEM_TYPE

    override fun getLayoutId(): Int = R.layout.item_good_order_title

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // While the field is null, nothing is bound, and the views keep whatever they already
        // show.
        val detail: AliGoodDetail? = goodDetail.get()
        if (detail != null) {
            holder.findViewById<MiddlewareView>(R.id.goodIcon).run {
                ImageLoaderManager.getInstance().showImageView(this, detail.imgUrl)
            }
            holder.setText(R.id.tvGoodTitle, detail.title)
        }
    }

    companion object {
        const val ITEM_TYPE = 0x119
    }
}
