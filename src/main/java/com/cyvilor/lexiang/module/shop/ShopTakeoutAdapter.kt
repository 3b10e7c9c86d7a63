/*
 * Shows model.takeoutList as a single linear block of rows within a larger multi-adapter list. A
 * change callback registered at construction keeps the rows in step with that list. Tapping a row
 * serializes its bound ShopItem to JSON and opens TakeoutDetailActivity with it under "json".
 * Loading is handed to model.getTakeoutList, so init(pageStateLayout, pageState) must be called
 * before onLoad.
 */
package com.cyvilor.lexiang.module.shop

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopItem
import com.cyvilor.lexiang.databinding.ItemShopTakeoutBinding
import com.cyvilor.lexiang.utilities.route
import com.google.gson.Gson
import com.zhpan.bannerview.transform.toPx
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.PageStateObservable
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshLoadListener
import io.github.evnevan.android.load.RefreshWithLoadMoreAdapter
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

class ShopTakeoutAdapter(val model: ShopModel) : AbstractSubAdapter(769), RefreshLoadListener {

    override fun getLayoutId(): Int {
        return R.layout.item_shop_takeout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // The listener reads the binding's current item when tapped, so it follows holder
        // recycling; it does nothing while no item is bound yet.
        viewHolder.itemView.setOnClickListener {
            val item = (viewHolder.viewDataBinding as ItemShopTakeoutBinding).item
            if (item != null) {
                route(TakeoutDetailActivity::class.java, "json" to Gson().toJson(item))
            }
        }
        return viewHolder
    }


    init {
        // The callback is attached once here, so list insertions and removals reach this adapter
        // without manual notify calls.
        model.takeoutList.addOnListChangedCallback(RecyclerViewChangeAdapter<ShopItem>(this))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val binding = holder.viewDataBinding as ItemShopTakeoutBinding
        val shopItem = model.takeoutList[position]

        binding.item = shopItem

        // The logo is cropped to fill shopCover and then rounded by 8 converted to pixels, with
        // the placeholder shown while it loads.
        GlideApp.with(Fast4Android.CONTEXT).load(shopItem.logo_img).placeholder(R.drawable.ui_placeholder)
                .transform(CenterCrop(), RoundedCorners(8.toPx())).into(binding.shopCover)
    }

    override fun getItemCount(): Int {
        return model.takeoutList.size
    }

    /**
     * This has no value until init() sets it; onLoad reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    /**
     * Each refresh or next-page request passes the pager and page-state holder to the model, which
     * fills takeoutList.
     */
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        model.getTakeoutList(adapters, pager, pageStateObservable)
    }

}
