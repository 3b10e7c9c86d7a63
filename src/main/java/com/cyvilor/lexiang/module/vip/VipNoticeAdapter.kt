/*
 * Shows the VIP notice strip, where each row displays one VipFlipperText's avatar and message, and
 * the adapter follows the observable list it is given.
 */
package com.cyvilor.lexiang.module.vip

import androidx.databinding.ObservableArrayList
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.vip.VipFlipperText
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoaderManager

class VipNoticeAdapter(
    val data: ObservableArrayList<VipFlipperText>
) : AbstractSubAdapter() {

    init {
        // The callback forwards each change in the list to this adapter, so entries added
        // elsewhere appear without a manual notify.
        data.addOnListChangedCallback(RecyclerViewChangeAdapter<VipFlipperText>(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // The avatar is loaded cropped to a circle.
        ImageLoaderManager.getInstance().showImageView(holder.findViewById(R.id.ivHead), data[position].avatar) {
            setCircleImage(true)
        }
        holder.setText(R.id.tvContent, data[position].message)
    }

    override fun getLayoutId(): Int {
        return R.layout.ui_layuot_flipper_text
    }

}
