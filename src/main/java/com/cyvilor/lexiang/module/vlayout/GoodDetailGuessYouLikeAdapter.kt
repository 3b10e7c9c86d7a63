/*
 * Shows recommended goods in a two-column vlayout grid. The callback in init turns each change to
 * the list into a notify call. onCreateViewHolder raises the shared pool's limit for this row type
 * before each holder is built. render binds the picture, title and price, and sets the tap that
 * opens the detail.
 */
package com.cyvilor.lexiang.module.vlayout

import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.home.GoodListItem
import com.cyvilor.lexiang.utilities.formatPrice
import com.cyvilor.lexiang.utilities.routeDetail
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * "猜你喜欢" of a goods detail: the recommended items two to a row; a tap opens the item's detail.
 * Its rows (view type 24) come from [viewPool], the pool the detail's RecyclerView shares.
 */
class GoodDetailGuessYouLikeAdapter(
    private val data: DiffObservableList<GoodListItem>,
    private val viewPool: RecyclerView.RecycledViewPool
) : AbstractSubAdapter(24) {

    init {
        // Only a range change is passed on with its exact positions. Inserts, moves and removals
        // redraw the whole block.
        data.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<GoodListItem>>() {
            override fun onChanged(sender: ObservableList<GoodListItem>) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<GoodListItem>, positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(sender: ObservableList<GoodListItem>, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<GoodListItem>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<GoodListItem>, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }
        })
    }

    /**
     * setAutoExpand(false) keeps a lone item in the last row at one column's width. Gaps between
     * items are 8dp, and the block has 12dp margins at the sides and 8dp at the top and bottom.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = GridLayoutHelper(2).apply {
        setAutoExpand(false)
        setHGap(dp2px(8))
        setVGap(dp2px(8))
        setMargin(dp2px(12), dp2px(8), dp2px(12), dp2px(8))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // This runs on every holder creation, so the shared pool keeps up to 10 spare rows of this
        // view type instead of the default 5.
        viewPool.setMaxRecycledViews(viewType, 10)
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int = data.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val item = data[position]
        holder.findViewById<MiddlewareView>(R.id.imageView).run {
            ImageLoaderManager.getInstance().showImageView(this, item.smallPic) {
                // The picture's corners are rounded by 5dp.
                this.radius = dp2px(5)
            }
        }
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvCurrentPrice, "¥" + formatPrice(item.salePrice))
        holder.itemView.setOnClickListener {
            // An empty goodsId falls back to id, and a type that is not a number becomes 0. For
            // example, goodsId "" with id "42" and type "x" routes to "42" with type 0.
            routeDetail(if (item.goodsId.isEmpty()) item.id else item.goodsId, item.type.toIntOrNull() ?: 0)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_good_detail_guess_like
}
