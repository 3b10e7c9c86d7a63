/*
 * Renders one settlement summary row from ProductionOrderModel.selectedChildList: gift points and
 * coupons, shipping text, and the total price. Each total is built in render by mapping every
 * selected child's per-unit figure times its observable count, then summing with reduce. The
 * counts are not observed here, so the row only changes when the host rebinds it.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.module.detail.ProductionOrderModel
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.widget.UISettingView
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.ext.dp2px
import java.math.BigDecimal

class GoodSettlementAdapter(
    val context: Context,
    val model: ProductionOrderModel
) : AbstractSubAdapter() {

    override fun getLayoutId(): Int = R.layout.item_good_settlement

    override fun getItemCount(): Int = 1
    /**
     * A 10 dp top margin separates this row from the section above it.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper().apply {
        marginTop = dp2px(10)
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        // Points are summed as per-unit points times count. For example, 5 × 2 plus 0 × 1 gives
        // 10.
        val integral =
            model.selectedChildList.map { it.giftUIntegral.toInt() * it.observableCount!!.get() }
                .reduce { acc, i ->
                    acc + i
                }

        val coupon =
            model.selectedChildList.map { it.giftUCoupon.toInt() * it.observableCount!!.get() }
                .reduce { acc, i ->
                    acc + i
                }

        //计算赠送积分和红包
        var integralText = ""
        // A zero total produces no text, so it is left out of the gift line.
        if (integral > 0) {
            integralText = "${integral}积分"
        }
        var couponText = ""
        if (coupon > 0) {
            couponText = "${coupon}元优惠券"
        }

        // The two parts are joined with + only when both exist, as in 10积分+3元优惠券. Otherwise the
        // gift line is the one present part or an empty string.
        val gift = if (!TextUtils.isEmpty(integralText) && !TextUtils.isEmpty(couponText)) {
            "$integralText+$couponText"
        } else {
            integralText + couponText
        }

        holder.findViewById<UISettingView>(R.id.setGift).run {
            setRightText(gift)
        }

        holder.findViewById<UISettingView>(R.id.setTransport).run {
            // Only freeShipping equal to "1" shows 卖家包邮. Any other value, or a null detail, shows
            // 待计算.
            setRightText(if (model.aliGoodDetail.get()?.freeShipping == "1") {
                "卖家包邮"
            } else {
                "待计算"
            })
        }

        holder.findViewById<UISettingView>(R.id.setSettlement).run {
            val spanUtil = SpanUtils(Fast4Android.CONTEXT)
            // Each line is computed as count times salePrice in BigDecimal, then the lines are
            // summed. For example, 2 × 19.9 gives 39.8, and valueOf keeps 19.9 in decimal form.
            // The total is shown bold after ¥.
            getRightTextView().text = spanUtil.append("¥${
            model.selectedChildList.map {
                BigDecimal.valueOf(it.observableCount!!.get().toLong()) * BigDecimal.valueOf(
                    it.salePrice.toDouble()
                )
            }.reduce { acc, bigDecimal ->
                acc + bigDecimal
            }
            }")
                .setBold()
                .create()
        }
    }
}
