/*
 * Shows one data-bound row for the PreviewModel as a section of a larger list. onCreateViewHolder
 * attaches a binding to each new item view, and render later looks that binding up, sets the model
 * on it and applies it.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.databinding.ItemPreviewOrderAddressBinding

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class PreviewOrderAddressAdapter(val context: Context,
                                 val model: PreviewModel) : AbstractSubAdapter(534) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // render depends on this step, because findBinding only returns a binding that was
        // attached here.
        DataBindingUtil.bind<ViewDataBinding>(holder.itemView)!!
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val binding = DataBindingUtil.findBinding<ItemPreviewOrderAddressBinding>(holder.itemView)
        binding!!.model = model
        binding.executePendingBindings()
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_preview_order_address
}
