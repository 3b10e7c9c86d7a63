/*
 * Shows model.shopList as a single linear block of rows inside a larger multi-adapter list. A
 * change callback registered at construction ties row updates to changes in that list. Tapping a
 * row serializes its bound ShopItem to JSON with Gson and opens ShopDetailActivity with it under
 * the key "json". Paging is handed to model.getShopList, so init(pageStateLayout, pageState) must
 * run before the first onLoad call.
 */
package com.cyvilor.lexiang.module.shop

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.shop.ShopItem
import com.cyvilor.lexiang.databinding.ItemShopListBinding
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

class ShopNormalAdapter(val model: ShopModel) : AbstractSubAdapter(769), RefreshLoadListener {

    override fun getLayoutId(): Int {
        return R.layout.item_shop_list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // One listener is attached per holder and reads the item bound at tap time, so a recycled
        // holder opens whatever row it currently shows; before the first render the item is null
        // and the tap does nothing.
        viewHolder.itemView.setOnClickListener {
            val item = (viewHolder.viewDataBinding as ItemShopListBinding).item
            if (item != null) {
                route(ShopDetailActivity::class.java, "json" to Gson().toJson(item))
            }
        }
        return viewHolder
    }

    init {
        // This runs at construction, so the callback stays on model.shopList for as long as the
        // list holds it.
        model.shopList.addOnListChangedCallback(RecyclerViewChangeAdapter<ShopItem>(this))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val binding = holder.viewDataBinding as ItemShopListBinding
        val shopItem = model.shopList[position]

        binding.item = shopItem

        // A null, empty or whitespace lem_scale hides both the packet label and shopGive; for
        // example "5" shows "5红包", while "" or " " hides both views.
        val lemScale = shopItem.lem_scale

        binding.shopSendPacket.visibility = if (lemScale.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.shopGive.visibility = if (lemScale.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.shopSendPacket.text = "${lemScale}红包"

        // The logo is center-cropped and then given corners rounded by 8 converted to pixels, with
        // the placeholder shown until it loads.
        GlideApp.with(Fast4Android.CONTEXT).load(shopItem.logo_img).placeholder(R.drawable.ui_placeholder)
                .transform(CenterCrop(), RoundedCorners(8.toPx())).into(binding.shopCover)
    }

    override fun getItemCount(): Int {
        return model.shopList.size
    }

    /**
     * Reading this before init() throws UninitializedPropertyAccessException, which is what
     * happens if onLoad runs first.
     */
    lateinit var pageStateObservable: PageStateObservable

    fun init(pageStateLayout: PageStateLayout, pageState: PageState) {
        pageStateObservable = PageStateObservable(pageStateLayout, pageState)
    }

    /**
     * The refresh adapter, the pager and the page-state holder all go to the model, which fetches
     * and fills shopList.
     */
    override fun onLoad(adapters: RefreshWithLoadMoreAdapter, pager: Pager) {
        model.getShopList(adapters, pager, pageStateObservable)
    }

}
