/*
 * Renders captain order rows from an observable list. Each row gets a nested goods list, a
 * circular head image, the order identifiers and commission, the delivery mode with its address,
 * and a status label. Every bind reads the entity at the bound position. A list-change callback is
 * registered in init, and the image loader is fetched there once.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableList

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.CaptainOrderListEntity
import com.cyvilor.lexiang.module.common.ui.GoodsAdapter
import com.cyvilor.lexiang.module.common.ui.OrderListLayout
import com.cyvilor.lexiang.utilities.formatEncryptionAddress

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

class CaptainOrderAdapter(val context: Context, val data: ObservableList<CaptainOrderListEntity>) :
    AbstractSubAdapter() {

    /**
     * Image loader singleton, fetched once in init and shared by every row.
     */
    private val imageManager: ImageLoader

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
        imageManager = ImageLoaderManager.getInstance()
    }

    override fun getItemCount(): Int = data.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val entity = data[position]
        val linearLayout = holder.findViewById<OrderListLayout>(R.id.orderLayout)
        linearLayout.visibility = View.GONE
        // Null or empty goods hide the nested list. Otherwise the list gets a fresh GoodsAdapter
        // for this entity, because a reused holder may still hold the adapter from an earlier row.
        if (entity.goodsList == null || entity.goodsList.isEmpty()) {
            linearLayout.visibility = View.GONE
        } else {
            linearLayout.visibility = View.VISIBLE
            linearLayout.adapter = GoodsAdapter(entity.goodsList)
        }

        imageManager.showImageView(holder.findViewById<MiddlewareView>(R.id.ivHead), entity.photo) {
            it.setCircleImage(true)
            it.setScaleType(ImageLoaderOptions.ScaleType.CENTER_CROP)
        }

        holder.setText(R.id.tvCaptainId, entity.headId)
        holder.setText(R.id.tvUserName, entity.username)
        holder.setText(R.id.tvOrderCommission, entity.commission)
        holder.setText(R.id.tvOrderCode, entity.orderNo)
        // sendWay is parsed with toInt, so it must hold numeric text. A value of 1 selects the
        // pickup labels and the plain address. Any other value selects the express labels and
        // receAddress.
        if (entity.sendWay.toInt() == 1) {
            holder.setText(R.id.tvTransportWay, "自取")
            holder.setText(R.id.tvReceiverAddressExp, "自提地址")
            holder.setText(R.id.tvReceiverAddress, entity.address)
        } else {
            holder.setText(R.id.tvTransportWay, "快递直发")
            holder.setText(R.id.tvReceiverAddressExp, "收货地址")

            // Passes receAddress.length - 8 and receAddress.length. For example, a 20-character
            // address gives 12 and 20, which is the span of its last eight characters.
            val formatEncryptionAddress =
                formatEncryptionAddress(entity.receAddress.length - 8, entity.receAddress.length, entity.receAddress)
            holder.setText(R.id.tvReceiverAddress, formatEncryptionAddress)
        }

        // Status codes "1", "2" and "3" map to their own labels, and any other value falls through
        // to the cancelled label.
        val orderStatus = when (entity.orderStatus) {
            "1" -> "待付款"
            "2" -> "待提货"
            "3" -> "售后"
            else -> "已取消"
        }
        holder.setText(R.id.tvOrderStatue, orderStatus)

        holder.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {

        }
    }

    override fun getLayoutId(): Int = R.layout.item_captain_order
}
