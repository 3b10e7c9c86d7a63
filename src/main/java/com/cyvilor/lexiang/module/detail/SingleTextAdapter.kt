/*
 * Supplies at most one row to a composite list: an agreement sentence whose linked title depends
 * on the goodsType of the observable previewOrder held by PreviewModel. A callback registered in
 * init re-renders position 0 whenever previewOrder changes. getItemCount uses the same value to
 * decide whether the row exists, and render rebuilds the styled text from it on each bind.
 */
package com.cyvilor.lexiang.module.detail

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.routeH5
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder

class SingleTextAdapter(
    val context: Context,
    val model: PreviewModel
) : AbstractSubAdapter(544) {

    init {
        // Only position 0 is refreshed because this adapter never reports more than one row.
        model.previewOrder.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    override fun getItemCount(): Int {
        // A null order gives 0 rows and goodsType 0 gives 0 rows; any other goodsType, for example
        // 2, gives 1 row.
        return if (model.previewOrder.get() == null) {
            0
        } else {
            if (model.previewOrder.get()!!.goodsType != 0) {
                1
            } else {
                0
            }
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // LinkMovementMethod is what lets the ClickableSpan below receive taps; without it the
        // link text would show but not respond.
        holder.findViewById<TextView>(R.id.tvSingleText).movementMethod = LinkMovementMethod.getInstance()

        // goodsType 1 and 2 each build the same leading sentence followed by a different agreement
        // title, whose click opens its own H5 page through routeH5; other values leave the text
        // view as it was.
        when (model.previewOrder.get()?.goodsType) {
            0 -> {
                // The row does not exist for goodsType 0, so this branch only clears the text if
                // render runs with that value.
                holder.setText(R.id.tvSingleText, "")
            }
            1 -> {
                val spanStr = SpanUtils(Fast4Android.CONTEXT).run {
                    append("下单即表示您同意了")
                    setForegroundColor(ContextCompat.getColor(context, R.color.ui_undefined_333333))
                    append("《主播入驻协议》")
                    setForegroundColor(Color.parseColor("#2878FF"))
                    setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            routeH5(
                                "主播入驻协议",
                                "http://app.mall.example/view/anchor_protocol"
                            )
                        }

                        // Replaces ClickableSpan's default link drawing so the title keeps the
                        // fixed blue color and shows no underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#2878FF")
                            ds.isUnderlineText = false
                        }
                    })
                    create()
                }
                holder.setText(R.id.tvSingleText, spanStr)
            }
            2 -> {
                val spanStr = SpanUtils(Fast4Android.CONTEXT).run {
                    append("下单即表示您同意了")
                    setForegroundColor(ContextCompat.getColor(context, R.color.ui_undefined_333333))
                    append("《MCN机构入驻协议》")
                    setForegroundColor(Color.parseColor("#2878FF"))
                    setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            routeH5(
                                "MCN机构入驻协议",
                                "http://app.mall.example/view/organzt_protocol"
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor("#2878FF")
                            ds.isUnderlineText = false
                        }
                    })
                    create()
                }
                holder.setText(R.id.tvSingleText, spanStr)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_preview_single_text

}
