/*
 * Shows the order's id, creation time and pay time in one row, placed below a 10 dp top margin. A
 * callback on orderDetail redraws item 0 whenever the detail changes. render reads the current
 * detail on every pass. The id text ends with a clickable span that copies the id to the
 * clipboard.
 */
package com.cyvilor.lexiang.module.personal.order

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px

class OrderDetailInfoAdapter(val model: DeliveryModel) :
    AbstractSubAdapter(562) {

    init {
        model.orderDetail.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // Without LinkMovementMethod the ClickableSpan would still be drawn, but taps on it would
        // never reach onClick.
        holder.findViewById<TextView>(R.id.tvAA).movementMethod = LinkMovementMethod.getInstance()
        holder.setText(
            R.id.tvAA,
            SpanUtils(Fast4Android.CONTEXT).append("${(model.orderDetail.get())?.orderId.orEmpty()}   ")
                .setForegroundColor(Color.parseColor("#333333")).append("复制")
                .setForegroundColor(Color.parseColor("#E50055"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        (model.orderDetail.get())?.orderId?.let {
                            it.copyTextToClipboard()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The default link colour is replaced with the same colour as the label's
                        // foreground, and the underline is kept.
                        ds.color = Color.parseColor("#E50055")
                        ds.isUnderlineText = true
                    }
                }).create()
        )

        // A null detail or a null createTime shows "---". A missing id instead shows as an empty
        // string, because orEmpty is used there.
        holder.setText(
            R.id.tvBB,
            (model.orderDetail.get())?.createTime ?: "---"
        )

        holder.setText(
            R.id.tvCC,
            (model.orderDetail.get())?.payTime ?: "---"
        )

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()

        // dp2px turns 10 dp into pixels for the margin above this row.
        helper.setMarginTop(10.dp2px())

        return helper
    }

    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.it_order_detail_info

}
