/*
 * Shows a checkable list of live-stream goods, where each row has an image, a tag, a name, a sales
 * count, a price and add/remove buttons. Click handlers are attached once per holder in
 * onCreateViewHolder. Each click passes the row's position and item to whichever callbacks were
 * set through the two setters. The caller changes selection by flipping isSelected on an item and
 * notifying that row with ITEM_SELECTED_CHANGED_CODE, so the payload bind swaps only the two
 * buttons instead of rebinding the whole row.
 */
package com.cyvilor.cmlive.live.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseRvAdapter
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.cmlive.common.ext.getGoodsTag
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.cmlive.common.utils.GlideApp
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CheckLiveGoodsAdapter : BaseRvAdapter<LiveGoodBean>() {

    private var mOnAddGoodClickListener: ((index: Int, data: LiveGoodBean) -> Unit)? = null
    private var mOnRemoveGoodClickListener: ((index: Int, data: LiveGoodBean) -> Unit)? = null
    /**
     * Built once and reused for every image load: the image is cropped to fill the view, then its
     * corners are rounded with a 3dp radius converted to pixels.
     */
    private val mRadiusTransformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCornersTransformation(DensityUtils.dip2px(3f), 0)
    )

    init {
        dataList = mutableListOf()
    }

    fun setOnAddGoodClickListener(listener: (index: Int, data: LiveGoodBean) -> Unit) {
        this.mOnAddGoodClickListener = listener
    }

    fun setOnRemoveGoodClickListener(listener: (index: Int, data: LiveGoodBean) -> Unit) {
        this.mOnRemoveGoodClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        // layoutPosition is read at click time rather than captured here, because the holder is
        // recycled across rows; a click before any listener is set still looks up the item but
        // calls nothing.
        holder.getView<View>(R.id.tvAddGoodBtn).setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View) {
                val data = mDataList[holder.layoutPosition]
                mOnAddGoodClickListener?.invoke(holder.layoutPosition,data)
            }
        })

        holder.getView<View>(R.id.tvRemoveGoodBtn).setOnClickListener(object :View.OnClickListener {
            override fun onClick(view: View) {
                val data = mDataList[holder.layoutPosition]

                mOnRemoveGoodClickListener?.invoke(holder.layoutPosition,data)
            }
        })

        return holder
    }


    override fun getItemLayoutResId(): Int = R.layout.item_check_live_good

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Partial update: only the first payload is checked, and when it is the selection code
        // only the add/remove visibility is toggled, which avoids reloading the image; any other
        // payload or an empty one falls back to the full bind.
        if (payloads.isNotEmpty() && payloads[0] == ITEM_SELECTED_CHANGED_CODE) {
            val bean = mDataList[position]
            if (bean.isSelected) {
                holder.setVisibility(R.id.tvAddGoodBtn, View.GONE)
                    .setVisibility(R.id.tvRemoveGoodBtn, View.VISIBLE)
            } else {
                holder.setVisibility(R.id.tvAddGoodBtn, View.VISIBLE)
                    .setVisibility(R.id.tvRemoveGoodBtn, View.GONE)
            }
        } else {
            onBindViewHolder(holder, position)
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = mDataList[position]
        GlideApp
            .with(holder.itemView)
            .load(bean.goodImage)
            .apply(RequestOptions().transform(mRadiusTransformation))
            .into(holder.getView<ImageView>(R.id.ivGoodIcon))

        holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvTag).getGoodsTag(bean.typeWay)

        // A nonzero typeWay pads the name with leading spaces, leaving room at the start of the
        // line; typeWay 0 shows the name unpadded.
        holder.itemView.findViewById<TextView>(R.id.tvGoodName).text = if (bean.typeWay == 0) {
            bean.goodName
        } else {
            "              ${bean.goodName}"
        }

        // Price uses promotionPrice when it is non-empty, otherwise goodPrice, and divides it by
        // 100, so "1990" becomes 19.9 and "2000" becomes 20 under the 0.## pattern.
        holder.setText(R.id.tvSaleCount, "已售${bean.salesVolume}")
            .setText(R.id.tvGoodPrice, DecimalUtil.format("0.##", (if (bean.promotionPrice.isNullOrEmpty()) bean.goodPrice else bean.promotionPrice).toDouble() / 100f))
        // The dark mark covers the row only when storeCount is exactly 0.
        holder.setVisibility(R.id.tvDarkMark, if (bean.storeCount != 0) View.GONE else View.VISIBLE)
        if (bean.isSelected) {
            holder.setVisibility(R.id.tvAddGoodBtn, View.GONE)
                .setVisibility(R.id.tvRemoveGoodBtn, View.VISIBLE)
        } else {
            holder.setVisibility(R.id.tvAddGoodBtn, View.VISIBLE)
                .setVisibility(R.id.tvRemoveGoodBtn, View.GONE)
        }
    }

    companion object {
        const val ITEM_SELECTED_CHANGED_CODE = "item_selected_changed_code"
    }
}
