/*
 * Binds each ShopGoodItem into a goods card with a member price, a struck-through regular price,
 * an optional red-packet badge, a rounded cover image and a category header. Rows are expected to
 * be grouped by cid, because the header shows only where cid changes from the previous row.
 * CategoryListAdapter searches goodList here to find the index to scroll to.
 */
package com.cyvilor.lexiang.module.shop

import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopGoodItem
import com.cyvilor.lexiang.databinding.ItemShopGoodListBinding
import com.cyvilor.lexiang.utilities.SpanUtils
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.sp

/**
 * 商品列表
 */
class GoodListAdapter(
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
        return RecyclerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return goodList.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val binding = holder.viewDataBinding as ItemShopGoodListBinding
        val good = goodList[position]
        binding.item = good
        // The currency sign is set smaller, at sp(10), than the amount at sp(14), so the member
        // price stands out.
        binding.goodVipPrice.text =
            SpanUtils(Fast4Android.CONTEXT)
                .append("￥").setFontSize(sp(10).toInt())
                .append(good.vip_price).setFontSize(sp(14).toInt())
                .create()
        // The regular price is drawn at the small size and struck through.
        binding.goodPrice.text =
            SpanUtils(Fast4Android.CONTEXT)
                .append("￥${good.price}").setSpans(StrikethroughSpan())
                .setFontSize(sp(10).toInt())
                .create()
        binding.goodRedPacket.visibility =
            if (good.send_red_packet.isNullOrBlank()) View.GONE else View.VISIBLE
        // The text is set even when send_red_packet is null or blank, but the badge is hidden in
        // that case, so that text is never seen.
        binding.goodRedPacket.text = "送 ${good.send_red_packet} 红包"
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap. The 8 is turned into pixels by toPx.
        GlideApp.with(Fast4Android.CONTEXT)
            .load(good.picture)
            .placeholder(R.drawable.ui_placeholder)
            .transform(
                CenterCrop(),
                RoundedCorners(8.toPx())
            )
            .into(binding.goodCover)
        // 同一分类只在第一个商品上显示分类名
        if (position == 0) {
            binding.goodCategoryName.visibility = View.VISIBLE
        } else {
            // With cids 3, 3, 5 the headers show at positions 0 and 2 and are hidden at position
            // 1.
            binding.goodCategoryName.visibility =
                if (goodList[position - 1].cid == good.cid) View.GONE else View.VISIBLE
        }
    }
}
