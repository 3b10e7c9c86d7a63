/*
 * Drives the category column beside a goods list. Each row shows one ShopGoodItem that stands for
 * a category. Tapping a row finds that same item in the GoodListAdapter behind goodListView and
 * smooth-scrolls there. The tapped item becomes topGoodItem, and every row is rebound so that rows
 * sharing its cid show as selected.
 */
package com.cyvilor.lexiang.module.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem
import com.cyvilor.lexiang.databinding.ItemShopCategoryListBinding
import io.github.evnevan.android.adapter.RecyclerViewHolder

/**
 * 分类列表 Adapter，点击分类时平滑滚动商品列表到该分类
 */
class CategoryListAdapter(
    val goodList: List<ShopGoodItem>,
    val goodListView: RecyclerView
) : RecyclerView.Adapter<RecyclerViewHolder>() {

    /**
     * Decides which rows are highlighted, matched by cid. It starts at the first item, or null for
     * an empty list, which then has no rows to bind.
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
            val postion = (goodListView.adapter as GoodListAdapter).goodList.indexOf(binding.item)
            if (postion >= 0) {
                goodListView.smoothScrollToPosition(postion)
                topGoodItem = binding.item
                // Rebinds all rows so the old highlight clears and the new one appears.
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
