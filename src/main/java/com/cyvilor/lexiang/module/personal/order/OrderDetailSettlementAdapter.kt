/*
 * Renders one settlement row with the freight total and the overall total. Each is built as styled
 * text from three spans: a 12 sp label, a bold 10 sp currency sign and a bold 18 sp amount. A
 * callback on orderDetail redraws item 0 whenever the detail changes, and render reads sumCarriage
 * and price again from the current detail each time.
 */
package com.cyvilor.lexiang.module.personal.order

import android.graphics.Color
import androidx.databinding.Observable
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.SpanUtils
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.sp

class OrderDetailSettlementAdapter(val model: DeliveryModel) :
    AbstractSubAdapter(561) {

    init {
        model.orderDetail.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        holder.setText(
            R.id.tvTransport,
            SpanUtils(Fast4Android.CONTEXT).append("运费总计 : ")
                .setFontSize(sp(12).toInt())
                .setForegroundColor(Color.parseColor("#333333"))
                .append("¥ ")
                .setFontSize(sp(10).toInt())
                .setForegroundColor(Color.parseColor("#333333"))
                .setBold()
                .append("${(model.orderDetail.get())?.sumCarriage.orEmpty()}")
                .setFontSize(sp(18).toInt())
                .setForegroundColor(Color.parseColor("#333333"))
                .setBold()
                .create()
        )


        // Built the same way as the freight line, except that the currency sign and the amount are
        // drawn in #FF3333 instead of #333333, and the amount comes from price.
        holder.setText(
            R.id.tvTotal,
            SpanUtils(Fast4Android.CONTEXT).append("总计 : ")
                .setFontSize(sp(12).toInt())
                .setForegroundColor(Color.parseColor("#333333"))
                .append("¥ ")
                .setFontSize(sp(10).toInt())
                .setForegroundColor(Color.parseColor("#FF3333"))
                .setBold()
                .append("${(model.orderDetail.get())?.price.orEmpty()}")
                .setFontSize(sp(18).toInt())
                .setForegroundColor(Color.parseColor("#FF3333"))
                .setBold()
                .create()
        )
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_order_detail_settlement

}
