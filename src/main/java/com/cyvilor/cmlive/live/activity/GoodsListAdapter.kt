/*
 * Binds one goods row in the goods-list dialog: a rounded cover image, the name, the stock, a
 * price and a checkbox mirrored into the bean's isCheck flag. Outside detail mode, tapping the row
 * or its checkbox flips isCheck and then works out the dialog's select-all box again from the
 * whole list. In detail mode no listeners are attached and the checkbox is disabled, so rows are
 * read-only. The select-all box lives in the dialog body passed in as view.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import com.cyvilor.cmlive.ui.marketing.MarketingCouponsCreateEditFragment

import io.github.evnevan.base.util.FastDisplayHelper

class GoodsListAdapter(
    private val fragment: MarketingCouponsCreateEditFragment,
    private val isDetail: Boolean,
    private val view: View,
    private val data: List<GoodsListItemBean>,
    context: Context,
    layoutId: Int,
    mDatas: List<GoodsListItemBean>
) :
    CommonAdapter<GoodsListItemBean>(context, layoutId, mDatas) {
    override fun convert(holder: ViewHolder, bean: GoodsListItemBean) {
        // Loading follows the fragment's lifecycle; the default icon shows while loading and on
        // failure, and the corners are rounded by 3dp converted to pixels.
        Glide.with(fragment)
            .load(bean.coverPic)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(FastDisplayHelper.dp2px(3))))
            .into(holder.itemView.findViewById<ImageView>(R.id.ivGoodsIcon))

        if (!isDetail) {
            holder.itemView.setOnClickListener {
                holder.itemView.findViewById<CheckBox>(R.id.cbGoodsCheck).isChecked = !holder.itemView.findViewById<CheckBox>(R.id.cbGoodsCheck).isChecked
            }
            // This listener is attached before isChecked is set from the bean below. On a recycled
            // row, a state change therefore fires it with this row's bean, and it only writes back
            // the same value.
            holder.itemView.findViewById<CheckBox>(R.id.cbGoodsCheck).setOnCheckedChangeListener { buttonView, isChecked ->
                holder.itemView.findViewById<CheckBox>(R.id.cbGoodsCheck).isChecked = isChecked
                bean.isCheck = isChecked

                // Select-all is on only when every item is checked: with 3 items and 2 checked, 2
                // != 3 leaves it off, and an empty list counts as all checked.
                view.findViewById<CheckBox>(R.id.cbGoodsAll).isChecked = data.filter { it.isCheck }.size == data.size
            }
        }

        // In detail mode this line alone shows the stored flag, because the checkbox is disabled
        // just below.
        holder.itemView.findViewById<CheckBox>(R.id.cbGoodsCheck).isChecked = bean.isCheck
        holder.itemView.findViewById<CheckBox>(R.id.cbGoodsCheck).isEnabled = !isDetail
        holder.itemView.findViewById<TextView>(R.id.tvGoodsName).text = bean.name
        holder.itemView.findViewById<TextView>(R.id.tvGoodsKucun).text = "库存" + bean.inventory
        // The promotion price is shown unless it is empty or "0"; for example, promotionPrice "0"
        // with price "19.9" shows ￥19.9.
        holder.itemView.findViewById<TextView>(R.id.tvGoodsPrice).text =
            "￥" + if (bean.promotionPrice.isNotEmpty() && bean.promotionPrice != "0") bean.promotionPrice else bean.price
    }
}
