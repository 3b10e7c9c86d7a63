/*
 * Renders one bound row per cargo in the model's orderCargoList, so the row count always follows
 * that list's current size. The init block registers a list-change callback so that edits to the
 * list reach this adapter. Each new row gets a data binding when it is created, and render looks
 * that binding up, sets the shared model and the cargo at the position, then flushes it.
 */
package com.cyvilor.lexiang.module.personal.order

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Cargo
import com.cyvilor.lexiang.databinding.ItemOrderDetailCargoBinding
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class OrderDetailChildAdapter(val model: DeliveryModel) :
    AbstractSubAdapter(560) {

    init {
        model.orderCargoList.addOnListChangedCallback(RecyclerViewChangeAdapter<Cargo>(this))
    }

    override fun getItemCount(): Int = model.orderCargoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            // The binding has to be attached here, because render only looks up an existing
            // binding and skips every step when none is found.
            DataBindingUtil.bind<ItemOrderDetailCargoBinding>(it.itemView)
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val binding = DataBindingUtil.findBinding<ItemOrderDetailCargoBinding>(holder.itemView)

        binding?.apply {
            model = this@OrderDetailChildAdapter.model
        }

        binding?.apply {
            cargo = this@OrderDetailChildAdapter.model.orderCargoList[position]
        }

        binding?.executePendingBindings()
    }

    override fun getLayoutId(): Int = R.layout.item_order_detail_cargo

}
