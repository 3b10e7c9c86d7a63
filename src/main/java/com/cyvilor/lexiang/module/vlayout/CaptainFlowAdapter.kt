/*
 * Shows captain flow records, one row per entity with its date and price, reading the observable
 * list by position whenever a row is bound.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context

import androidx.databinding.ObservableList

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.captian.CaptainFlowEntity

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter

class CaptainFlowAdapter(val context: Context, val data: ObservableList<CaptainFlowEntity>, private val flowType: Int) :
    AbstractSubAdapter() {

    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }

    override fun getItemCount(): Int = data.size

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(R.id.tvDate, data[position].createTime)
        // A flowType of 1 prefixes the price with a plus sign, so "5.00" shows as "+5.00". Any
        // other flowType shows the price as stored.
        if (flowType == 1) holder.setText(R.id.tvTotal, "+" + data[position].price) else holder.setText(
            R.id.tvTotal,
            data[position].price
        )

    }

    override fun getLayoutId(): Int = R.layout.item_captain_flow

}
