/*
 * Shows a single goods row bound to the delivery model. Whenever orderDetail changes, a property
 * callback redraws item 0, which is the only item because the count is fixed at one. The holder's
 * binding is attached on creation. render then sets the model on it and calls
 * executePendingBindings, so the values are applied at once rather than on a later frame.
 */
package com.cyvilor.lexiang.module.personal.order

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ItemOrderDetailGoodBinding
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class OrderDetailGoodAdapter(val model: DeliveryModel) :
    AbstractSubAdapter(553) {

    init {
        model.orderDetail.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            DataBindingUtil.bind<ItemOrderDetailGoodBinding>(it.itemView)
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val binding = DataBindingUtil.findBinding<ItemOrderDetailGoodBinding>(holder.itemView)

        binding?.apply {
            model = this@OrderDetailGoodAdapter.model
        }

        binding?.executePendingBindings()
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_order_detail_good

}
