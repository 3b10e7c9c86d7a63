/*
 * Renders a one-row sub-adapter for a product's description card, with title, upgrade prompt,
 * prices, monthly sales, promotion tag, coupon block and recommendation text, all read from an
 * observable product detail. Any property change on that observable calls notifyItemChanged(0), so
 * render reads the current value again on each bind. The coupon, upgrade, rules and copy views are
 * wired once, when the holder is created, to the single listener passed in, so that listener must
 * tell them apart by view. When the observable holds null, render leaves the views as they were.
 */
package com.cyvilor.lexiang.module.vlayout

import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodDetail
import com.cyvilor.lexiang.utilities.copyTextToClipboard
import com.cyvilor.lexiang.utilities.formatDate
import com.cyvilor.lexiang.utilities.nextLevelText
import com.cyvilor.lexiang.utilities.setShopTagDrawableText
import com.cyvilor.lexiang.utilities.setSpecialPrice
import com.cyvilor.lexiang.utilities.SpanUtils
import io.github.evnevan.android.Fast4Android.CONTEXT
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.widget.TextViewPlus

class GoodDescriptionAdapter(
    private val description: ObservableField<CommonGoodDetail>,
    private val type: Int,
    private val onClickListener: View.OnClickListener
) : AbstractSubAdapter() {

    /**
     * Registered once, at construction; since getItemCount is fixed at 1, position 0 is the only
     * row that can need refreshing.
     */
    init {
        description.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                notifyItemChanged(0)
            }
        })
    }

    /**
     * Every row gets the same view type because the adapter only ever has one row.
     */
    override fun getItemViewType(position: Int): Int = 22

    override fun getLayoutId(): Int = R.layout.item_good_description

    override fun getItemCount(): Int = 1

    /**
     * Listeners are attached per created holder rather than on each bind, so rebinding for new
     * data does not reattach them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.findViewById<View>(R.id.tvGetCoupon).setOnClickListener(onClickListener)
        holder.findViewById<View>(R.id.flUpgradeLayout).setOnClickListener(onClickListener)
        holder.findViewById<TextViewPlus>(R.id.tvRules).setOnClickListener(onClickListener)
        holder.findViewById<TextView>(R.id.tvCopy).setOnClickListener(onClickListener)
        return holder
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // Returning early with null data skips every setter below, so a recycled holder keeps its
        // previous contents.
        val data = description.get() ?: return
        with(holder) {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            // The constructor's type value is passed to setShopTagDrawableText together with the
            // title.
            setShopTagDrawableText(tvTitle, type, data.title)
            // Long-pressing copies the title text as currently displayed; returning false leaves
            // the long click unconsumed under Android's listener contract.
            tvTitle.setOnLongClickListener(object : View.OnLongClickListener{
                override fun onLongClick(v: View?): Boolean {
                    copyTextToClipboard(tvTitle.text.toString())
                    return false
                }

            })

            // Shown first so a holder hidden in an earlier bind becomes visible again; only the
            // final else branch hides it.
            setVisibility(R.id.flUpgradeLayout, true)
            // The branch is chosen by exact string match on nextLevelText: "主播" shows the 28888
            // figure, "MCN机构" the 38888 figure, and any other value hides the whole upgrade
            // layout.
            if (nextLevelText == "主播") {
                val span = SpanUtils(CONTEXT)
                    .append("升级主播预计全年可省")
                    .setForegroundColor(Color.parseColor("#99713D"))
                    .append("28888")
                    .setForegroundColor(ContextCompat.getColor(CONTEXT, R.color.colorPrimary))
                    .append("元")
                    .setForegroundColor(Color.parseColor("#99713D"))
                    .create()
                setText(R.id.tvUpExp, span)
            } else if (nextLevelText == "MCN机构") {
                val span = SpanUtils(CONTEXT)
                    .append("升级MCN机构预计全年可省")
                    .setForegroundColor(Color.parseColor("#99713D"))
                    .append("38888")
                    .setForegroundColor(ContextCompat.getColor(CONTEXT, R.color.colorPrimary))
                    .append("元")
                    .setForegroundColor(Color.parseColor("#99713D"))
                    .create()
                setText(R.id.tvUpExp, span)
            } else {
                //已经满级或者...
                setVisibility(R.id.flUpgradeLayout, false)
            }

            // setSpecialPrice returns a span builder, so "券后" can be appended at 12sp in the
            // primary color before the text is created.
            setText(
                R.id.tvCurrentPrice, setSpecialPrice(
                        data.salePrice, 14, 22,
                        22,
                        ContextCompat.getColor(CONTEXT, R.color.colorPrimary)
                    )
                    .append("券后")
                    .setFontSize(sp(12).toInt())
                    .setForegroundColor(ContextCompat.getColor(CONTEXT, R.color.colorPrimary))
                    .create()
            )
            val tvOriginPrice = findViewById<TextView>(R.id.tvOriginPrice)
            tvOriginPrice.text = "¥${data.originalPrice}"
            // Strike-through is added to the existing paint flags.
            tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            setText(R.id.tvSales, "月销${data.sales}")

            // TextUtils.isEmpty treats null and "" alike, so the tag is hidden in both cases.
            setVisibility(R.id.tvGoodSpecialTag, !TextUtils.isEmpty(data.promotion))
            setText(R.id.tvGoodSpecialTag, data.promotion)
            // Coupon state is decided by comparing the string with "0": "0" shows tvNoCoupon and
            // hides tvHaveCoupon, while a value such as "10" does the reverse; tvCouponValue is
            // filled either way.
            setVisibility(R.id.tvNoCoupon, data.couponPrice == "0")
            setVisibility(R.id.tvHaveCoupon, data.couponPrice != "0")
            setText(
                R.id.tvCouponValue,
                SpanUtils(CONTEXT)
                    .append("¥")
                    .setForegroundColor(Color.parseColor("#D80C18"))
                    .setFontSize(sp(20).toInt())
                    .append(data.couponPrice)
                    .setForegroundColor(Color.parseColor("#D80C18"))
                    .setFontSize(sp(34).toInt())
                    .create()
            )
            setText(
                R.id.tvCouponDate,
                "${formatDate(data.couponStartTime)}-${formatDate(data.couponStartTime)}"
            )

            val tvReason = findViewById<TextView>(R.id.tvReason)
            setVisibility(R.id.tvReason, !TextUtils.isEmpty(data.recommend))
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan
            // built below.
            tvReason.movementMethod = LinkMovementMethod.getInstance()
            // The text is built from three segments: a dark label, the recommendation in grey and
            // the copy prompt, with the click span attached after the prompt.
            val spInviteCodeClick = SpanUtils(CONTEXT)
                .append("推荐理由：")
                .setForegroundColor(Color.parseColor("#333333"))
                .append(data.recommend)
                .setForegroundColor(Color.parseColor("#999999"))
                .append("点我复制")
                .setForegroundColor(Color.parseColor("#E50055"))
                .setClickSpan(object : ClickableSpan() {
                    // Copies only the recommendation text captured from data at bind time, not the
                    // label or the prompt.
                    override fun onClick(widget: View) {
                        copyTextToClipboard(data.recommend)
                    }

                    // Draws the clickable part in the primary color with no underline, replacing
                    // the default link styling.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(CONTEXT, R.color.colorPrimary)
                        ds.isUnderlineText = false
                    }
                })
                .create()

            setText(R.id.tvReason, spInviteCodeClick)
        }
    }
}
