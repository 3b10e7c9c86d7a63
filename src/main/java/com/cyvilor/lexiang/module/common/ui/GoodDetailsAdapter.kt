/*
 * Binds GoodsListItem rows into the item_good_details_list layout for OrderListLayout, each row
 * showing image, title, unit price and quantity. The row count is read live from data. The divider
 * is shown only on the final index, so appending items changes which row carries it.
 */
package com.cyvilor.lexiang.module.common.ui

import android.view.View
import android.widget.TextView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.GoodsListItem
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView
import java.util.ArrayList

class GoodDetailsAdapter(val data: ArrayList<GoodsListItem>) : OrderListLayout.Adapter() {

    private val imageManager: ImageLoader = ImageLoaderManager.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.item_good_details_list
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun bindView(itemView: View, position: Int): View {
        val item = data[position]
        val goodImage: MiddlewareView = itemView.findViewById(R.id.ivItemImage)
        this.imageManager.showImageView(goodImage, item.pic)

        val tvGoodExp: TextView = itemView.findViewById(R.id.tv_item_title)
        tvGoodExp.text = item.title

        val tvUnitPrice: TextView = itemView.findViewById(R.id.tvUnitPrice)
        // Price and count are plain text joins. For example, price 9.9 and num 2 give "¥9.9" and
        // "X2". No formatting or rounding happens here.
        tvUnitPrice.text = "¥" + item.price


        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        tvCount.text = "X" + item.num

        // only the last item shows the line
        val viewLine: View = itemView.findViewById(R.id.viewLine)
        // Both branches set the visibility explicitly. With 3 items, positions 0 and 1 are GONE
        // and position 2 is VISIBLE.
        if (position == data.size - 1) {
            viewLine.visibility = View.VISIBLE
        } else {
            viewLine.visibility = View.GONE
        }
        return itemView
    }
}
