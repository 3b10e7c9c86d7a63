/*
 * Binds each LiveProductsBean to one product row of the anchor's goods list. The row shows a cover
 * image, tag, title, index, price and stock. It shows either the add or the remove button,
 * depending on pushSuccTimes. A tap on the row goes to ProductsGoodsClickListener with this
 * adapter and the bean. The add button passes the bean, the adapter of recyclerViewLiveGoods
 * inside view, and "push" to callBack.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LiveProductsBean
import com.cyvilor.cmlive.common.ext.getGoodsTag
import com.cyvilor.cmlive.common.utils.index.CommonAdapter
import com.cyvilor.cmlive.common.utils.index.ViewHolder
import io.github.evnevan.base.util.FastDisplayHelper
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class ProductAdapter(
    val activity: CameraAnchorActivity,
    val callBack: (LiveProductsBean, RecyclerView.Adapter<*>, String) -> Unit,
    val view: View,
    val data: ArrayList<*>,
    context: Context,
    layoutId: Int,
    mDatas: MutableList<LiveProductsBean>?
) : CommonAdapter<LiveProductsBean>(context, layoutId, mDatas) {

    override fun convert(holder: ViewHolder?, bean: LiveProductsBean) {
        // When holder or its itemView is null, nothing in the row is bound.
        holder?.itemView?.run {
            // Passing the activity to Glide ties the request to its lifecycle. The same default
            // icon covers both loading and failure.
            Glide.with(activity)
                .load(bean.coverPic)
                .placeholder(R.mipmap.icon_default) // 设置占位图
                .error(R.mipmap.icon_default)
                .apply(RequestOptions.bitmapTransform(
                    MultiTransformation(CenterCrop(), RoundedCorners(FastDisplayHelper.dp2px(3)))
                ))
                .into(findViewById<ImageView>(R.id.ivLiveGoodsIcon))

            findViewById<FastAlphaRoundTextView>(R.id.tvTag).getGoodsTag(bean.typeWay)

            findViewById<TextView>(R.id.tvLiveGoodsTitle).run {
                // For any typeWay other than 0, the name gets a fixed run of leading spaces, so
                // the title starts further right than for typeWay 0.
                text =if(bean.typeWay == 0) bean.name else "${"              "}${bean.name}"
            }

            // A pushed count above zero shows Remove and hides Add. INVISIBLE keeps the hidden
            // button's space, so the row layout does not shift between the two states.
            if (bean.pushSuccTimes.toInt() > 0) {
                findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsRemove).visibility = View.VISIBLE
                findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsAdd).visibility = View.INVISIBLE
            } else {
                findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsRemove).visibility = View.INVISIBLE
                findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsAdd).visibility = View.VISIBLE
            }

            findViewById<FastAlphaRoundTextView>(R.id.tvLiveIndex).run {
                text = bean.customizeGoodsNo
            }

            findViewById<TextView>(R.id.tvLiveGoodsPrice).run {
                // Falls back to price when promotionPrice is null or empty. For example, an empty
                // promotionPrice with price "9.90" displays "￥9.90".
                text = "￥${bean.promotionPrice.isNullOrEmpty().let { if (it) bean.price else bean.promotionPrice }}"
            }

            // integrals 库存
            findViewById<TextView>(R.id.tvLiveGoodsStock).run {
                text = "库存${bean.integrals}"
            }

            setOnClickListener(ProductsGoodsClickListener(this@ProductAdapter, bean))

            findViewById<FastAlphaRoundTextView>(R.id.tvLiveGoodsAdd).setOnClickListener {
                // This requires view to contain recyclerViewLiveGoods with an adapter already set.
                // Otherwise the lookup or the !! throws when Add is tapped.
                callBack.invoke(bean, view.findViewById<RecyclerView>(R.id.recyclerViewLiveGoods).adapter!!, "push")
            }
        }
    }
}
