/*
 * Shows a single product row for the preview order, with a 12dp top margin separating it from the
 * section above. The row takes the title and image of the first entry in model.orderList. When
 * that list is null or empty, it falls back to a fixed failure title and a fixed image.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager

class PreviewOrderGoodAdapter(val context: Context,
                              val model: PreviewModel) : AbstractSubAdapter(535) {

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val orderList = model.orderList
        if (orderList.isNullOrEmpty()) {
            holder.setText(R.id.tvTitle, "获取失败")
            ImageLoaderManager.getInstance().showImageView(
                holder.findViewById(R.id.ivImage),
                "https://images.example/resource/1583314659.png"
            )
        } else {
            // Only the first order is shown here, however many entries the list holds.
            holder.setText(R.id.tvTitle, model.orderList[0].title)
            ImageLoaderManager.getInstance().showImageView(
                holder.findViewById(R.id.ivImage),
                model.orderList[0].imgUrl
            )
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            marginTop = dp2px(12)
        }
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_preview_order_good
}
