/*
 * Shows an observable list of ad items as a vlayout sub-list with a linear layout, binding each
 * row through data binding and loading two images per row. The change callback registered at
 * construction forwards edits of adList to this adapter, so callers only change the list. Tapping
 * a row serializes that row's bound item with Gson and routes to AdShowActivity with the text
 * under the key "json".
 */
package com.cyvilor.lexiang.module.ad

import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.ad.AdItem
import com.cyvilor.lexiang.databinding.ItemAdListBinding
import com.cyvilor.lexiang.utilities.route
import com.google.gson.Gson
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager

class WatchAdListAdapter(
    val adList: ObservableArrayList<AdItem>
) : AbstractSubAdapter(768) {

    init {
        // Registered once for the adapter's life; without it, adds or removes on adList would not
        // redraw the rows.
        adList.addOnListChangedCallback(RecyclerViewChangeAdapter<AdItem>(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnClickListener {
            // The item is read from the binding at tap time, not from a captured position, so a
            // recycled holder opens the row it shows now; a holder with no bound item ignores the
            // tap.
            val item = (holder.getViewDataBinding() as ItemAdListBinding).item ?: return@setOnClickListener
            route(AdShowActivity::class.java,"json" to Gson().toJson(item))
        }
        return holder
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val dataBinding = holder.getViewDataBinding() as ItemAdListBinding
        val item = adList[position]
        dataBinding.item = item

        // The avatar is drawn as a circle, while the cover below gets square-cut corners rounded
        // by 8 dp.
        ImageLoaderManager.getInstance().showImageView(
            dataBinding.ivUserHead, item.photo
        ) {
            isCircleImage = true
        }

        ImageLoaderManager.getInstance().showImageView(
            dataBinding.imageHost, item.cover_img
        ) {
            isCircleImage = false
            radius = dp2px(8)
        }
    }

    override fun getItemCount(): Int {
        return adList.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_ad_list
    }
}
