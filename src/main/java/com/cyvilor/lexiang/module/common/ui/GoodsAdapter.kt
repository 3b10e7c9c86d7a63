/*
 * Binds GoodsListItem rows into item_goods_list for OrderListLayout, like GoodDetailsAdapter but
 * with the quantity folded into the unit-price line and a separate total. The row count comes from
 * data.size at call time, and only the final index shows the divider.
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

class GoodsAdapter(val data: ArrayList<GoodsListItem>) : OrderListLayout.Adapter() {

    private val imageManager: ImageLoader = ImageLoaderManager.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.item_goods_list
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
        // Unit price and count share one line. For example, price 9.9 and num 2 give "¥9.9 X 2".
        tvUnitPrice.text = "¥" + item.price + " X " + item.num

        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        // The total is taken from item.totalPrice as given, not computed from price and num.
        tvPrice.text = "¥" + item.totalPrice

        // only the last item shows the line
        val viewLine: View = itemView.findViewById(R.id.viewLine)
        // With 3 items, only position 2 shows the divider, and positions 0 and 1 hide it.
        if (position == data.size - 1) {
            viewLine.visibility = View.VISIBLE
        } else {
            viewLine.visibility = View.GONE
        }
        return itemView
    }
}
