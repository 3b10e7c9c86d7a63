/*
 * Shows one settlement block with the gift, transport and settlement amounts from the model's
 * observable order, placed 12dp below the previous section; the values are read only when the row
 * is bound.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.widget.UISettingView

import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class PreviewOrderSettlementAdapter(val context: Context,
                                    val model: PreviewModel) : AbstractSubAdapter(537) {

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // Each value falls back to an empty string when either the order or that field is null.
        holder.findViewById<UISettingView>(R.id.setGift).setRightText(model.order.get()?.attachTotal ?: "")
        holder.findViewById<UISettingView>(R.id.setTransport).setRightText(model.order.get()?.sumCarriage ?: "")
        // The currency sign is always added, so an amount of 99.00 reads "¥99.00" and a missing
        // one reads just "¥".
        holder.findViewById<UISettingView>(R.id.setSettlement).setRightText("¥${model.order.get()?.unit_amount?:""}")

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            marginTop = dp2px(12)
        }
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_good_settlement
}
