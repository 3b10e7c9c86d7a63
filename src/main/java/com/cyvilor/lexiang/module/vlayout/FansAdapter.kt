/*
 * Shows a list of fans, one row per entity in an observable list that the adapter watches, with a
 * circular avatar, member type, name, inviter and fan count. Row clicks are passed to the optional
 * onItemClickListener together with the row's current index in the list.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.View
import androidx.databinding.ObservableList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.FansEntity
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class FansAdapter(val context: Context, val data: ObservableList<FansEntity>) : AbstractSubAdapter() {

    /**
     * Receives the clicked view and the item's index in data; nothing is called while it is null.
     */
    var onItemClickListener: ((View, Int) -> Unit)? = null

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val data = data[position]

        val ivHead = holder.findViewById<MiddlewareView>(R.id.ivHead)
        ImageLoaderManager.getInstance().showImageView(ivHead, data.photo) {
            setCircleImage(true)
            setScaleType(ImageLoaderOptions.ScaleType.CENTER)
        }
        holder.setText(R.id.tvMemberType, data.userType)
        holder.setText(R.id.tvName, data.nickName)
        holder.setText(R.id.tvInvite, "邀请人:${data.pUser}")
        holder.setText(R.id.tvFansCount, "粉丝数:${data.pCount}")

        holder.itemView.setOnClickListener {
            // The position is looked up from the list when the row is clicked.
            val index = this@FansAdapter.data.indexOf(data)
            if (index >= 0) onItemClickListener?.invoke(it, index)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_fans_list
    }
}
