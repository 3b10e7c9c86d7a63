/*
 * Binds one AliGoodDetail held in an ObservableField into a single row: the title with a label
 * image, gift text, an activity countdown, an upgrade prompt, SKU attribute rows, prices, sales
 * and shipping. A property-change callback registered at construction redraws position 0 whenever
 * the field changes. Render therefore runs again on every update and must reset everything it
 * builds. Click listeners are wired once in onCreateViewHolder, while render rebuilds the texts
 * and the attribute views each time. When the countdown reaches zero, the adapter sends a local
 * broadcast with the action "action_refresh_good_detail".
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.iwgang.countdownview.CountdownView

import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.AliGoodDetail
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.getGiftText
import com.cyvilor.lexiang.utilities.getNextLevelText
import com.cyvilor.lexiang.utilities.isTopLevel
import com.cyvilor.lexiang.utilities.setDrawableText
import com.cyvilor.lexiang.utilities.setSpecialPrice

import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderManager

/**
 * Always shows exactly one item built from description; the caller's onClickListener receives
 * clicks from the upgrade frame, the attribute list, the detail text and both arrow icons.
 */
class AliGoodDescriptionAdapter(
    val context: Context,
    private val description: ObservableField<AliGoodDetail>,
    private val onClickListener: View.OnClickListener
) : AbstractSubAdapter() {

    override fun getLayoutId(): Int = R.layout.item_ali_good_description

    /**
     * Any change to description redraws position 0, the only item, so the row follows the latest
     * detail without the caller notifying the adapter.
     */
    init {
        description.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    /**
     * Returns one fixed view type for every position, so all holders from this adapter share one
     * layout.
     */
    override fun getItemViewType(position: Int): Int = 278

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Listeners are attached here rather than in render, so rebinding never re-attaches them; one
     * listener serves all five views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            findViewById<FrameLayout>(R.id.flUpgradeLayout).setOnClickListener(onClickListener)
            findViewById<LinearLayout>(R.id.llNorm).setOnClickListener(onClickListener)
            findViewById<TextView>(R.id.tvDetail).setOnClickListener(onClickListener)
            findViewById<AppCompatImageView>(R.id.ivRight).setOnClickListener(onClickListener)
            findViewById<AppCompatImageView>(R.id.ivRightDetail).setOnClickListener(onClickListener)
        }
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {

        // When the field holds null, nothing is bound and the views keep what they showed before.
        description.get()?.let { aliGoodDetail ->

            holder.findViewById<TextView>(R.id.tvTitle).let { textView ->
                textView.text = aliGoodDetail.title
                // Long-pressing the title copies its current text; returning false leaves the
                // event unconsumed.
                textView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {
                        textView.text.toString().copyTextToClipboard()
                        return false
                    }
                })

                // The label bitmap arrives through a callback; only a non-null bitmap makes
                // setDrawableText show the drawable with the title, otherwise the plain title set
                // above stays.
                ImageLoaderManager.getInstance()
                    .getBitmap(context, aliGoodDetail.label, { bitmap ->
                        if (bitmap != null) {
                            setDrawableText(
                                textView,
                                BitmapDrawable(context.resources, bitmap),
                                aliGoodDetail.title
                            )
                        }
                    })
            }

            // The gift view is hidden only when the gift text is empty and isActivityGoods is
            // non-zero; e.g. empty text with isActivityGoods 0 stays visible but blank, and any
            // non-empty text is shown.
            if (getGiftText(
                    aliGoodDetail.giftUIntegral,
                    aliGoodDetail.giftUCoupon
                ).isEmpty() && aliGoodDetail.isActivityGoods != 0
            ) {
                holder.setVisibility(R.id.tvGift, false)
            } else {
                holder.setVisibility(R.id.tvGift, true)
            }
            holder.setText(
                R.id.tvGift,
                getGiftText(aliGoodDetail.giftUIntegral, aliGoodDetail.giftUCoupon)
            )

            // Both countdown views appear only when isActivityGoods is 1.
            holder.setVisibility(
                R.id.countView,
                aliGoodDetail.isActivityGoods == 1
            )
            holder.setVisibility(
                R.id.tvCountdown,
                aliGoodDetail.isActivityGoods == 1
            )
            // countDown is read as seconds and compared with milliseconds; e.g. countDown 1000
            // with the clock at 900000 ms starts a 100000 ms countdown, while an end time already
            // passed falls to the else branch.
            if (aliGoodDetail.isActivityGoods == 1 && aliGoodDetail.countDown * 1000L > System.currentTimeMillis()) {
                holder.findViewById<CountdownView>(R.id.countView).apply {
                    start(aliGoodDetail.countDown * 1000L - System.currentTimeMillis())
                    // On expiry the view is frozen at zero and a local broadcast asks receivers to
                    // refresh the detail.
                    setOnCountdownEndListener { cv ->
                        cv.stop()
                        cv.allShowZero()
                        LocalBroadcastManager.getInstance(this@AliGoodDescriptionAdapter.context)
                            .sendBroadcast(Intent("action_refresh_good_detail"))
                    }
                }
            } else {
                // Stopping and zeroing here keeps a reused row from running a countdown started
                // for earlier data.
                holder.findViewById<CountdownView>(R.id.countView).stop()
                holder.findViewById<CountdownView>(R.id.countView).allShowZero()
            }

            // The upgrade frame starts visible below the top level, but the else branch hides it
            // whenever the next-level text matches neither case.
            holder.setVisibility(R.id.flUpgradeLayout, !isTopLevel())
            when {
                getNextLevelText() == "主播" -> {
                    val builder = SpanUtils(context)
                        .append("升级主播预计全年可省").setForegroundColor(Color.parseColor("#99713D"))
                        .append("28888").setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                        .append("元").setForegroundColor(Color.parseColor("#99713D"))
                        .create()

                    holder.setText(R.id.tvUpExp, builder)
                }
                getNextLevelText() == "MCN机构" -> {
                    val builder = SpanUtils(context)
                        .append("升级MCN机构预计全年可省").setForegroundColor(Color.parseColor("#99713D"))
                        .append("38888").setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimary
                            )
                        )
                        .append("元").setForegroundColor(Color.parseColor("#99713D"))
                        .create()

                    holder.setText(R.id.tvUpExp, builder)
                }
                else -> {
                    holder.setVisibility(R.id.flUpgradeLayout, false)
                }
            }

            // The list is cleared first because render repeats on every change; without this,
            // attribute rows would pile up.
            holder.findViewById<LinearLayout>(R.id.llNorm).let { linearLayout ->
                linearLayout.removeAllViews()
                aliGoodDetail.skuInfoAttributes.forEachIndexed { index, skuInfoAttribute ->
                    val textView = TextView(context)
                    textView.apply {
                        textSize = 12f
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }

                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                    // Each row after the first gets an 8 dp top margin, so spacing falls only
                    // between rows.
                    if (index != 0) {
                        layoutParams.topMargin = dp2px(8)
                    }

                    // Shows the name with a trailing space in gray, then the value in the content
                    // color.
                    textView.text = SpanUtils(context)
                        .append("${skuInfoAttribute.name} ")
                        .setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.ui_undefined_999999
                            )
                        )
                        .append(skuInfoAttribute.value).setForegroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.ui_text_content
                            )
                        )
                        .create()

                    linearLayout.addView(
                        textView,
                        index,
                        layoutParams
                    )
                }
            }
            holder.findViewById<TextView>(R.id.tvDetail).text = SpanUtils(context)
                .append("商品属性 ")
                .setForegroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ui_undefined_999999
                    )
                )
                .append("详细属性")
                .setForegroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ui_text_content
                    )
                )
                .create()

            // Passes the sale price, three numeric arguments and the primary color, resolved
            // through Fast4Android.CONTEXT, and puts the result into tvCurrentPrice.
            val sp = setSpecialPrice(
                aliGoodDetail.salePrice,
                14,
                22,
                22,
                ContextCompat.getColor(Fast4Android.CONTEXT, R.color.colorPrimary)
            ).create()

            holder.setText(
                R.id.tvCurrentPrice, sp
            )


            holder.findViewById<TextView>(R.id.tvOriginPrice).apply {
                text = "¥${aliGoodDetail.originalPrice}"
                // Strike-through is added to the existing paint flags.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            holder.setText(R.id.tvSales, "已售:${aliGoodDetail.sales}  库存:${aliGoodDetail.amountOnSale}")
            // The shipping view shows only when freeShipping is exactly the string "1"; any other
            // value hides it.
            holder.setVisibility(R.id.tvShipping, aliGoodDetail.freeShipping == "1")
        }

    }
}
