/*
 * Drives a category column beside a TakeoutGoodListAdapter list, where each row stands for a
 * category. A tap jumps the goods list so the tapped item sits at its top edge. topGoodItem holds
 * the tapped item, and every row whose cid matches it is bound as selected.
 */
package com.cyvilor.lexiang.module.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem
import com.cyvilor.lexiang.databinding.ItemShopCategoryListBinding
import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * 分类列表 Adapter，点击分类时将该分类直接滚动到商品列表顶部
 */
class TakeoutCategoryListAdapter(
    val goodList: List<ShopGoodItem>,
    val goodListView: RecyclerView
) : RecyclerView.Adapter<RecyclerViewHolder>() {

    /**
     * Null only when goodList is empty, in which case no rows are bound.
     */
    var topGoodItem: ShopGoodItem? = goodList.firstOrNull()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = DataBindingUtil.bind<ItemShopCategoryListBinding>(
            LayoutInflater.from(parent.context.applicationContext).inflate(
                R.layout.item_shop_category_list,
                parent,
                false
            )
        )!!
        val recyclerViewHolder = RecyclerViewHolder(binding)
        binding.root.setOnClickListener {
            // The goods RecyclerView must use a TakeoutGoodListAdapter, or this cast throws. indexOf
            // returns the first equal item, which is the first good of that category.
            val postion = (goodListView.adapter as TakeoutGoodListAdapter).goodList.indexOf(binding.item)
            if (postion >= 0) {
                // Needs a LinearLayoutManager or a subclass of it. scrollToPositionWithOffset with
                // offset 0 jumps at once and aligns the item to the top, where
                // smoothScrollToPosition would only bring it into view.
                val layoutManager = goodListView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(postion, 0)
                topGoodItem = binding.item
                // Rebinds every row so the highlight moves from the old cid to the new one.
                notifyItemRangeChanged(0, itemCount)
            }
        }
        return recyclerViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val binding = holder.viewDataBinding as ItemShopCategoryListBinding
        val good = goodList[position]
        binding.item = good
        binding.selected = good.cid == topGoodItem?.cid
    }

    override fun getItemCount(): Int {
        return goodList.size
    }
}
