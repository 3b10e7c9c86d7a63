/*
 * Shows a single title row bound to the delivery model, with a back button that finishes the
 * hosting screen. The binding is attached when the holder is created and looked up in render.
 * render sets the model, flushes the pending bindings and then installs the click listener.
 */
package com.cyvilor.lexiang.module.personal.order

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ItemOrderDetailTitleBinding
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class OrderDetailTitleAdapter(
    val context: Context,
    val model: DeliveryModel
) : AbstractSubAdapter(552) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            DataBindingUtil.bind<ItemOrderDetailTitleBinding>(it.itemView)
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val binding = DataBindingUtil.findBinding<ItemOrderDetailTitleBinding>(holder.itemView)

        binding?.apply {
            model = this@OrderDetailTitleAdapter.model
        }

        binding?.executePendingBindings()
        binding?.apply {
            // The context passed to the constructor must be an AppCompatActivity. With any other
            // Context, a tap on ivBack throws ClassCastException.
            ivBack?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    (context as AppCompatActivity).finish()
                }
            })
        }

    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_order_detail_title

}
