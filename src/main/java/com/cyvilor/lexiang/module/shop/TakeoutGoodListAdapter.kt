/*
 * Binds ShopGoodItem rows into the same goods card layout as GoodListAdapter, with the same price
 * spans and category header. It loads covers through ImageLoaderManager and never touches the
 * red-packet view. TakeoutCategoryListAdapter casts goodListView's adapter to this class and
 * searches its goodList to find scroll targets.
 */
package com.cyvilor.lexiang.module.shop

import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem
import com.cyvilor.lexiang.databinding.ItemShopGoodListBinding
import com.cyvilor.lexiang.utilities.SpanUtils
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderManager

/**
 * 商品列表，不显示销量和红包
 */
class TakeoutGoodListAdapter(
    val goodList: List<ShopGoodItem>
) : RecyclerView.Adapter<RecyclerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = DataBindingUtil.bind<ItemShopGoodListBinding>(
            LayoutInflater.from(parent.context.applicationContext).inflate(
                R.layout.item_shop_good_list,
                parent,
                false
            )
        )!!
        // Set only once, when the holder is created. Binding never changes it, so it stays false
        // for every recycled row.
        binding.showSales = false
        return RecyclerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return goodList.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val binding = holder.viewDataBinding as ItemShopGoodListBinding
        val good = goodList[position]
        binding.item = good
        // The currency sign is at sp(10) and the amount at sp(14). The regular price below is at
        // sp(10) and struck through.
        binding.goodVipPrice.text =
            SpanUtils(Fast4Android.CONTEXT)
                .append("￥").setFontSize(sp(10).toInt())
                .append(good.vip_price).setFontSize(sp(14).toInt())
                .create()
        binding.goodPrice.text =
            SpanUtils(Fast4Android.CONTEXT)
                .append("￥${good.price}").setSpans(StrikethroughSpan())
                .setFontSize(sp(10).toInt())
                .create()
        // The configuration block sets a corner radius of 8, converted by toPx.
        ImageLoaderManager.getInstance().showImageView(binding.goodCover, good.picture) {
            radius = 8.toPx()
        }
        // 同一分类只在第一个商品上显示分类名
        if (position == 0) {
            binding.goodCategoryName.visibility = View.VISIBLE
        } else {
            // This compares with the previous row only, so goods must be grouped by cid: cids 2,
            // 7, 2 would show three headers.
            binding.goodCategoryName.visibility =
                if (goodList[position - 1].cid == good.cid) View.GONE else View.VISIBLE
        }
    }
}
