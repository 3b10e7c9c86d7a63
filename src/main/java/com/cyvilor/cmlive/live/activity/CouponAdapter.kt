/*
 * Binds one coupon per row: a check box whose state lives in the bean's isChecked field, the text
 * fields and two type tags. The bean holds the state, so the box is reset from it on every bind,
 * and both the box listener and a row click write changes back. Coupons with haveRelated equal to
 * 1 are shown checked and locked. The remaining count reads "不限制" unless leftTicket is non-empty
 * and above zero, and a non-numeric leftTicket makes toInt throw.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

/**
 * 优惠券列表适配器
 */
class CouponAdapter(
        private val activity: CameraAnchorActivity,
        private val data: List<TicketListBean>,
        context: Context, layoutId:
        Int, datas: List<TicketListBean>
) : CommonAdapter<TicketListBean>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder, bean: TicketListBean) {
        with(holder.itemView) {
            // The listener is detached first because the row may be recycled. Otherwise, setting
            // isChecked on the next line would run the previous bean's listener and overwrite that
            // bean.
            this.findViewById<CheckBox>(R.id.cbCouponCheck).setOnCheckedChangeListener(null)
            this.findViewById<CheckBox>(R.id.cbCouponCheck).isChecked = bean.isChecked
            this.findViewById<CheckBox>(R.id.cbCouponCheck).setOnCheckedChangeListener { _, isChecked ->
                bean.isChecked = isChecked
                // A checked box with haveRelated 1 or 0 gets the image for that case. An unchecked
                // box, or any other haveRelated value, gets the unchecked image.
                if (isChecked && bean.haveRelated == 1) {
                    this.findViewById<CheckBox>(R.id.cbCouponCheck).setBackgroundResource(R.mipmap.ic_unused_choose_s)
                } else if (isChecked && bean.haveRelated == 0) {
                    this.findViewById<CheckBox>(R.id.cbCouponCheck).setBackgroundResource(R.mipmap.ic_use_choose_p)
                } else {
                    this.findViewById<CheckBox>(R.id.cbCouponCheck).setBackgroundResource(R.mipmap.ic_useunchecke_choose_n)
                }
            }
            this.setOnClickListener {
                val isChecked = this.findViewById<CheckBox>(R.id.cbCouponCheck).isChecked
                // Changing isChecked fires the listener above, which updates the bean and the
                // background. The next line then stores the same value again.
                this.findViewById<CheckBox>(R.id.cbCouponCheck).isChecked = !isChecked
                bean.isChecked = !isChecked
            }

            // Related coupons are forced checked and locked. The box and the row are both
            // disabled, so neither can uncheck them. The background is then set from the box state
            // using the same three cases as the listener above.
            if (bean.haveRelated == 1) {
                // If the box was unchecked, this assignment also fires the listener, so the bean
                // is marked checked as well.
                this.findViewById<CheckBox>(R.id.cbCouponCheck).isChecked = true
                this.findViewById<CheckBox>(R.id.cbCouponCheck).isEnabled = false
                this.isEnabled = false
            } else {
                // The box is re-enabled explicitly so that a recycled row last used for a related
                // coupon does not stay locked.
                this.findViewById<CheckBox>(R.id.cbCouponCheck).isEnabled = true
                this.isEnabled = true
            }
            // The background is set again here because the listener runs only when the checked
            // state changes. Without this, a bind that keeps the state would keep the recycled
            // row's image.
            val cbCheck = this.findViewById<CheckBox>(R.id.cbCouponCheck)
            cbCheck.setBackgroundResource(
                    if (cbCheck.isChecked && bean.haveRelated == 1) R.mipmap.ic_unused_choose_s
                    else if (cbCheck.isChecked && bean.haveRelated == 0) R.mipmap.ic_use_choose_p
                    else R.mipmap.ic_useunchecke_choose_n
            )

            //优惠券面额
            this.findViewById<TextView>(R.id.tvCouponPrice).text = bean.strengthNum
            //优惠券名称
            this.findViewById<TextView>(R.id.tvCouponName).text = bean.name
            //满减门限价格
            this.findViewById<TextView>(R.id.tvCouponThreshold).text = "满${bean.threshold}可用"
            //使用条件
            this.findViewById<TextView>(R.id.tvCouponConditions).text = "限条件：${bean.receiverCondition}"
            //可用商品范围
            this.findViewById<TextView>(R.id.tvCouponTime).text = "限商品：${if (bean.productLimit == 0) "全部商品可用" else "部分商品可用"}"
            //优惠券剩余数量
            this.findViewById<FastAlphaRoundTextView>(R.id.tvCouponNum).text = if (bean.leftTicket.isNotEmpty() && bean.leftTicket.toInt() > 0) "剩余${bean.leftTicket}张" else "不限制"
            //优惠券类型标签
            this.findViewById<TextView>(R.id.tvTag1).visibility = if (bean.type == "1") View.VISIBLE else View.INVISIBLE
            // INVISIBLE keeps the space of both tags, so the layout does not shift. A type other
            // than "1" or "2" hides both tags.
            this.findViewById<TextView>(R.id.tvTag2).visibility = if (bean.type == "2") View.VISIBLE else View.INVISIBLE
        }
    }
}
