/*
 * Shows an observable list of VIP goods as a two-column grid with 12dp margins and gaps. A
 * list-change callback registered at construction forwards list updates to this adapter. Each cell
 * shows the good's image, title and sale price, and a tap opens the detail page for that good's
 * id.
 */
package com.cyvilor.lexiang.module.vlayout

import android.annotation.SuppressLint
import androidx.databinding.ObservableArrayList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.vip.VipGood
import com.cyvilor.lexiang.utilities.routeDetail
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class VipGoodAdapter(
    val data: ObservableArrayList<VipGood>
) : AbstractSubAdapter() {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<VipGood>(this))
    }

    override fun getItemCount() = data.size

    override fun getLayoutId() = R.layout.item_vip_good

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The helper is given data.size as read at the moment it is created, and later changes to
        // the list do not update this value.
        val gridLayoutHelper = GridLayoutHelper(2, data.size)
        gridLayoutHelper.setMarginLeft(dp2px(12))
        gridLayoutHelper.setMarginRight(dp2px(12))
        gridLayoutHelper.setGap(dp2px(12))
        // Auto-expand is off, so an odd last item keeps half width.
        gridLayoutHelper.setAutoExpand(false)
        return gridLayoutHelper
    }

    /**
     * The lint warning is suppressed because the price text is built by concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun render(holder: RecyclerViewHolder, position: Int) {
        val goodImg = holder.findViewById<MiddlewareView>(R.id.ivGoodImg)
        ImageLoaderManager.instance.showImageView(goodImg, data[position].imgUrl)
        holder.setText(R.id.tvGoodDesc, data[position].title)
        // The price is shown as the yuan sign followed by salePrice, for example ¥19.9.
        holder.setText(R.id.tvGoodPrice, "¥" + data[position].salePrice)
        // The id is copied out at bind time, so the click uses the good that was rendered even if
        // the list shifts later.
        val goodsId = data[position].goodsId
        holder.itemView.setOnClickListener {
            routeDetail(goodsId, 5)
        }
    }
}
