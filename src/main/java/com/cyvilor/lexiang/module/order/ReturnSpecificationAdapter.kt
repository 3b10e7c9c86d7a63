/*
 * Renders one row per Cargo for choosing how many of each specification to return, with the
 * attribute text and plus/minus buttons. Each row view is bound when its holder is created, and
 * render() looks that binding up to push in the cargo's observable returnCount. The buttons change
 * that observable directly, so the displayed count follows through the binding.
 */
package com.cyvilor.lexiang.module.order

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.Cargo
import com.cyvilor.lexiang.databinding.ItemReturnSpecificationBinding
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class ReturnSpecificationAdapter(val cargo: List<Cargo>) : AbstractSubAdapter() {
  override fun getItemCount(): Int = cargo.size

  override fun getLayoutId(): Int = R.layout.item_return_specification

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)
    // attach the data binding to the item view so render() can find it
    DataBindingUtil.bind<ViewDataBinding>(holder.itemView)!!
    return holder
  }

  override fun render(holder: RecyclerViewHolder, position: Int) {
    // The !! relies on onCreateViewHolder having already bound this item view.
    val binding = DataBindingUtil.findBinding<ViewDataBinding>(holder.itemView)!!
    val itemBinding = binding as ItemReturnSpecificationBinding
    itemBinding.returnCount = cargo[position].returnCount
    val propertyBuilder = StringBuilder()
    // Pairs are joined with no separator, e.g. color/red and size/L give "color/redsize/L"; an
    // empty attribute list gives empty text.
    for (property in cargo[position].attributes) {
      propertyBuilder.append("${property.attributeName}/${property.attributeValue}")
    }
    holder.setText(R.id.tvExp, propertyBuilder.toString())
    val plusButton: AppCompatButton = holder.findViewById(R.id.btnPlus)
    val cutButton: AppCompatButton = holder.findViewById(R.id.btnCut)
    // The listeners capture the position seen at render time and change only that cargo's
    // returnCount.
    plusButton.setOnClickListener {
      val cur = cargo[position].returnCount.get()
      cargo[position].returnCount.set(cur + 1)
    }
    cutButton.setOnClickListener {
      val cur = cargo[position].returnCount.get()
      cargo[position].returnCount.set(cur - 1)
    }
    // Applies the returnCount binding immediately, so a recycled row shows the new count before it
    // is drawn.
    binding.executePendingBindings()
  }
}
