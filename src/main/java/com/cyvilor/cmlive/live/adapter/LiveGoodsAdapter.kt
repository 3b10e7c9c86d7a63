/*
 * Shows each LiveGoodBean in the list as an item_live_good row: an image with rounded corners,
 * name, sales count, price, a sold-out mark, and either an add button or a remove button. Click
 * listeners are attached once per view holder and look up the item only when clicked. They pass
 * its position and bean to the callbacks set through the two setter methods. The last row hides
 * its divider.
 */
package com.cyvilor.cmlive.live.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseRvAdapter
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class LiveGoodsAdapter : BaseRvAdapter<LiveGoodBean>() {

    /**
     * Installs an empty list at construction so the adapter has a list to read from before any
     * goods are supplied.
     */
    init {
        setDataList(ArrayList())
    }

    /**
     * Built once and shared by every bind: center-crop first, then round the corners by 3dp
     * converted to pixels.
     */
    private val mRadiusTransformation = MultiTransformation(
        CenterCrop(),
        RoundedCornersTransformation(DensityUtils.dip2px(3f), 0)
    )

    override fun getItemLayoutResId() = R.layout.item_live_good

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Reads layoutPosition at click time, not the position captured at bind time, so the bean
        // matches the row as it is currently laid out.
        holder.getView(R.id.tvAddGoodBtn).setOnClickListener {
            val bean = mDataList[holder.layoutPosition]
            mOnAddGoodClickListener?.invoke(holder.layoutPosition, bean)
        }
        holder.getView(R.id.tvRemoveGoodBtn).setOnClickListener {
            val bean = mDataList[holder.layoutPosition]
            mOnRemoveGoodClickListener?.invoke(holder.layoutPosition, bean)
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = mDataList[position]
        GlideApp.with(holder.itemView)
            .load(bean.goodImage)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .apply(RequestOptions().transform(mRadiusTransformation))
            .into(holder.getView(R.id.ivGoodIcon) as ImageView)
        // Price is shown divided by 100 with "0.##", using promotionPrice unless it is null or
        // empty: "1999" becomes 19.99 and "1000" becomes 10.
        holder.setText(R.id.tvGoodName, bean.goodName ?: "")
            .setText(R.id.tvSaleCount, "已售${bean.salesVolume}")
            .setText(
                R.id.tvGoodPrice,
                DecimalUtil.format(
                    "0.##",
                    (if (bean.promotionPrice.isNullOrEmpty()) bean.goodPrice else bean.promotionPrice).toDouble() / 100f
                )
            )
        // Only a stock count of exactly zero shows the mark; any other value hides it, so a
        // recycled row never keeps a stale mark.
        if (bean.storeCount == 0) {
            holder.setText(R.id.tvDarkMark, "已售罄").setVisibility(R.id.tvDarkMark, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.tvDarkMark, View.GONE)
        }
        // Goods that are in the live session (inlive 1) or have goodStatus 2 offer removal; all
        // others offer adding, and exactly one of the two buttons is visible.
        if (bean.inlive == 1 || bean.goodStatus == 2) {
            holder.setVisibility(R.id.tvAddGoodBtn, View.GONE)
                .setVisibility(R.id.tvRemoveGoodBtn, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.tvAddGoodBtn, View.VISIBLE)
                .setVisibility(R.id.tvRemoveGoodBtn, View.GONE)
        }
        holder.setVisibility(
            R.id.viewDividerSpace,
            if (position == mDataList.size - 1) View.GONE else View.VISIBLE
        )
    }

    private var mOnAddGoodClickListener: ((Int, LiveGoodBean) -> Unit)? = null

    fun setOnAddGoodClickListener(listener: (Int, LiveGoodBean) -> Unit) {
        mOnAddGoodClickListener = listener
    }

    private var mOnRemoveGoodClickListener: ((Int, LiveGoodBean) -> Unit)? = null

    fun setOnRemoveGoodClickListener(listener: (Int, LiveGoodBean) -> Unit) {
        mOnRemoveGoodClickListener = listener
    }
}
