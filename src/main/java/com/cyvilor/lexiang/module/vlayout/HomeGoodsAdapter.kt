/*
 * Renders a vertical list of goods rows, one per entry of the observable data list, inside a white
 * linear block with 12dp side padding and 12dp gaps. For each position, render takes the entry and
 * fills the row's image, its title with an optional hot icon, the shop line, a price span, monthly
 * sales, and bonus and coupon labels that hide when they have no value. It also wires a tap on the
 * row to the goods detail jump. The init block registers a RecyclerViewChangeAdapter wrapping this
 * adapter on the list, so changes to data are forwarded without manual notifies.
 */
package com.cyvilor.lexiang.module.vlayout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.lexiang.R
import com.cyvilor.lexiang.data.entity.good.CommonGoodsList
import com.cyvilor.lexiang.utilities.DensityUtils
import com.cyvilor.lexiang.utilities.JumpManager
import com.cyvilor.lexiang.utilities.SpanUtils
import com.cyvilor.lexiang.utilities.setDrawableText
import com.cyvilor.lexiang.utilities.setShopTagDrawableText
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.RecyclerViewChangeAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.widget.TextViewPlus
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.ImageLoaderOptions
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 商品item
 */
class HomeGoodsAdapter(
    val context: Context,
    val data: ObservableList<CommonGoodsList>
) : AbstractSubAdapter(519) {

    /**
     * One row per goods entry, read live from data so the count matches the list whenever the
     * layout asks.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Side padding and divider height are all 12dp converted to pixels for the current density.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        linearLayoutHelper.paddingLeft = dp2px(12)
        linearLayoutHelper.paddingRight = dp2px(12)
        linearLayoutHelper.setDividerHeight(dp2px(12))
        linearLayoutHelper.bgColor = Color.parseColor("#FFFFFF")
        return linearLayoutHelper
    }

    override fun render(holder: RecyclerViewHolder, position: Int) {
        val good = data[position]

        // The image is requested only when smallPic is non-empty; the loader is asked for a 130dp
        // square, center-cropped, with 8dp corners and a 1dp light grey border.
        val imageHost = holder.findViewById<MiddlewareView>(R.id.imageHost)
        if (!TextUtils.isEmpty(good.smallPic)) {
            ImageLoaderManager.getInstance().showImageView(imageHost, good.smallPic) {
                imageWidth = DensityUtils.dp2px(holder.itemView.context.applicationContext, 130.0f)
                imageHeight = DensityUtils.dp2px(holder.itemView.context.applicationContext, 130.0f)
                scaleType = ImageLoaderOptions.ScaleType.CENTER_CROP
                borderOverlayColor = Color.parseColor("#E6E6E6")
                radius = dp2px(8)
                borderSize = dp2px(1)
            }
        }

        val tvTitle = holder.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = good.title
        // The entry is stored as the tag so the asynchronous icon callback below can compare by
        // identity against the entry the recycled view now holds.
        tvTitle.tag = good
        // The plain title is set first so text shows even if the hot icon never loads. A non-null
        // bitmap then replaces it with icon plus title while the row still shows this entry.
        ImageLoaderManager.getInstance().getBitmap(context, good.hot, { bitmap: Bitmap? ->
            if (bitmap != null && tvTitle.tag === good) {
                tvTitle.setDrawableText(BitmapDrawable(context.resources, bitmap), good.title)
            }
        })

        // The shop line is drawn by an extension that takes the goods type together with the shop
        // title.
        holder.findViewById<TextViewPlus>(R.id.tvName).setShopTagDrawableText(good.type, good.shopTitle)

        // Builds a three-part price: a 10sp bold currency sign, the sale price at 18sp bold, then
        // a 12sp bold suffix; for a salePrice of 19.9 the text reads ¥19.9 followed by the suffix.
        val span = SpanUtils(context).append("¥").setFontSize(sp(10).toInt()).setBold()
            .append(good.salePrice.toString()).setFontSize(sp(18).toInt()).setBold()
            .append("券后").setBold().setFontSize(sp(12).toInt())
            .create()
        holder.setText(R.id.tvWheatPrice, span)

        // The sales count is inserted into a fixed label template.
        holder.setText(R.id.tvSales, "月销${good.sales}件")

        val bonusTextView = holder.findViewById<TextView>(R.id.tvBonus)
        // Each optional label sets its visibility in both branches, because rows are recycled and
        // a state left from a previous entry would otherwise carry over.
        if (TextUtils.isEmpty(good.commission)) {
            bonusTextView.visibility = View.GONE
        } else {
            bonusTextView.visibility = View.VISIBLE
            bonusTextView.text = "送${good.commission}红包"
        }

        val voucherTextView = holder.findViewById<TextView>(R.id.tvVoucher)
        // The coupon label shows only when couponPrice is non-empty and parses above zero: "5"
        // shows 5 followed by the coupon suffix, while "0" or an empty string hides the label.
        if (TextUtils.isEmpty(good.couponPrice)) {
            voucherTextView.visibility = View.GONE
        } else if (good.couponPrice.toDouble() > 0) {
            voucherTextView.visibility = View.VISIBLE
            voucherTextView.text = "${good.couponPrice}元券"
        } else {
            voucherTextView.visibility = View.GONE
        }


        // The listener captures this position's entry, so a tap opens the detail for the type and
        // id bound in the latest render.
        holder.itemView.setOnClickListener {
            JumpManager.jumpGoodsDetail(good.type, good.goodsId)
        }
    }

    override fun getLayoutId(): Int = R.layout.item_home_goodslayout

    /**
     * Changes to data are observed from construction onward; entries already present are simply
     * counted by getItemCount.
     */
    init {
        data.addOnListChangedCallback(RecyclerViewChangeAdapter(this))
    }
}
